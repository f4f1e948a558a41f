/*
 * Carries the texts, optional episode item and click handler that NextLevelPopUp shows; every
 * field defaults to empty, null or a no-op listener.
 */
package normeno.learning.presentation.ui.components.game_progress

import android.view.View
import androidx.annotation.Keep
import normeno.learning.data.remote.dto.question.EpisodeListItem

@Keep
data class NextLevelModel(
    var title: String = "",
    var subTitle: String = "",
    var button: String = "",
    var episodeListItem: EpisodeListItem? = null,
    var clickListener: View.OnClickListener = View.OnClickListener {}
)
