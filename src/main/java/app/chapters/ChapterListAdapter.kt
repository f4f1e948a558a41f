/*
 * Pages chapter rows into a RecyclerView through the Paging library, diffing items by chapter id
 * and then by chapter content. Every row uses one holder class fixed at construction. Binding
 * passes the chapter, the premium flag from the UI state and the shared listener to that holder.
 * The holder then sends row taps back through ChapterListListener.
 */
package app.chapters

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.answer.domain.ChapterItemUiState
import normeno.learning.data.remote.dto.question.ChapterListItem

/**
 * loadForNotFinished picks the holder class for every row: ChapterViewHolder when true,
 * FinishedChapterViewHolder otherwise.
 */
class ChapterListAdapter(
    private val loadForNotFinished: Boolean,
    private val listener: ChapterListListener,
) : PagingDataAdapter<ChapterItemUiState, RecyclerView.ViewHolder>(chapterDiffCallback) {

    /**
     * Returns null for a position whose page is not loaded yet; like any getItem call on a
     * PagingDataAdapter, it also tells paging which position was accessed, which can trigger a
     * load.
     */
    fun getItemByPosition(position: Int): ChapterItemUiState? {
        return getItem(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // paged items may not be loaded yet
        val chapterItem= (getItem(position) ?: return) as ChapterItemUiState.ChapterItem
        val chapter = chapterItem.chapterListItem

        if(holder is ChapterViewHolder) {
            holder.bind(chapter, chapterItem.isPremiumAccount, listener)
        }
        else if(holder is FinishedChapterViewHolder) {
            holder.bind(chapter, chapterItem.isPremiumAccount, listener)
        }
    }

    /**
     * viewType is ignored, so all rows get the same holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (loadForNotFinished) {
            ChapterViewHolder.create(parent)
        } else {
            FinishedChapterViewHolder.create(parent)
        }
    }


    companion object ChapterListAdapterCompanion {
        private val chapterDiffCallback = object : DiffUtil.ItemCallback<ChapterItemUiState>() {
            override fun areItemsTheSame(oldItem: ChapterItemUiState, newItem: ChapterItemUiState): Boolean {
                // Identity is the chapter id, so a chapter whose fields change is rebound in place
                // rather than removed and reinserted.
                return (oldItem as ChapterItemUiState.ChapterItem).chapterListItem.id ==  (newItem as ChapterItemUiState.ChapterItem).chapterListItem.id
            }

            override fun areContentsTheSame(oldItem: ChapterItemUiState, newItem: ChapterItemUiState): Boolean {
                // Only chapterListItem is compared, so a change in isPremiumAccount alone does not
                // count as a content change.
                return (oldItem as ChapterItemUiState.ChapterItem).chapterListItem == (newItem as ChapterItemUiState.ChapterItem).chapterListItem
            }
        }
    }

    /**
     * Callbacks the holders call on row taps: a premium-locked row reports its adapter position,
     * an unavailable row reports nothing, and an open row passes its chapter.
     */
    interface ChapterListListener {
        fun onPremiumItemClicked(chapterListItemIndex: Int)
        fun onNotAvailableItemClicked()
        fun onItemCLickListener(chapterListItem: ChapterListItem)
    }
}
