/*
 * Counts a streak of days that have an event named CHAPTER_FINISH_EVENT and decides whether a
 * reminder is due. getDailyTargetData loads those events and counts consecutive days ending today
 * or yesterday. shouldSendNotification combines that count with a check for an event stored under
 * today. Days are compared as local-midnight epoch seconds, so event dates must be stored at that
 * exact value.
 */
package app.datasource

import app.history.domain.LearningEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import normeno.learning.data.local.LearningDatabase
import java.time.LocalDate
import java.time.ZoneId

class DailyTargetDataSource(
    private val database: LearningDatabase,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    // Number of consecutive days with an event, going back from today
    // (or from yesterday when there is none today)
    private fun countConsecutiveDays(
        list: List<LearningEvent>,
    ): Int {
        // The walk expects the list newest first with one event per day. A second event on the
        // same day ends the count.
        if (list.isEmpty()) return 0

        var previousDay = LocalDate.now()
        var previousSeven = todayStartEpochSecond()
        // When the newest event is today, the first pass counts it without stepping back.
        // Otherwise the first pass compares against yesterday. For events today, yesterday and
        // three days ago, the result is 2.
        var addOneMoreDay = list.first().date == previousSeven

        var result = 0

        for (i in list) {
            if (addOneMoreDay) {
                result += 1
                addOneMoreDay = false
            } else {
                previousDay = previousDay.minusDays(1)
                previousSeven = previousDay.atStartOfDay().atZone(ZoneId.systemDefault()).toEpochSecond()
                if (i.date == previousSeven) {
                    result += 1
                } else {
                    break
                }
            }
        }

        return result
    }

    private fun todayStartEpochSecond(): Long =
        LocalDate.now()
            .atStartOfDay()
            .atZone(ZoneId.systemDefault())
            .toEpochSecond()

    suspend fun getDailyTargetData(): Int {
        return withContext(ioDispatcher) {
            val results = database.learningEventDao().getEventsByEventNameSortByDate("CHAPTER_FINISH_EVENT")
            countConsecutiveDays(results)
        }
    }

    suspend fun shouldSendNotification() : Boolean {
        val numberOfDays = getDailyTargetData()

        val hasASuccessForToday = database.learningEventDao().getAppEvent(
            eventName = "CHAPTER_FINISH_EVENT",
            date = todayStartEpochSecond(),
        ) != null

        // Returns true only for a streak that runs up to yesterday and has not yet been extended
        // today.
        return if (hasASuccessForToday || numberOfDays < 1) false else true
    }
}
