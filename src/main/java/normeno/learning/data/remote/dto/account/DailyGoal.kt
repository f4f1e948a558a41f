/*
 * Describes a daily goal by its GoalType and two string resource IDs, one for the title and one
 * for the time label.
 */
package normeno.learning.data.remote.dto.account

import androidx.annotation.Keep
import app.resources.R

@Keep
data class DailyGoal(
    val type: GoalType,
    val title: Int,
    val time: Int
)
{
    /**
     * Holds one preset per GoalType value; because DailyGoal is a data class, any goal with the
     * same three fields equals its preset.
     */
    companion object
    {
        val CASUAL = DailyGoal(GoalType.CASUAL, R.string.learning_goal_title_causal, R.string.learning_goal_time_casual)
        val REGULAR = DailyGoal(GoalType.REGULAR, R.string.learning_goal_title_regular, R.string.learning_goal_time_regular)
        val SERIOUS = DailyGoal(GoalType.SERIOUS, R.string.learning_goal_title_serious, R.string.learning_goal_time_serious)
        val INTENSE = DailyGoal(GoalType.INTENSE, R.string.learning_goal_title_intense, R.string.learning_goal_time_intense)
    }
}
