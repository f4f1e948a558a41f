/*
 * Snapshot of the episode detail screen: loading flag, optional error, episode and chapters, with
 * defaults describing an idle, empty screen.
 */
package app.answer.domain

import normeno.learning.data.remote.dto.question.ChapterListItem
import normeno.learning.data.remote.dto.question.EpisodeDetailItem

data class EpisodeDetailUIState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val episodeDetail: EpisodeDetailItem? = null,
    val chapters: List<ChapterListItem>? = null,
)
