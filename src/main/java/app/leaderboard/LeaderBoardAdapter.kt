/*
 * Shows paged leaderboard entries in a RecyclerView. PagingDataAdapter diffs incoming pages with
 * the comparator passed to its constructor. onCreateViewHolder inflates a row binding into a
 * LeaderBoardViewHolder, and onBindViewHolder hands the item and the shared click listener to that
 * holder's onBind.
 */
package app.leaderboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import leaderboard.LeaderBoardItem
import androidx.paging.PagingDataAdapter
import ui.binding.LeaderboardViewholderBinding

class LeaderBoardAdapter(
    private val listener: OnItemClickListener,
    LEADER_BOARD_ITEM_COMPARATOR: DiffUtil.ItemCallback<LeaderBoardItem> = object : DiffUtil.ItemCallback<LeaderBoardItem>() {
        override fun areItemsTheSame(
            oldItem: LeaderBoardItem,
            newItem: LeaderBoardItem
        ): Boolean {
            // Rows with equal ids count as the same entry, so a changed rank or score rebinds the
            // row instead of removing and inserting it.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: LeaderBoardItem,
            newItem: LeaderBoardItem
        ): Boolean {
            return oldItem == newItem
        }

    }
) : PagingDataAdapter<LeaderBoardItem, LeaderBoardViewHolder>(LEADER_BOARD_ITEM_COMPARATOR) {

    var isLazyInitialized = false

    override fun onBindViewHolder(holder: LeaderBoardViewHolder, position: Int) {
        try {
            // getItem returns null for a placeholder that is not yet loaded, and then the row is
            // left untouched; exceptions thrown while binding are printed and swallowed.
            getItem(position)?.let { holder.onBind(it, listener) }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position gives every row its own view type, so a holder is only reused at
        // the same position.
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaderBoardViewHolder {
        val binding = LeaderboardViewholderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LeaderBoardViewHolder(binding)
    }

    companion object

}
