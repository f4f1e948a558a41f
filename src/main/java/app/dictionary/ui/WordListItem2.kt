package app.dictionary.ui

import app.db.model.SearchHistory
import app.learn.model.WordDetailsRow
import app.learn.model.WordRow

/**
 * Sealed, so a `when` over list rows can be exhaustive and each new row type must be handled
 * there. In TargetedHeaderUiModel, isSavedAtLeastOnce is a var, so changing it changes that item's
 * equals and hashCode.
 */
sealed class WordListItem2 {
    /**
     * Row type for rendering a search history entry.
     */
    data class SearchHistoryUiModel(val searchHistory: SearchHistory) : WordListItem2()

    /**
     * Row type for rendering a item.
     */
    data class WordRowUiModel(val wordRow: WordRow) : WordListItem2()

    /**
     * Row type for rendering a word details.
     */
    data class WordDetailsUiModel(val wordDetails: WordDetailsRow) : WordListItem2()


    /**
     * Row type for rendering a translatable text.
     */
    data class SourceTextUiModel(val sourceText: String?, val sourceWords: List<String>) :
        WordListItem2()

    /**
     * Row type for rendering a translated text.
     */
    data class TargetedTextUiModel(val targetedText: String?, val isWordDetails: Boolean) :
        WordListItem2()

    /**
     * Row type for rendering a translated text header.
     */
    data class TargetedHeaderUiModel(val isTranslatedHeader: Boolean, val targetedText: String?, var isSavedAtLeastOnce: Int) :
        WordListItem2()


    /**
     * Row type for rendering a header.
     */
    data class HeaderUiModel(val title: String, val count: Int = 0) : WordListItem2()

    /**
     * Row type for rendering empty vocab.
     */
    object EmptyUiModel : WordListItem2()
}
