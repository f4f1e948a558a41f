/*
 * Bundles one episodes-detail response with mutable view state for the progress map, such as image
 * size, chapter selection and cached ids; every field but the response can be changed after
 * construction.
 */
package normeno.learning.presentation.ui.components.game_progress

import android.net.Uri
import androidx.annotation.Keep
import normeno.learning.data.remote.dto.question.ChapterDetailItem
import normeno.learning.data.remote.dto.question.EpisodesDetailResponse

@Keep
data class GameProgressModelV2(
    val episodesDetailResponse: EpisodesDetailResponse,
    var imageWidthPx: Int = 0,
    var imageHeightPx: Int = 0,
    var currentChapter: Int = 0,
    var isLevelPopUpShowing: Boolean = false,
    var mapImageUri: Uri = Uri.EMPTY,
    var mapFromIdToChapterDetailItem: Map<String, ChapterDetailItem> = emptyMap(),
    var selectedChIdInMemory: String = "",


    var isPlayingOldChapter: Boolean = false,
    var cacheSharedPrefEpId: String? = null,
    var cacheSharedPrefChId: String? = null,
)
