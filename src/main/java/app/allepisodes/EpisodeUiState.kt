/*
 * Episode list UI state: loading, empty, or one row holding an EpisodeListItem.
 */
package app.allepisodes

import normeno.learning.data.remote.dto.question.EpisodeListItem

sealed class EpisodeUiState {
    object LoadingState : EpisodeUiState()
    object EmptyState : EpisodeUiState()
    data class EpisodeUiModel(
        val episode: EpisodeListItem
    ) : EpisodeUiState()
}
