package app.billing

import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.TimeZone

// Function to convert a UTC timestamp string into epoch milliseconds
fun String.getNextCrystalRefillDate(): Long {
    // Parse the input string into a Date object
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
    // The trailing 'Z' is matched as literal text, so the zone is set to UTC. Otherwise the device
    // zone would shift the result.
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    // The input must match the pattern exactly, including milliseconds. If it does not, parse
    // throws ParseException.
    val inputDate = dateFormat.parse(this)

    // Convert the Date object to milliseconds
    val timestamp = inputDate?.time ?: 0L

    return timestamp
}

/**
 * Null or empty input gives an empty string.
 */
fun String?.getPremiumSubscriptionValidityDate(): String {
    if (this == null || this.isEmpty()) {
        return ""
    }

// Parse the input date string into a ZonedDateTime instance
    val zonedDateTime = ZonedDateTime.parse(this)

// Convert to UTC timezone
    val utcZoneId = ZoneId.of("UTC")
    // The formatted day is the UTC day, which can differ from the user's local day near midnight.
    val utcZonedDateTime = zonedDateTime.withZoneSameInstant(utcZoneId)

// Define a formatter for the desired output format
    val outputFormatter = DateTimeFormatter.ofPattern("dd MMMM yyyy")

// Format the date in the desired output format
    val formattedDate = utcZonedDateTime.format(outputFormatter)

    return formattedDate
}
