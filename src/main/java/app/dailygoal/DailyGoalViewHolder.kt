/*
 * Builds and fills one goal row. create inflates the item layout without attaching it, since
 * RecyclerView attaches rows itself, and bind writes the goal's texts and routes taps on the whole
 * row to the adapter's listener.
 */
package app.dailygoal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import normeno.learning.data.remote.dto.account.DailyGoal
import ui.binding.PickAGoalItemBinding

class DailyGoalViewHolder
constructor(
    private val binding: PickAGoalItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    // title and time are string resource ids resolved through the row's context; rebinding a
    // recycled row replaces both texts and the click listener.
    fun bind(dailyGoal: DailyGoal, clickListener: DailyGoalAdapter.OnItemClickListener) {
        with(binding) {
            goalSubtitle.text = itemView.context.getString(dailyGoal.title)
            goalTitle.text = itemView.context.getString(dailyGoal.time)
        }

        // Dispatch the click on this item to [DailyGoalAdapter.OnItemClickListener]
        itemView.setOnClickListener { view ->
            dispatchClick(clickListener, dailyGoal, view)
        }

    }
    // Passes only the goal on; the clicked view is not forwarded.
    private fun dispatchClick(clickListener: DailyGoalAdapter.OnItemClickListener, data: DailyGoal, view: View) {
        clickListener.onItemClick(data)
    }

    companion object {
        fun create(parent: ViewGroup): DailyGoalViewHolder {
            val binding = PickAGoalItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return DailyGoalViewHolder(binding)
        }
    }

}
