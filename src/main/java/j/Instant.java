/*
 * An immutable point on the time line, kept as whole seconds counted from EPOCH plus a nanosecond
 * part, with factories from epoch seconds, epoch milliseconds, ISO text and other temporal
 * objects. The numeric factories and the ChronoField and ChronoUnit paths of with and plus end in
 * create, which range-checks the seconds and hands back the shared EPOCH for zero. Reads,
 * replacements and arithmetic follow the Temporal protocol: ChronoField and ChronoUnit cases are
 * handled here, and other fields, units and queries are passed to their own adjustInto, addTo,
 * getFrom or queryFrom. Changes build a new instance, or return this one when nothing changes.
 */
package j$.time;

import j$.time.format.DateTimeFormatter;
import j$.time.temporal.ChronoField;
import j$.time.temporal.ChronoUnit;
import j$.time.temporal.Temporal;
import j$.time.temporal.TemporalAccessor;
import j$.time.temporal.TemporalAdjuster;
import j$.time.temporal.TemporalField;
import j$.time.temporal.TemporalQuery;
import j$.time.temporal.TemporalUnit;
import j$.time.temporal.UnsupportedTemporalTypeException;
import j$.time.temporal.ValueRange;
import j$.time.temporal.k_2;

import java.io.Serializable;

public final class Instant implements Temporal, TemporalAdjuster, Comparable<Instant>, Serializable {
    /**
     * The shared zero instant; create returns this object whenever both parts are zero, so
     * ofEpochSecond(0) yields this same instance.
     */
    public static final Instant EPOCH = new Instant(0L, 0);

    /**
     * Whole seconds from EPOCH, negative before it, kept within the limits create enforces.
     */
    private final long seconds;

    /**
     * Nanoseconds on top of seconds; the micro and milli fields are read from it by integer
     * division.
     */
    private final int nanos;

    // Checks that the minimum and maximum supported instants can be created.
    static {
        ofEpochSecond(-31557014167219200L, 0L);
        ofEpochSecond(31556889864403199L, 999999999L);
    }

    private Instant(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }

    public static Instant now() {
        d_2.b();
        // Built from System.currentTimeMillis, so the nanos of the result are a whole number of
        // milliseconds.
        return ofEpochMilli(System.currentTimeMillis());
    }

    private static Instant create(long l, int i) {
        // The OR is zero only when both arguments are zero, which routes the zero instant to the
        // shared EPOCH.
        if ((l | i) == 0) {
            return EPOCH;
        }
        // Seconds outside the limits that the static block builds fail with DateTimeException.
        if (l < -31557014167219200L || l > 31556889864403199L) {
            throw new DateTimeException("Instant exceeds minimum or maximum instant");
        }
        return new Instant(l, i);
    }

    public static Instant parse(CharSequence charSequence) {
        // Reads the text with the ISO_INSTANT formatter, the same one toString writes with.
        return (Instant) DateTimeFormatter.ISO_INSTANT.parse(charSequence, new h_2(0));
    }

    public static Instant from(TemporalAccessor temporalAccessor) {
        // An Instant is returned as is; null fails the instanceof test and then throws
        // NullPointerException below.
        if (temporalAccessor instanceof Instant) {
            return (Instant) temporalAccessor;
        }
        if (temporalAccessor == null) {
            throw new NullPointerException("temporal");
        }
        try {
            return ofEpochSecond(temporalAccessor.getLong(ChronoField.INSTANT_SECONDS), temporalAccessor.get(ChronoField.NANO_OF_SECOND));
        } catch (DateTimeException e) {
            throw new DateTimeException("Unable to obtain Instant from TemporalAccessor: " + temporalAccessor + " of type " + temporalAccessor.getClass().getName(), e);
        }
    }

    public static Instant ofEpochMilli(long epochMilli) {
        // The within-second part is multiplied by 1_000_000 to turn milliseconds into nanos before
        // create.
        return create(a_2.f(epochMilli, 1000L), (int) a_2.d(epochMilli, 1000L) * 1000000);
    }

    public static Instant ofEpochSecond(long epochSecond) {
        return create(epochSecond, 0);
    }

    public static Instant ofEpochSecond(long epochSecond, long nanoAdjustment) {
        return create(a_2.c(epochSecond, a_2.f(nanoAdjustment, 1000000000L)), (int) a_2.d(nanoAdjustment, 1000000000L));
    }

    private Instant plus(long amountToAdd, long nanosToAdd) {
        // Adding nothing returns this instance unchanged.
        if ((amountToAdd | nanosToAdd) == 0) {
            return this;
        }
        // Whole seconds inside nanosToAdd move into the seconds; Java's division and remainder
        // keep the dividend's sign, so -1_500_000_000 nanos gives -1 second and a remainder of
        // -500_000_000.
        long newSeconds = a_2.c(a_2.c(seconds, amountToAdd), nanosToAdd / 1000000000L);
        long nanoRemainder = nanosToAdd % 1000000000L;
        // The remainder plus the current nanos can be negative or pass one second, e.g.
        // 900_000_000 + 500_000_000, so it goes to ofEpochSecond as a nano adjustment rather than
        // being stored directly.
        return ofEpochSecond(newSeconds, nanos + nanoRemainder);
    }

    public OffsetDateTime atOffset(ZoneOffset zoneOffset) {
        return OffsetDateTime.ofInstant(this, zoneOffset);
    }

    @Override
    public final Temporal with(long value, TemporalField field) {
        if (!(field instanceof ChronoField)) {
            return (Instant) field.adjustInto(this, value);
        }
        ChronoField chronoField = (ChronoField) field;
        chronoField.m(value);
        switch (chronoField) {
            case NANO_OF_SECOND:
                // Each case returns this when the value already matches, and otherwise builds a
                // new instance through create that keeps the other part.
                if (value != ((long) nanos)) {
                    return create(seconds, (int) value);
                }
                return this;
            case MICRO_OF_SECOND: {
                // Micros become nanos by times 1000, so 250 gives 250_000; the millis case uses
                // 1_000_000, so 7 gives 7_000_000. The old nanos are replaced entirely.
                int nanosFromMicros = ((int) value) * 1000;
                if (nanosFromMicros != nanos) {
                    return create(seconds, nanosFromMicros);
                }
                return this;
            }
            case MILLI_OF_SECOND: {
                int nanosFromMillis = ((int) value) * 1000000;
                if (nanosFromMillis != nanos) {
                    return create(seconds, nanosFromMillis);
                }
                return this;
            }
            case INSTANT_SECONDS:
                // New seconds go through create, so they are bounds-checked.
                if (value != seconds) {
                    return create(value, nanos);
                }
                return this;
            default:
                throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
    }

    @Override
    public final int get(TemporalField field) {
        if (field instanceof ChronoField) {

            // Integer division truncates: for nanos 123_456_789 the micro field is 123_456 and the
            // milli field 123.
            switch ((ChronoField) field) {
                case NANO_OF_SECOND:
                    return nanos;
                case MICRO_OF_SECOND:
                    return nanos / 1000;
                case MILLI_OF_SECOND:
                    return nanos / 1000000;
                case INSTANT_SECONDS:
                    ChronoField.INSTANT_SECONDS.k(seconds);
                    break;
            }
            // Any ChronoField not returned above, INSTANT_SECONDS included, ends here; getLong is
            // the call that returns the seconds.
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        // Other fields read their value through getFrom, and ValueRange.checkValidIntValue throws
        // if it falls outside the range or doesn't fit an int.
        return k_2.c(this, field).checkValidIntValue(field.getFrom(this), field);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean isEqual = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Instant)) {
            return false;
        }
        Instant instant = (Instant) obj;
        // Equal only when both seconds and nanos match.
        if (!(seconds == instant.seconds && nanos == instant.nanos)) {
            isEqual = false;
        }
        return isEqual;
    }

    @Override
    public final Temporal with(LocalDate localDate) {
        return (Instant) localDate.adjustInto(this);
    }

    public long getEpochSecond() {
        return seconds;
    }

    @Override
    public final ValueRange range(TemporalField temporalField) {
        return k_2.c(this, temporalField);
    }

    @Override
    public final int hashCode() {
        long secs = seconds;
        // XOR of the high and low 32 bits folds the seconds into an int, then nanos * 51 is added;
        // seconds 1 and nanos 2 give 102 + 1 = 103.
        return (nanos * 51) + ((int) (secs ^ (secs >>> 32)));
    }

    @Override
    public final Temporal plus(long amountToAdd, TemporalUnit temporalUnit) {
        Instant instant;
        if (!(temporalUnit instanceof ChronoUnit)) {
            // Units outside ChronoUnit add themselves through addTo.
            return (Instant) temporalUnit.addTo(this, amountToAdd);
        }
        switch ((ChronoUnit) temporalUnit) {
            case NANOS:
                instant = plus(0L, amountToAdd);
                break;
            case MICROS:
                // Split into whole seconds and leftover nanos: 2_500_000 micros gives 2 seconds
                // and 500_000_000 nanos; with millis, 1500 gives 1 second and 500_000_000 nanos.
                instant = plus(amountToAdd / 1000000L, (amountToAdd % 1000000L) * 1000L);
                break;
            case MILLIS:
                instant = plus(amountToAdd / 1000, (amountToAdd % 1000) * 1000000);
                break;
            default:
                // Larger units turn into seconds at 60, 3600, 43200 and 86400 per unit, so a day
                // is a fixed 86400 seconds.
                switch ((ChronoUnit) temporalUnit) {
                    case SECONDS:
                        instant = plusSeconds(amountToAdd);
                        break;
                    case MINUTES:
                        instant = plusSeconds(a_2.e(amountToAdd, 60));
                        break;
                    case HOURS:
                        instant = plusSeconds(a_2.e(amountToAdd, 3600));
                        break;
                    case HALF_DAYS:
                        instant = plusSeconds(a_2.e(amountToAdd, 43200));
                        break;
                    case DAYS:
                        instant = plusSeconds(a_2.e(amountToAdd, 86400));
                        break;
                    default:
                        // Any other ChronoUnit, such as WEEKS, is rejected.
                        throw new UnsupportedTemporalTypeException("Unsupported unit: " + temporalUnit);
                }
        }
        return instant;
    }

    @Override
    public final Temporal adjustInto(Temporal temporal) {
        // Copies the seconds first and then the nanos onto the target through its with method.
        return temporal.with(seconds, ChronoField.INSTANT_SECONDS).with(nanos, ChronoField.NANO_OF_SECOND);
    }

    @Override
    public final boolean isSupported(TemporalField temporalField) {
        boolean supported = true;
        if (temporalField instanceof ChronoField) {
            if (temporalField != ChronoField.INSTANT_SECONDS && temporalField != ChronoField.NANO_OF_SECOND && temporalField != ChronoField.MICRO_OF_SECOND && temporalField != ChronoField.MILLI_OF_SECOND) {
                supported = false;
            }
            return supported;
        } else if (temporalField == null || !temporalField.isSupportedBy(this)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final long getLong(TemporalField temporalField) {
        int value;
        if (!(temporalField instanceof ChronoField)) {
            return temporalField.getFrom(this);
        }

        switch ((ChronoField) temporalField) {
            case NANO_OF_SECOND:
                value = nanos;
                break;
            case MICRO_OF_SECOND:
                value = nanos / 1000;
                break;
            case MILLI_OF_SECOND:
                value = nanos / 1000000;
                break;
            case INSTANT_SECONDS:
                // Unlike get, the seconds come back whole as a long.
                return seconds;
            default:
                throw new UnsupportedTemporalTypeException("Unsupported field: " + temporalField);
        }
        return (long) value;
    }

    @Override
    public final Object query(TemporalQuery temporalQuery) {
        // This query is answered with ChronoUnit.NANOS, the six below with null, and any other
        // goes to its own queryFrom.
        if (temporalQuery == k_2.i()) {
            return ChronoUnit.NANOS;
        }
        if (temporalQuery == k_2.d() || temporalQuery == k_2.k() || temporalQuery == k_2.j() || temporalQuery == k_2.h() || temporalQuery == k_2.e() || temporalQuery == k_2.f()) {
            return null;
        }
        return temporalQuery.queryFrom(this);
    }

    @Override
    public final int compareTo(Instant instant) {
        // Orders by seconds first, and by nanos only on a tie.
        int compare = Long.compare(seconds, instant.seconds);
        if (compare != 0) {
            return compare;
        }
        return nanos - instant.nanos;
    }

    public final int getNano() {
        return nanos;
    }

    public long toEpochMilli() {
        long millis;
        int millisOfSecond;
        // For a negative second with a positive nano part, the second is moved up by one and 1000
        // is taken from the millisecond part: seconds -1 and nanos 500_000_000 give second 0 and
        // millisecond part -500.
        if (seconds < 0 && nanos > 0) {
            millis = a_2.e(seconds + 1, 1000);
            millisOfSecond = (nanos / 1000000) + (-1000);
        } else {
            millis = a_2.e(seconds, 1000);
            millisOfSecond = nanos / 1000000;
        }
        return a_2.c(millis, millisOfSecond);
    }

    @Override
    public final String toString() {
        return DateTimeFormatter.ISO_INSTANT.format(this);
    }

    public final Instant plusSeconds(long amountToAdd) {
        return plus(amountToAdd, 0L);
    }
}
