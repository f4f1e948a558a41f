/*
 * Models a word screen's states: initial, loading, failed, not found, or loaded with word rows.
 */
package app.helpers

import app.learn.model.WordRow

sealed class WordUiState {
    object Initial : WordUiState()
    object Loading : WordUiState()
    object Failed : WordUiState()
    object NotFound : WordUiState()

    data class LoadedWord(val word: List<WordRow>) : WordUiState() {
        override fun toString(): String = "LoadedStateWord(word=$word)"
    }
}
