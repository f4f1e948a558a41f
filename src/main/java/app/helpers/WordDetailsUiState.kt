package app.helpers

import app.dictionary.ui.WordListItem2
import app.learn.model.WordDetailsRow

/**
 * Models a word-details screen as initial, loading, or loaded.
 */
sealed class WordDetailsUiState {
    object Initial : WordDetailsUiState()
    object Loading : WordDetailsUiState()

    /**
     * isSavedAtLeastOnce is a var in the primary constructor, so changing it alters this
     * instance's equals and hashCode.
     */
    data class LoadedWordDetails(
        val wordDetails: List<List<WordDetailsRow>>,
        val wordUiDetails: List<WordListItem2>,
        var isSavedAtLeastOnce: Int,
        ) : WordDetailsUiState() {
        override fun toString(): String =
            "LoadedStateWordDetails(wordDetails=$wordDetails, wordUiDetails=$wordUiDetails, isSavedAtLeastOnce=$isSavedAtLeastOnce)"
    }
}
