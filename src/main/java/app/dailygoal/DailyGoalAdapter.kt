/*
 * Feeds a RecyclerView with DailyGoal rows. setData replaces the whole list and redraws,
 * DailyGoalViewHolder builds and fills each row, and taps go to the OnItemClickListener given at
 * construction. The selected goal is stored separately and read by isItemSelected.
 */
package app.dailygoal

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import normeno.learning.data.remote.dto.account.DailyGoal
import normeno.learning.data.remote.dto.account.GoalType

class DailyGoalAdapter constructor(
    private val clickListener: OnItemClickListener
) : RecyclerView.Adapter<DailyGoalViewHolder>() {

    /**
     * Owned copy of the rows, which setData empties and refills.
     */
    private val goals = mutableListOf<DailyGoal>()
    private var selectedGoal: DailyGoal? = null

    override fun getItemCount(): Int {
        return goals.size
    }

    /**
     * Maps the selected goal's type to a fixed row (CASUAL 0, REGULAR 1, SERIOUS 2, INTENSE 3), so
     * with a REGULAR goal only position 1 gives true. With no selection every position gives
     * false.
     */
    fun isItemSelected(position: Int): Boolean {
        return when (selectedGoal?.type) {
            GoalType.CASUAL -> position == 0
            GoalType.REGULAR-> position == 1
            GoalType.SERIOUS -> position == 2
            GoalType.INTENSE -> position == 3
            else -> false
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<DailyGoal>?) {
        // A null list leaves the current rows unchanged.
        if (list == null) return
        goals.clear()
        goals.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Only stores the goal; no rows are redrawn here.
     */
    fun setSelectedGoal(goal: DailyGoal?) {
        selectedGoal = goal
    }

    override fun onBindViewHolder(holder: DailyGoalViewHolder, position: Int) {
        val item = goals[position]
        holder.bind(item, clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyGoalViewHolder {
        return DailyGoalViewHolder.create(parent)
    }

    interface OnItemClickListener {
        fun onItemClick(dailyGoal: DailyGoal)
    }
}
