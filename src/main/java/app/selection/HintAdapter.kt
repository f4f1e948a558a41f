/*
 * Shows a list of hints in a RecyclerView and picks the view holder class from the question type
 * given at construction. submitList drops nulls and hands the rest to an AsyncListDiffer, whose
 * current list then drives the item count, the view types and binding. When a SelectionTracker has
 * been set, each bind passes whether the hint's id is selected; otherwise every holder gets false.
 * The click and multiple-selection listeners are stored here and handed to the holders that take
 * them at bind time, so they should be set before rows are bound.
 */
package app.selection

import android.view.ViewGroup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import learning.multiple.ui.HintMultipleViewHolder
import learning.highlight.SentenceHintViewHolder
import learning.highlight.ShadowHintViewHolder
import learning.image.WordFromImageHintViewHolder
import learning.sound.SoundGapHintViewHolder
import learning.ui.questions.ImageHintViewHolder
import learning.ui.questions.TextHintViewHolder
import app.hints.ClickableHintViewHolder
import app.hints.SimpleHintViewHolder
import normeno.learning.data.remote.dto.question.Hint
import normeno.learning.data.remote.dto.question.Type

/**
 * itemType is fixed for the adapter's lifetime and decides the holder family for every row.
 */
class HintAdapter(
    private val itemType: Type
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var clickListener: HintClickListener? = null
    private var multipleSelectionListener: MultipleSelectionListener? = null
    private val diffCallback = HintDiffCallback()
    /**
     * The differ computes diffs off the main thread and then notifies this adapter, so currentList
     * can lag briefly behind a submitList call.
     */
    private val differ = AsyncListDiffer(this, diffCallback)
    private var tracker: SelectionTracker<String>? = null


    companion object {
        private const val VIEW_TYPE_LEARN_ONE_WORD_IMAGE_URL = 1
        private const val VIEW_TYPE_LEARN_ONE_WORD_WITHOUT_IMAGE_URL = 2
    }

    /**
     * Rows are matched by id, and a matched row is rebound only when equality on the whole hint
     * reports a change.
     */
    private class HintDiffCallback : DiffUtil.ItemCallback<Hint>() {

        override fun areItemsTheSame(oldItem: Hint, newItem: Hint): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Hint, newItem: Hint): Boolean {
            return oldItem == newItem
        }
    }


    /**
     * Ids are positions, so a row moved by the differ takes the id of its new position.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    val itemList: List<Hint>
        get() = differ.currentList

    /**
     * Only LEARN_ONE_WORD splits into two view types, by whether the hint has an image URL: a hint
     * with an image URL gives 1 and one without gives 2. Every other type returns -1, which
     * onCreateViewHolder does not read.
     */
    override fun getItemViewType(position: Int): Int {
        return if (itemType == Type.LEARN_ONE_WORD) {
            val hint = differ.currentList[position]
            if (hint?.imageUrl != null) VIEW_TYPE_LEARN_ONE_WORD_IMAGE_URL
            else VIEW_TYPE_LEARN_ONE_WORD_WITHOUT_IMAGE_URL
        } else {
             -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the end yields a null hint, and that null is still passed on to
        // bindHolder.
        val hint: Hint? =
            if (position <= differ.currentList.size - 1)
                differ.currentList[position]
            else null

        // With no tracker, holders are always bound as unselected.
        if (tracker == null) {
            bindHolder(holder, hint, false)
        }

        tracker?.let {
            bindHolder(
                holder = holder,
                hint = hint,
                selected = it.isSelected(hint?.id)
            )
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (itemType) {
            Type.LEARN_ONE_WORD -> {
                if (viewType == VIEW_TYPE_LEARN_ONE_WORD_WITHOUT_IMAGE_URL) {
                    TextHintViewHolder.create(parent)
                } else {
                    ImageHintViewHolder.create(parent)
                }
            }

            Type.LEARN_MULTIPLE_WORD -> HintMultipleViewHolder.create(parent)
            Type.LEARN_WORD_FROM_IMAGE -> WordFromImageHintViewHolder.create(parent)
            Type.LEARN_SENTENCE_BUILDING_OUTPUT -> ShadowHintViewHolder.create(parent)
            Type.LEARN_SENTENCE_BUILDING -> SentenceHintViewHolder.create(parent)
            Type.LEARN_SPELLING -> SimpleHintViewHolder.create(parent)
            Type.LEARN_SPELLING_OUTPUT -> ClickableHintViewHolder.create(parent)
            Type.FILL_IN_GAPS_WITH_SOUND -> SoundGapHintViewHolder.create(parent)
            else -> throw IllegalArgumentException("Unknown type")
        }
    }

    /**
     * Dispatches on the holder's runtime class, and a holder of any other class is left unbound.
     * The multiple-selection and clickable holders take a listener instead of the selected flag,
     * and the shadow holder gets only the hint.
     */
    private fun bindHolder(holder: RecyclerView.ViewHolder, hint: Hint?, selected: Boolean) {
        when (holder) {
            is ImageHintViewHolder -> holder.bind(hint, selected)
            is TextHintViewHolder -> holder.bind(hint, selected)
            is HintMultipleViewHolder -> holder.bind(hint, multipleSelectionListener)
            is WordFromImageHintViewHolder -> holder.onBind(hint, selected)
            is SentenceHintViewHolder -> holder.bind(hint, selected)
            is ShadowHintViewHolder -> holder.bind(hint)
            is SimpleHintViewHolder -> holder.bind(hint, selected)
            is ClickableHintViewHolder -> holder.bind(hint, clickListener)
            is SoundGapHintViewHolder -> holder.bind(hint, selected)
        }
    }

    fun setClickListener(clickListener: HintClickListener?) {
        this.clickListener = clickListener
    }

    fun setOnMultipleSelectionItemSelected(listener: MultipleSelectionListener) {
        this.multipleSelectionListener = listener
    }

    fun setTracker(tracker: SelectionTracker<String>?) {
        this.tracker = tracker
    }

    /**
     * Nulls are removed before diffing, so positions count only the non-null hints.
     */
    fun submitList(hintList: List<Hint?>) {
        differ.submitList(hintList.filterNotNull())
    }
}
