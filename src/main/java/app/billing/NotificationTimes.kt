package app.billing

import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar

object NotificationTimes {

    // Function to find the notification time based on the conditions
    fun Long.getContinueLearningNotificationShowTime(): Long {
        // Calendar for tomorrow 12:00 AM
        val startTime = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }

        // Calendar for tomorrow 7:00 AM
        val endTime = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 7)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }

        // Check if the time is between 12:00 AM and 7:00 AM
        if (this > startTime.timeInMillis && this < endTime.timeInMillis) {
            // Get the following day at 10:00 PM

            return startTime.apply {
                add(Calendar.DAY_OF_MONTH, 0)
                set(Calendar.HOUR_OF_DAY, 22)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }.timeInMillis
        } else {
            return this
        }
    }

    /**
     * Times strictly between tomorrow 00:00 and 09:00 move to 09:00 of the day after. For example,
     * 02:00 tomorrow becomes 09:00 the next day. All other times are unchanged.
     */
    fun Long.getFinishAChapterNotificationShowTime(): Long {
        // Calendar for tomorrow 12:00 AM
        val startTime = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }

        // Calendar for tomorrow 9:00 AM
        val endTime = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 9)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }

        // Check if the time is between 12:00 AM and 9:00 AM
        if (this > startTime.timeInMillis && this < endTime.timeInMillis) {
            // Get the following day at 9:00 AM

            return startTime.apply {
                add(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 9)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }.timeInMillis
        } else
            return this
    }

    /**
     * Uses the device's default time zone and returns a value from 0 to 23.
     */
    fun Long.getHourOfDay(): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = this
        return calendar[Calendar.HOUR_OF_DAY]
    }

    /**
     * Returns the milliseconds left from now until this time
     */
    fun Long.getRemainingTimeForNotification(): Long {
        // The result is negative when this time has already passed.
        val currentTime = System.currentTimeMillis()
        return this - currentTime
    }

    /**
     * Keeps the hour and minute of time, moves to the next day of the year and returns the seconds
     * from now. Calendar is lenient, so day 366 of a non-leap year rolls into 1 January.
     */
    fun getStartTimeForDailyGoaNotification(time: Long): Long {
        // Generate time for next day

        val calendar: Calendar = Calendar.getInstance()
        calendar.setTimeInMillis(time)

        val nextDayOfYear = calendar.get(Calendar.DAY_OF_YEAR) + 1

        val nextHourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
        val nextMinute = calendar.get(Calendar.MINUTE)


        val nextDayCal = Calendar.getInstance()
        nextDayCal.set(Calendar.HOUR_OF_DAY, nextHourOfDay)
        nextDayCal.set(Calendar.MINUTE, nextMinute)
        nextDayCal.set(Calendar.DAY_OF_YEAR, nextDayOfYear)

        return (nextDayCal.timeInMillis - System.currentTimeMillis()) / 1000
    }

    /**
     * 79200 is 22 × 3600 seconds, so this is the seconds until 22:00 today. It is negative after
     * 22:00.
     */
    fun getStartTimeForDailyStrikeNotification(): Long {
        // Seconds from now until 10 PM today
        return LocalDate.now().atStartOfDay()
            .atZone(ZoneId.systemDefault())
            .toEpochSecond() + 79200 - (System.currentTimeMillis() / 1000)
    }

    /**
     * The receiver is the hour of day (0–23). Without dayOfYear, the result is today. Minutes and
     * seconds are cleared.
     */
    fun Int.getTimeInMillisFromHour(dayOfYear: Int? = null):
            Long {

        val calendar = Calendar.getInstance()
        dayOfYear?.let {
            calendar.set(Calendar.DAY_OF_YEAR, it)
        }
        calendar.set(Calendar.HOUR_OF_DAY, this)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)

        return calendar.timeInMillis
    }
}
