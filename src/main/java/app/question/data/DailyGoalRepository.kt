/*
 * Reads the goal list, the selected regular goal and the reminder from DailyGoalDataSource on
 * every property access, and saves a goal type together with a reminder.
 */
package app.question.data

import app.datasource.DailyGoalDataSource
import normeno.learning.data.remote.dto.account.DailyGoal
import normeno.learning.data.remote.dto.account.DailyRemainder
import normeno.learning.data.remote.dto.account.GoalType

class DailyGoalRepository(private val localDataSource: DailyGoalDataSource) {

    val allDailyGoal: List<DailyGoal>
        get() = localDataSource.getAllGoal()

    /**
     * Recomputed on each read and always asks for the REGULAR goal type.
     */
    val selectedGoal: Pair<DailyGoal, Boolean>
        get() = localDataSource.getCurrentGoal(GoalType.REGULAR)

    val dailyRemainder: DailyRemainder
        get() = localDataSource.getDailyRemainder()

    /**
     * Writes the goal type first, then the reminder; a null type is passed on to the data source
     * as is.
     */
    fun save(type: GoalType?, dailyRemainder: DailyRemainder) {
        localDataSource.saveGoalType(type)
        localDataSource.saveDailyReminder(dailyRemainder)
    }
}
