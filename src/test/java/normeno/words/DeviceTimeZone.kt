package normeno.words

import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.TimeZone

/**
 * The device's time zone, which the app's local times come from: Calendar, LocalDate and ZonedDateTime read the JVM's
 * default zone. (The clock itself, System.currentTimeMillis, is the machine's in the app's code: Robolectric fakes it
 * only in the classes it instruments.)
 */
object DeviceTimeZone {
    /**
     * Sets the zone in which it is now [hour]:mm (the minutes the machine's clock reads), whatever the machine's own
     * zone and hour: a fixed offset from UTC, so no daylight-saving change moves it in the days ahead either.
     */
    fun atLocalHour(hour: Int) {
        val utcHour = OffsetDateTime.now(ZoneOffset.UTC).hour
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(Math.floorMod(hour - utcHour + 12, 24) - 12)))
    }
}
