/*
 * Shows a mixed list of study-screen cards, one layout per StudyUiState subtype. getItemViewType
 * turns each state into a number from 0 to 8. onCreateViewHolder turns that number into the
 * matching holder and inflated binding. onBindViewHolder casts the holder back and hands it the
 * state's data and a listener. The three methods must keep one shared mapping, because the casts
 * in binding only hold when the holder was built from the same state's view type. submitItems
 * replaces the whole list and redraws every row.
 */
package app.study

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.cards.GreWordsViewHolder
import app.home.cards.LearningCardHolder
import app.home.cards.ReadingMaterialViewHolder
import app.home.cards.SearchViewHolder
import app.home.cards.SpokenEnglishHolder
import app.home.cards.SpokenEnglishViewHolder
import app.home.cards.StudyTypeViewHolder
import app.home.cards.TranslateViewHolder
import app.home.cards.ViewAllViewHolder
import app.lesson.study.StudyUiState
import app.translate.ui.LearningTranslateItemBinding
import app.translate.ui.TopLearningDictionaryHomeBinding
import ui.binding.CurrentlyStudyingItemBinding
import ui.binding.GreWordsStudyParentBinding
import ui.binding.LetsStartStudyingItemBinding
import ui.binding.ReadingMaterialTitleBinding
import ui.binding.ReadingMaterialsItemBinding
import ui.callback.SearchNavigationListener
import ui.callback.StudyHomeListener

/**
 * Both listeners are kept for the adapter's life. StudyHomeListener goes to the study, reading and
 * spoken-English cards, while SearchNavigationListener goes only to the empty and loading rows.
 */
class StudyItemAdapter(
    onItemClickListener: StudyHomeListener,
    onLearningHomeItemClickListener: SearchNavigationListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val itemClickListener: StudyHomeListener = onItemClickListener
    private val learningHomeClickListener: SearchNavigationListener = onLearningHomeItemClickListener
    /**
     * Owned by the adapter and filled only through submitItems, so it never shares storage with
     * the caller's list.
     */
    private var items: MutableList<StudyUiState> = ArrayList()

    override fun getItemCount() = items.size
    /**
     * These numbers are the contract with onCreateViewHolder, so renumbering one side alone breaks
     * binding with a ClassCastException. For example, a GreWordsState given type 3 would be bound
     * to a ViewAllViewHolder. Any subtype outside the nine listed throws here.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is StudyUiState.CurrentlyStudyingState -> 0
            is StudyUiState.LetsStartState -> 1
            is StudyUiState.GreWordsState -> 2
            is StudyUiState.ReadingMaterialTitleState -> 3
            is StudyUiState.ReadingMaterialArticleState -> 4
            is StudyUiState.SpokenEnglishNormalState -> 5
            is StudyUiState.SpokenEnglishStartState -> 6
            is StudyUiState.EmptyState -> 7
            is StudyUiState.LoadingState -> 8
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Holders for types 0 to 2 got StudyHomeListener when they were created, so only their data is
     * passed here. The other holders receive their listener on every bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item is StudyUiState.CurrentlyStudyingState) {
            (holder as StudyTypeViewHolder).onBinding(item.data)
        } else if (item is StudyUiState.LetsStartState) {
            (holder as LearningCardHolder).onBinding(item.data)
        } else if (item is StudyUiState.GreWordsState) {
            (holder as GreWordsViewHolder).onBind(item.data)
        } else if (item is StudyUiState.ReadingMaterialArticleState) {
            (holder as ReadingMaterialViewHolder).onBind(item.data, itemClickListener)
        } else if (item is StudyUiState.ReadingMaterialTitleState) {
            (holder as ViewAllViewHolder).onBind(itemClickListener)
        } else if (item is StudyUiState.SpokenEnglishNormalState) {
            (holder as SpokenEnglishViewHolder).bind(item.data, itemClickListener)
        } else if (item is StudyUiState.SpokenEnglishStartState) {
            (holder as SpokenEnglishHolder).bind(itemClickListener, item)
        } else if (item == StudyUiState.EmptyState) {
            (holder as SearchViewHolder).bind(learningHomeClickListener)
        } else if (item == StudyUiState.LoadingState) {
            (holder as TranslateViewHolder).onBind(learningHomeClickListener)

        }
    }

    /**
     * Each branch inflates its binding without attaching it, because the RecyclerView attaches the
     * row itself. Types 5 and 6 leave inflation to the holders' own create functions.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                StudyTypeViewHolder(
                    CurrentlyStudyingItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    ),
                    itemClickListener
                )
            }
            1 -> {
                LearningCardHolder(
                    LetsStartStudyingItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    ),
                    itemClickListener
                )
            }
            2 -> {
                GreWordsViewHolder(
                    GreWordsStudyParentBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    ),
                    itemClickListener
                )
            }
            3 -> {
                ViewAllViewHolder(
                    ReadingMaterialTitleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }
            4 -> {
                ReadingMaterialViewHolder(
                    ReadingMaterialsItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }
            5 -> SpokenEnglishViewHolder.create(parent)
            6 -> SpokenEnglishHolder.create(parent)
            7 -> {
                SearchViewHolder(
                    TopLearningDictionaryHomeBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }
            8 -> {
                TranslateViewHolder(
                    LearningTranslateItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }
            else -> {
                // Reached only for a view type outside 0 to 8, which getItemViewType does not
                // return since it throws first.
                throw IllegalStateException("Case is not handled for viewType = $viewType !")
            }
        }
    }


    /**
     * Replaces the contents rather than the list object, then redraws all rows without item
     * animations. An empty list clears the screen.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitItems(items: List<StudyUiState>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    companion object
}
