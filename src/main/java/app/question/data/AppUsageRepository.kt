/*
 * Suspend pass-through forwarding pause and resume events and the seven-day usage query to
 * AppUsageDataSource unchanged.
 */
package app.question.data

import app.datasource.AppUsageDataSource

class AppUsageRepository(private val appUsageDataSource: AppUsageDataSource) {
    suspend fun doOnPause() {
        appUsageDataSource.doOnPause()
    }

    suspend fun doOnResume() {
        appUsageDataSource.doOnResume()
    }

    suspend fun getStat(): List<Long> {
        return appUsageDataSource.getSevenDayUsage()
    }
}
