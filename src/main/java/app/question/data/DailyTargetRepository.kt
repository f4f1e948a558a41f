/*
 * Suspend pass-through returning the daily target number from DailyTargetDataSource.
 */
package app.question.data

import app.datasource.DailyTargetDataSource

class DailyTargetRepository(private val dailyTargetDataSource: DailyTargetDataSource) {
    suspend fun getDailyTarget(): Int {
        return dailyTargetDataSource.getDailyTargetData()
    }
}
