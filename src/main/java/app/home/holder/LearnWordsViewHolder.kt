/*
 * Shows a horizontally scrolling, snapping list of words inside a single home-list row. The nested
 * adapter, snap helper and spacing decoration are created once per holder. Each bind swaps in new
 * data, the parent position and the click listener. The parent can refresh one inner item's save
 * icon through updateSaveIcon.
 */
package app.home.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import vo.ItemSpacing
import vo.SpacingDecoration
import app.learn.model.LearnWordTodayModel
import normeno.words.R
import normeno.words.databinding.LearnWordTodayBinding
import normeno.words.home.WordClickListener
import normeno.words.home.WordListAdapter

class LearnWordsViewHolder(private var binding: LearnWordTodayBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * One adapter per holder, reused across binds, so rebinding replaces its contents rather than
     * building a new adapter.
     */
    private val wordAdapter = WordListAdapter()
    /**
     * The two ItemSpacing values each put common_margin in a different slot. The outer nulls leave
     * the other cases of the decoration unset.
     */
    private val spacingDecoration = SpacingDecoration(
        null,
        ItemSpacing(
            0,
            itemView.context.resources.getDimensionPixelOffset(R.dimen.common_margin),
            0,
            0
        ),
        ItemSpacing(
            itemView.context.resources.getDimensionPixelOffset(R.dimen.common_margin),
            0,
            0,
            0
        ),
        null,
        null
    )


    /**
     * Attached once here, because addItemDecoration stacks a new decoration on every call; doing
     * it in onBind would grow the spacing with each rebind.
     */
    init {
        val horizontalSnapHelper = LinearSnapHelper()
        horizontalSnapHelper.attachToRecyclerView(binding.learnList)

        binding.learnList.addItemDecoration(spacingDecoration)

    }
    fun onBind(
        learnWord: ArrayList<LearnWordTodayModel>,
        onMainHomeViewRecyclerItemClick: WordClickListener,
        position: Int
    ) {


        // Stored so the inner adapter knows which outer row it belongs to.
        wordAdapter.parentViewHolderAdapterPos = position

        wordAdapter.onMainHomeViewRecyclerItemClick = onMainHomeViewRecyclerItemClick

        binding.learnList.adapter = wordAdapter
        binding.learnList.layoutManager = LinearLayoutManager(itemView.context).apply {
            orientation = RecyclerView.HORIZONTAL
        }

        wordAdapter.addItems(learnWord)

    }

    /**
     * Ignores positions at or beyond the inner item count. For example, with 5 items a request for
     * 5 does nothing.
     */
    fun updateSaveIcon(it: Int) {
        if (it < wordAdapter.itemCount) {
            wordAdapter.notifyItemChanged(it)
        }
    }
}
