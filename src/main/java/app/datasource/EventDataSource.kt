/*
 * Keeps per-day counters for app-open and chapter-finish events in the database and decides
 * whether the daily-goal sheet should show. Each public call switches to ioDispatcher before
 * touching the DAO. logAppEvent keys each row by event name plus the epoch second at which the
 * current local day began.
 */
package app.datasource

import app.history.domain.LearningEvent
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import normeno.learning.data.local.LearningDatabase

class EventDataSource(
    private val database: LearningDatabase,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Recomputed on each read from the system clock and default time zone, so events logged after
     * local midnight get a new key.
     */
    private val startOfTodayEpochSecond: Long
        get() {
            val todayStart: LocalDateTime = LocalDate.now().atStartOfDay()
            val zonedDateTime: ZonedDateTime = todayStart.atZone(ZoneId.systemDefault())
            return zonedDateTime.toEpochSecond()
        }

    suspend fun addAppOpenEvent() {
        withContext(ioDispatcher) {
            logAppEvent("APP_EVENT")
        }
    }

    suspend fun addChapterFinishEvent() {
        withContext(ioDispatcher) {
            logAppEvent("CHAPTER_FINISH_EVENT")
        }
    }

    suspend fun shouldShowDailyGoalBottomSheet(): Boolean {
        return withContext(ioDispatcher) {
            val events: List<LearningEvent> =
                database.learningEventDao().getEventsByEventNameSortByDate("APP_EVENT")
            // True only when at least two APP_EVENT rows exist. Since logAppEvent writes one row
            // per day, this means the app was opened on at least two different days.
            !events.isNullOrEmpty() && events.size > 1
        }
    }

    // Increments today's counter for the event, creating it on first occurrence
    private fun logAppEvent(eventName: String) {
        // Read once so that the lookup and the insert use the same key, even if midnight passes
        // between them.
        val startOfToday: Long = startOfTodayEpochSecond
        val appEvent: LearningEvent? =
            database.learningEventDao().getAppEvent(eventName, startOfToday)
        if (appEvent == null) {
            database.learningEventDao().insertEvent(LearningEvent(eventName, startOfToday, 1))
        } else {
            // Updates the row matched by its stored name and date; for example, a count of 3
            // becomes 4.
            database.learningEventDao()
                .updateAppEvent(appEvent.name, appEvent.date, appEvent.count + 1)
        }
    }
}
