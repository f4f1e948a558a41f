/*
 * Feeds a RecyclerView from one list of WordListItem2 models, choosing a view holder for each
 * model kind and binding it with that model's data. Callers replace the whole list through addData
 * or submitSuggestionList, and each call triggers a full refresh. WordRowUiModel and
 * SearchHistoryUiModel both map to SEARCH_ROW and share SearchRowViewHolder. The adapter passes
 * itself to most holders as their PopupDismissListener. It also holds searchWord, which
 * SourceTextViewHolder's word spans write on click and read while drawing to highlight the chosen
 * word.
 */
package app.dictionary.ui

import adapters.SearchRowClickActions
import adapters.SearchRowViewHolder
import android.annotation.SuppressLint
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.db.model.SearchHistory
import app.learn.model.WordRow
import normeno.words.databinding.SearchRowBinding

/**
 * The details listener goes to word-detail holders as given. For source-text and targeted-header
 * rows it is cast to WordDetailsActionListener, so those rows throw ClassCastException unless it
 * implements that interface.
 */
class DictionaryAdapter(
    private val onClickActionDetailWordAdapter: DetailsClickListener,
    private val searchRowClickActions: SearchRowClickActions? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    PopupDismissListener {
    var isDefinitionExpand: Boolean = false
    var isSentenceExpand: Boolean = false

    lateinit var mainPair: Pair<String, String>

    /**
     * Action mode of the current text-selection popup, if one is open; onPopupDismiss finishes it.
     */
    var selectablePopUpActionMode: ActionMode? = null
    var uiDataModelList: List<WordListItem2> = ArrayList()
        private set
    /**
     * Punctuation-stripped word last tapped in the source text, or empty; every word span whose
     * stripped text equals it is drawn highlighted.
     */
    var searchWord: String = ""
    var currentSavedValue: Int = -1


    override fun onPopupDismiss() {
        this.selectablePopUpActionMode?.finish()
    }


    /**
     * Keeps a reference to the caller's list rather than copying it, and redraws every row because
     * no diffing is done.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addData(uiDataList: List<WordListItem2>) {
        uiDataModelList = uiDataList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return uiDataModelList.size
    }

    /**
     * Returns a row type id from the companion; search-history and word-row models both map to
     * SEARCH_ROW, so the two kinds reuse each other's recycled holders.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val uiDataItem = uiDataModelList[position]) {
            is WordListItem2.HeaderUiModel -> {
                HEADER
            }

            is WordListItem2.WordDetailsUiModel -> {
                WORD_DETAILS
            }

            is WordListItem2.WordRowUiModel -> {
                SEARCH_ROW
            }

            is WordListItem2.EmptyUiModel -> {
                EMPTY_VIEW
            }

            is WordListItem2.SourceTextUiModel -> {
                SOURCE_TEXT
            }

            is WordListItem2.TargetedHeaderUiModel -> {
                TARGETED_HEADER
            }

            is WordListItem2.TargetedTextUiModel -> {
                TARGET_TEXT
            }

            is WordListItem2.SearchHistoryUiModel -> {
                SEARCH_ROW
            }
        }
    }

    /**
     * Casts the holder to the class that onCreateViewHolder built for the same model kind; if the
     * two when blocks disagree, the cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val uiDataItem = uiDataModelList[position]
        when (uiDataItem) {
            is WordListItem2.HeaderUiModel -> {
                (holder as HeaderViewHolder).bind(uiDataItem)
            }

            is WordListItem2.WordDetailsUiModel -> {
                (holder as WordDetailsViewHolder).bind(
                    uiDataItem.wordDetails, onClickActionDetailWordAdapter
                )
            }

            is WordListItem2.SourceTextUiModel -> {
                (holder as SourceTextViewHolder).bind(uiDataItem.sourceText, uiDataItem.sourceWords)
            }

            is WordListItem2.TargetedHeaderUiModel -> {
                (holder as WordDetailsHeaderHolder).bind(uiDataItem)
            }

            is WordListItem2.TargetedTextUiModel -> {
                (holder as TitleTextHolder).bind(
                    uiDataItem.targetedText, uiDataItem.isWordDetails
                )
            }

            is WordListItem2.SearchHistoryUiModel -> {
                // When no click actions were supplied, search-history rows are not bound at all.
                if (searchRowClickActions != null) {
                    (holder as SearchRowViewHolder).onBind(
                        uiDataItem.searchHistory, searchRowClickActions
                    )
                }
            }

            is WordListItem2.EmptyUiModel -> {
                (holder as AdViewHolder).loadAds()
            }

            is WordListItem2.WordRowUiModel -> {

                // Word rows follow the same rule as search-history rows and are bound only when
                // click actions exist.
                if (searchRowClickActions != null) {
                    (holder as SearchRowViewHolder).onBind(
                        uiDataItem.wordRow, searchRowClickActions
                    )
                }
            }

            else -> {
                throw IllegalStateException(
                    "Invalid viewHolder $holder possibly a new view type is added, " + "but was not handled. Please handle the new view type."
                )
            }
        }
    }

    /**
     * Builds a holder for an id returned by getItemViewType, and most factories get the adapter as
     * their PopupDismissListener; an unknown id throws IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER -> {
                HeaderViewHolder.newInstance(parent, this)
            }

            WORD_DETAILS -> {
                WordDetailsViewHolder.FACTORY.newInstance(parent, this)
            }

            WORDS_MEANING -> {
                WordMeaningViewHolder.FACTORY.newInstance(parent, this)
            }


            EMPTY_VIEW -> {
                AdViewHolder.newInstance(parent)
            }

            SOURCE_TEXT -> {
                SourceTextViewHolder.newInstance(
                    parent, this, onClickActionDetailWordAdapter as WordDetailsActionListener
                )
            }

            TARGETED_HEADER -> {
                WordDetailsHeaderHolder.newInstance(
                    parent, this, onClickActionDetailWordAdapter as WordDetailsActionListener
                )
            }

            TARGET_TEXT -> {
                TitleTextHolder.newInstance(parent, this)
            }

            SEARCH_ROW -> {
                // The row is inflated without attaching it to the parent, because RecyclerView
                // attaches the holder's view itself.
                val binding = SearchRowBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                SearchRowViewHolder(binding)
            }

            else -> {
                throw IllegalStateException(
                    "Invalid viewType: $viewType, possibly a new view type is added, " + "but was not handled. Please handle the new view type."
                )
            }
        }
    }


    /**
     * Rebuilds the list from mixed results: SearchHistory and WordRow items with a non-empty word
     * become rows, and everything else is dropped. For example, a SearchHistory whose word is
     * "cat", a WordRow with an empty word and one other object yield a single SearchHistoryUiModel
     * row.
     */
    fun submitSuggestionList(adOrSearchResult: MutableList<Any>) {
        val dataSuggestionList = mutableListOf<WordListItem2>()

        for (data in adOrSearchResult) {
            if (data is SearchHistory) {
                data.let {
                    // return@let skips only this item, and the loop goes on with the next one.
                    if (it.word.isEmpty()) {
                        return@let
                    }
                    dataSuggestionList += WordListItem2.SearchHistoryUiModel(it)
                }
            } else if (data is WordRow) {
                data.let {
                    if (it.word.isEmpty()) {
                        return@let
                    }
                    dataSuggestionList += WordListItem2.WordRowUiModel(it)
                }
            }

        }
        uiDataModelList = dataSuggestionList
        notifyDataSetChanged()
    }

    /**
     * View type ids; they must stay distinct because getItemViewType and onCreateViewHolder both
     * match on them.
     */
    companion object {
        private const val HEADER = 0
        private const val WORD_DETAILS = 1
        private const val WORDS_MEANING = 2
        private const val EMPTY_VIEW = 3
        private const val SOURCE_TEXT = 4
        private const val TARGETED_HEADER = 5
        private const val TARGET_TEXT = 6
        private const val SEARCH_ROW = 7
    }
}
