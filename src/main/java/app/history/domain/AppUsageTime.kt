/*
 * Holds one usage record: a date, an OnResumeTime value and a duration.
 */
package app.history.domain

data class AppUsageTime(val date: Long, val OnResumeTime: Long, val duration: Long)
