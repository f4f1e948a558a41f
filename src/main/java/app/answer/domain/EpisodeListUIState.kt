/*
 * Episode list screen snapshot: a loading flag, optional error text and the episodes, each null
 * until set.
 */
package app.answer.domain

import normeno.learning.data.remote.dto.question.EpisodeListItem

data class EpisodeListUIState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val episodes: List<EpisodeListItem>? = null
)
