package app.gameprogress

import app.chapterview.ChapterView
import shadow.ShadowView

/**
 * The views the course map adds over its image for the open checkpoint (pop-up, pointer, shadow)
 * and the ratio of screen width to map image width that places them.
 */
class GameProgressUiModel {
    var checkPointPopUpView: ChapterView? = null
    var checkPointPointer: CheckPointPointerView? = null
    var nonScientificShadow: ShadowView? = null
    var scaleScreenWidthPxIsToImageWidthPx: Double = 0.0
}
