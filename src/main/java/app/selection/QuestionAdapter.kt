/*
 * Shows question bodies in a RecyclerView, with the holder class and the binding chosen by a Type
 * set through setType. setType, and for FILL_IN_GAPS_AFTER_LISTENING also setTextChangeListener,
 * must run before the first row is created or bound, because both back lateinit fields. submitList
 * drops nulls and feeds an AsyncListDiffer whose current list drives the count and binding. The
 * gap, highlight and multiple-selection listeners are nullable and are passed to the holders as
 * they stand.
 */
package app.selection

import android.view.ViewGroup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.questions.ListeningGapViewHolder
import app.questions.OnTextChangeListener
import app.questions.gaps.GapWordViewHolder
import app.speech.HighlightWordListener
import learning.highlight.QuestionWordViewHolder
import learning.multiple.ui.MultipleQuestionViewHolder
import learning.ui.questions.ImageHintViewHolder
import normeno.learning.data.remote.dto.question.Hint
import normeno.learning.data.remote.dto.question.QuestionBody
import normeno.learning.data.remote.dto.question.Type

class QuestionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read in onCreateViewHolder and onBindViewHolder; reading it before setType throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var type: Type
    private lateinit var textChangeListener: OnTextChangeListener
    private var gapSelectedListener: OnGapSelectedListener? = null
    /**
     * Captured when a QuestionWordViewHolder is created, so a later change does not reach holders
     * that already exist.
     */
    private var highlightClickListener: HighlightWordListener? = null
    private var multipleSelectionListener: MultipleSelectionListener? = null
    private val diffCallback = QuestionDiffCallback()
    private val differ = AsyncListDiffer(this, diffCallback)
    private var tracker: SelectionTracker<String>? = null


    /**
     * Ids are positions, so a moved row takes the id of its new position.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    val itemList: List<QuestionBody>
        get() = differ.currentList

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * viewType is not read: the holder depends only on type, so every row of one adapter shares
     * one holder class. A type not listed throws NoWhenBranchMatchedException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (type) {
            Type.LEARN_ONE_WORD -> ImageHintViewHolder.create(parent)
            Type.LEARN_MULTIPLE_WORD -> MultipleQuestionViewHolder.create(parent)
            Type.LEARN_SENTENCE_BUILDING -> QuestionWordViewHolder.create(
                parent = parent,
                highlightClickListener = highlightClickListener,
                type = type
            )
            Type.FILL_IN_GAPS_WITH_TEXT -> GapWordViewHolder.create(parent)
            Type.SPEAK_ENGLISH_SENTENCE -> QuestionWordViewHolder.create(
                parent = parent,
                highlightClickListener = highlightClickListener,
                type = type
            )
            Type.FILL_IN_GAPS_AFTER_LISTENING -> ListeningGapViewHolder.create(parent)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val question = differ.currentList[position]
        question?.let {
            // Holders are bound only when tracker is null.
            if (tracker == null) {
                when (type) {
                    // Each cast relies on onCreateViewHolder having built the holder for the same
                    // type. LEARN_ONE_WORD reuses the hint image holder, so the question is copied
                    // into a Hint with its id, word, image URL and enabled flag, and is always
                    // shown as unselected.
                    Type.LEARN_ONE_WORD -> (holder as ImageHintViewHolder).bind(Hint(id = it.id, hint = it.word, imageUrl = it.imageUrl, isEnable = it.isEnable), false)
                    Type.LEARN_MULTIPLE_WORD -> (holder as MultipleQuestionViewHolder).bind(it, multipleSelectionListener)
                    Type.LEARN_SENTENCE_BUILDING -> (holder as QuestionWordViewHolder).bind(it)
                    Type.FILL_IN_GAPS_WITH_TEXT -> (holder as GapWordViewHolder).bind(it, gapSelectedListener)
                    Type.SPEAK_ENGLISH_SENTENCE -> (holder as QuestionWordViewHolder).bind(it)
                    Type.FILL_IN_GAPS_AFTER_LISTENING -> (holder as ListeningGapViewHolder).bind(it, textChangeListener)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    fun setOnGapSelectedLister(listener: OnGapSelectedListener) {
        this.gapSelectedListener = listener
    }

     fun setHighlightItemClickListener(highlightClickListener: HighlightWordListener?) {
        this.highlightClickListener = highlightClickListener
    }

    fun setOnMultipleSelectionItemSelected(listener: MultipleSelectionListener) {
       this.multipleSelectionListener = listener
    }


    fun setTextChangeListener(listener: OnTextChangeListener) {
        this.textChangeListener = listener
    }

    fun setType(type: Type) {
        this.type = type
    }

    /**
     * Nulls are removed before diffing, so positions count only the non-null bodies.
     */
    fun submitList(questionBodyList: List<QuestionBody?>) {
        differ.submitList(questionBodyList.filterNotNull())
    }

    interface OnGapSelectedListener {
        fun onGapSelected(questionBody: QuestionBody)
    }

    /**
     * Rows are matched by id and rebound when equality on the whole body reports a change.
     */
    private class QuestionDiffCallback : DiffUtil.ItemCallback<QuestionBody>() {

        override fun areItemsTheSame(oldItem: QuestionBody, newItem: QuestionBody): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: QuestionBody, newItem: QuestionBody): Boolean {
            return oldItem == newItem
        }
    }
}
