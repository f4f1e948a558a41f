/*
 * Checks the two reminder-time adjustments in NotificationTimes against times built one or two
 * days ahead, at half past a chosen hour. Each test gives one night hour, which must be moved, and
 * one daytime hour, which must come back unchanged. Moved times are compared as (day of year,
 * hour) pairs, so their minutes and seconds don't matter.
 */
package normeno.learning.worker

import app.billing.NotificationTimes.getContinueLearningNotificationShowTime
import app.billing.NotificationTimes.getFinishAChapterNotificationShowTime
import app.billing.NotificationTimes.getHourOfDay
import java.util.Calendar
import normeno.words.DeviceTimeZone
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The reminder times the learning workers and the chapter starter schedule by (NotificationTimes). */
@RunWith(RobolectricTestRunner::class)
class ReminderTimesTest {
    // "tomorrow" is the same day for the test and for NotificationTimes, which reads the clock again: far from midnight
    @Before
    fun midday() = DeviceTimeZone.atLocalHour(12)

    /**
     * Keeps the current seconds and milliseconds, and sets only the day, hour and minute. At
     * 12:05:17 today, tomorrowAt(3) is tomorrow at 03:30:17.
     */
    private fun tomorrowAt(hour: Int, daysAhead: Int = 1): Long = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, daysAhead)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, 30)
    }.timeInMillis

    /**
     * Reduces a time to its day of year and hour in the default zone.
     */
    private fun dayAndHour(millis: Long): Pair<Int, Int> = Calendar.getInstance().let {
        it.timeInMillis = millis
        it[Calendar.DAY_OF_YEAR] to it[Calendar.HOUR_OF_DAY]
    }

    @Test
    fun continueLearningReminderSkipsTheNightToTenPm() {
        val night = tomorrowAt(3)
        val moved = night.getContinueLearningNotificationShowTime()
        // A 03:30 reminder moves to 22:00 of that same day, not to the evening before.
        assertEquals(dayAndHour(night).first to 22, dayAndHour(moved))
        assertEquals(22, moved.getHourOfDay())
        val morning = tomorrowAt(8)
        // 08:30 is outside the moved hours, so the very same millisecond comes back.
        assertEquals(morning, morning.getContinueLearningNotificationShowTime())
    }

    @Test
    fun finishChapterReminderWaitsForNineAmNextDay() {
        val night = tomorrowAt(2)
        // 02:30 tomorrow waits for 9 o'clock on the following day. tomorrowAt(9, daysAhead = 2)
        // gives that day, and only the day and hour are compared.
        assertEquals(dayAndHour(tomorrowAt(9, daysAhead = 2)), dayAndHour(night.getFinishAChapterNotificationShowTime()))
        val day = tomorrowAt(10)
        // 10:30 is left as it is.
        assertEquals(day, day.getFinishAChapterNotificationShowTime())
    }
}
