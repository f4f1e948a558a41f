/*
 * Models a topic screen's states: four states with no data, plus a loaded state that holds topic
 * models.
 */
package app.helpers

import app.learn.model.TopicModel

sealed class TopicUiState {
    object Initial : TopicUiState()
    object Loading : TopicUiState()
    object Failed : TopicUiState()
    object NotFound : TopicUiState()

    data class LoadedTopics(val topics: List<TopicModel>) : TopicUiState() {
        override fun toString(): String = "LoadedStateTopic(topics=$topics)"
    }
}
