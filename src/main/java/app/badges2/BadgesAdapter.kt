/*
 * Shows a fixed row of five badge cells. getCellType maps each slot to a badge, a "more" cell or
 * an empty placeholder based on how many badges exist. onBindViewHolder then routes each slot to
 * the matching BadgeViewHolder bind method.
 */
package app.badges2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import normeno.learning.data.remote.dto.question.BadgesWithCount
import ui.binding.BadgeItemBinding

class BadgesAdapter(private val badges: List<BadgesWithCount>) :
    RecyclerView.Adapter<BadgeViewHolder>() {

    companion object {
        const val CELL_TYPE_BADGE = 0
        const val CELL_TYPE_MORE = 1
        const val CELL_TYPE_EMPTY = 2
    }

    override fun onBindViewHolder(holder: BadgeViewHolder, position: Int) {
        when (getCellType(position)) {
            CELL_TYPE_BADGE ->
                holder.onBind(badges[position])
            // The more cell takes the fifth slot, so it counts every badge past the four shown:
            // with 8 badges, 8 - 5 + 1 = 4 gives "+4".
            CELL_TYPE_MORE ->
                holder.onBindRemainingCount(badges.size - 5 + 1)

            CELL_TYPE_EMPTY ->
                holder.onBindRemainingCount(-1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeViewHolder {
        val binding = BadgeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BadgeViewHolder(binding)
    }

    /**
     * Always five slots, whatever the list size; empty cells fill slots past the last badge.
     */
    override fun getItemCount() = 5

    /**
     * Each position is its own view type, so a holder is reused only for the same slot.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * With 3 badges, slots 0-2 are badges and 3-4 are empty; with exactly 5, all five are badges;
     * with 6 or more, slot 4 becomes the more cell.
     */
    private fun getCellType(position: Int) = if (badges.size < 5) {
        when {
            position < badges.size -> CELL_TYPE_BADGE
            else -> CELL_TYPE_EMPTY
        }
    } else {
        when {
            position < 4 -> CELL_TYPE_BADGE
            position == 4 && badges.size > 5 -> CELL_TYPE_MORE
            else -> CELL_TYPE_BADGE
        }

    }
}
