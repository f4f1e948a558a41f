/*
 * Feeds a fixed list of badges to a RecyclerView, inflating one row binding per holder and passing
 * each badge to BadgeViewHolder to draw.
 */
package result

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import normeno.learning.data.remote.dto.question.Badge
import ui.binding.LearningRewardBadgesRowBinding

class BadgeAdapter(
    private val badges: List<Badge> = ArrayList(),
) : RecyclerView.Adapter<BadgeViewHolder>() {

    /**
     * Each position is its own view type, so a recycled holder is only reused for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeViewHolder {
        val binding = LearningRewardBadgesRowBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return BadgeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BadgeViewHolder, position: Int) {
        holder.onBind(badges[position])
    }

    override fun getItemCount(): Int {
        return badges.size
    }
}
