/*
 * Maps a stored GoalType to its DailyGoal, and reads or writes the current goal and the daily
 * reminder through an optional LearningPreferences. When that preferences object is null, reads
 * fall back to defaults and saves do nothing.
 */
package app.datasource

import app.dao.LearningPreferences
import normeno.learning.data.remote.dto.account.DailyGoal
import normeno.learning.data.remote.dto.account.DailyRemainder
import normeno.learning.data.remote.dto.account.GoalType

class DailyGoalDataSource(
    private val learningModulePreferences: LearningPreferences?
) {

    private fun goalOf(goalType: GoalType): DailyGoal {
        return when (goalType) {
            GoalType.CASUAL -> DailyGoal.CASUAL
            GoalType.REGULAR -> DailyGoal.REGULAR
            GoalType.SERIOUS -> DailyGoal.SERIOUS
            GoalType.INTENSE -> DailyGoal.INTENSE
        }
    }

    /**
     * Builds a new mutable list on each call, in the same order as the branches of goalOf.
     */
    fun getAllGoal(): List<DailyGoal> {
        val dailyGoals: MutableList<DailyGoal> = ArrayList<DailyGoal>()
        dailyGoals.add(DailyGoal.CASUAL)
        dailyGoals.add(DailyGoal.REGULAR)
        dailyGoals.add(DailyGoal.SERIOUS)
        dailyGoals.add(DailyGoal.INTENSE)
        return dailyGoals
    }

    /**
     * The Boolean tells whether the goal came from preferences. With no stored goal, the default
     * is mapped and false is returned; for example, getCurrentGoal(CASUAL) gives
     * (DailyGoal.CASUAL, false).
     */
    fun getCurrentGoal(default: GoalType): Pair<DailyGoal, Boolean> {
        val currentGoal: GoalType? = learningModulePreferences?.currentGoal
        if (currentGoal == null) {
            return Pair(goalOf(default), false)
        } else {
            return Pair(goalOf(currentGoal), true)
        }
    }

    fun getDailyRemainder(): DailyRemainder {
        val dailyRemainder: DailyRemainder? = learningModulePreferences?.dailyReminder
        if (dailyRemainder != null) {
            return dailyRemainder
        }
        // With no preferences or no stored reminder, a fresh DailyRemainder(true, 0L) is returned.
        return DailyRemainder(true, 0L)
    }

    fun saveDailyReminder(dailyRemainder: DailyRemainder) {
        if (null != learningModulePreferences) {
            learningModulePreferences.dailyReminder = dailyRemainder
        }
    }

    /**
     * A null type is passed to the preferences setter unchanged.
     */
    fun saveGoalType(type: GoalType?) {
        if (null != learningModulePreferences) {
            learningModulePreferences.currentGoal = type
        }
    }
}
