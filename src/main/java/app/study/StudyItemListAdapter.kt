/*
 * Shows paged MoreStudyItem records as rows, each bound to a MoreStudyViewHolder that reports
 * clicks to the given MoreStudyListener. PagingDataAdapter compares old and new pages through
 * diffCallback to decide which rows move, change or are replaced. updatePageAdapter lets callers
 * touch a position so that paging can load the pages around it.
 */
package app.study

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.home.cards.MoreStudyViewHolder

import androidx.paging.PagingDataAdapter

import normeno.learning.data.remote.dto.study.MoreStudyItem

import ui.binding.StudyTabRecyclerItemBinding

import ui.callback.MoreStudyListener

class StudyItemListAdapter(
    private val onStudyMoreItemClickListener: MoreStudyListener
) : PagingDataAdapter<MoreStudyItem, RecyclerView.ViewHolder>(
    diffCallback
) {

    var isCompletedStudyItems: Boolean = false

    var studyType = "Lessons"

    companion object {
        /**
         * areItemsTheSame compares progress, finished, studyType, serial and startedAt as well as
         * id. So an item whose progress changes counts as a removed row plus an inserted one, not
         * as a content change.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<MoreStudyItem>() {
            override fun areItemsTheSame(
                oldItem: MoreStudyItem,
                newItem: MoreStudyItem
            ): Boolean {
                return oldItem.progress == newItem.progress && oldItem.id == newItem.id
                        && oldItem.finished == newItem.finished
                        && oldItem.studyType == newItem.studyType
                        && oldItem.serial == newItem.serial
                        && oldItem.startedAt == newItem.startedAt
            }

            override fun areContentsTheSame(
                oldItem: MoreStudyItem,
                newItem: MoreStudyItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MoreStudyViewHolder(
            StudyTabRecyclerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onStudyMoreItemClickListener
        )
    }

    /**
     * getItem returns null for a placeholder position, and that null is passed to onBinding
     * unchanged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // message is built but not logged
        "binding pos: $position serial ${getItem(position)?.serial}"
        (holder as MoreStudyViewHolder).onBinding(getItem(position))
    }

    /**
     * Reads an item and discards it, because getItem tells paging which position was accessed and
     * this can trigger loading nearby pages. An index past the end is clamped: with 20 items,
     * position 25 reads index 19. An empty list or negative position does nothing, and any
     * exception is printed and swallowed.
     */
    fun updatePageAdapter(position: Int) {
        if (itemCount > 0 && position >= 0) {
            try {
                if (position >= itemCount) getItem(itemCount - 1) else getItem(position)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
