/*
 * Tracks how long the app is in use each local day, in one record per day keyed by local midnight
 * in epoch seconds. doOnResume stores the resume time in milliseconds, creating the day's record
 * with zero duration when none exists. doOnPause adds the whole seconds since that stamp to the
 * stored duration, so it relies on a doOnResume having run first on the same day. getSevenDayUsage
 * turns the records of the last seven days into seven durations, and all database work runs on the
 * injected dispatcher.
 */
package app.datasource

import app.history.domain.AppUsageTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import normeno.learning.data.local.LearningDatabase
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

class AppUsageDataSource(
    private val database: LearningDatabase,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Both lifecycle calls and the weekly query use this value as the day key, so they must agree
     * on it for records to be found.
     */
    private fun todayStartEpochSecond(): Long =
        LocalDate.now()
            .atStartOfDay()
            .atZone(ZoneId.systemDefault())
            .toEpochSecond()

    suspend fun doOnPause() {
        withContext(ioDispatcher) {
            val startOfDayEpochSecond = todayStartEpochSecond()
            val currentAppUsage =
                database.appUsageDao().getCurrentAppUsage(date = startOfDayEpochSecond)

            // With no record for today, for example when the resume was stored under an earlier
            // day, the elapsed time is not added anywhere.
            if (currentAppUsage != null) {
                val millisecondsPassed = System.currentTimeMillis() - currentAppUsage.OnResumeTime
                // Integer division drops the remainder, so 2,999 ms adds 2 seconds.
                val secondsPassed = millisecondsPassed / 1000
                val totalUsageOfTheDay = currentAppUsage.duration

                val newUsage = totalUsageOfTheDay + secondsPassed
                // Only the duration changes, and the date and resume stamp are written back as
                // they were.
                database.appUsageDao().insertAppUsageTime(
                    appUsageTime = currentAppUsage.copy(duration = newUsage),
                )
            }
        }
    }

    suspend fun doOnResume() {
        withContext(ioDispatcher) {
            val startOfDayEpochSecond = todayStartEpochSecond()
            val currentAppUsage =
                database.appUsageDao().getCurrentAppUsage(date = startOfDayEpochSecond)

            if (currentAppUsage == null) {
                database.appUsageDao().insertAppUsageTime(
                    AppUsageTime(
                        date = startOfDayEpochSecond,
                        OnResumeTime = System.currentTimeMillis(),
                        duration = 0,
                    ),
                )
            } else {
                // Keeps the duration so far and only moves the resume stamp forward, so the next
                // pause counts from now.
                database.appUsageDao().insertAppUsageTime(
                    appUsageTime = currentAppUsage.copy(
                        OnResumeTime = System.currentTimeMillis(),
                    ),
                )
            }
        }
    }

    suspend fun getSevenDayUsage(): List<Long> {
        return withContext(ioDispatcher) {
            val today = todayStartEpochSecond()
            // Going back six calendar days gives a seven-day window that includes today.
            val firstDay = Instant.ofEpochSecond(today).atZone(ZoneId.systemDefault()).toLocalDate().minusDays(6)
            // Local midnight of the oldest day, used as the lower bound of the query.
            val sixDaysBefore = firstDay.atStartOfDay().atZone(ZoneId.systemDefault()).toEpochSecond()
            // the query gives the newest day first; the walk below goes from the oldest
            val data = database.appUsageDao().getAppUsage(sixDaysBefore, today).sortedBy { it.date }

            // One entry per day, oldest first; days without a record count as 0
            val result = mutableListOf<Long>()
            var index = 0
            for (i in 0..6) {
                val dayNineAMInSeconds =
                    firstDay.plusDays(i.toLong()).atStartOfDay().atZone(ZoneId.systemDefault()).toEpochSecond()
                // Merges the sorted records with the seven midnights, and the index moves only on
                // a match. Records for the first and fourth days give [d0, 0, 0, d3, 0, 0, 0].
                if (index >= data.size || data[index].date != dayNineAMInSeconds) {
                    result.add(0L)
                } else {
                    result.add(data[index].duration)
                    index += 1
                }
            }

            result
        }
    }
}
