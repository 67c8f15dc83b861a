/*
 * Static helpers that supply the shared behaviour of ChronoLocalDateTime, each taking the
 * date-time as its first argument. Each helper splits the value into a date, read as an epoch day
 * through a LocalDate cast, and a time, read as second-, nano- or nano-of-day, and then works on
 * those numbers. So comparisons and epoch conversions require toLocalDate to return a LocalDate.
 */
package j$.time.chrono;

import j$.time.Instant;
import j$.time.LocalDate;
import j$.time.ZoneOffset;
import j$.time.temporal.ChronoField;
import j$.time.temporal.ChronoUnit;
import j$.time.temporal.Temporal;
import j$.time.temporal.TemporalQueries;
import j$.time.temporal.TemporalQuery;
import j$.util.Objects;

public abstract class ChronoLocalDateTime$_CC {
    public static Chronology $default$getChronology(ChronoLocalDateTime dateTime) {
        return ((LocalDate) dateTime.toLocalDate()).getChronology();
    }

    /**
     * Zone and offset queries return null because a local date-time carries neither. Local time,
     * chronology and nanosecond precision are answered here, and any other query, including local
     * date, is handed to the query itself.
     */
    public static Object $default$query(ChronoLocalDateTime dateTime, TemporalQuery query) {
        if (query == TemporalQueries.zoneId() || query == TemporalQueries.zone() || query == TemporalQueries.offset()) {
            return null;
        }
        if (query == TemporalQueries.localTime()) {
            return dateTime.toLocalTime();
        }
        if (query == TemporalQueries.chronology()) {
            return dateTime.getChronology();
        }
        if (query == TemporalQueries.precision()) {
            return ChronoUnit.NANOS;
        }
        return query.queryFrom(dateTime);
    }

    public static Temporal $default$adjustInto(ChronoLocalDateTime dateTime, Temporal temporal) {
        // Writes the epoch day first and the nano-of-day second onto the target, so it takes this
        // value's date and then its time.
        return temporal.with(ChronoField.EPOCH_DAY, ((LocalDate) dateTime.toLocalDate()).toEpochDay()).with(ChronoField.NANO_OF_DAY, dateTime.toLocalTime().toNanoOfDay());
    }

    public static Instant $default$toInstant(ChronoLocalDateTime dateTime, ZoneOffset offset) {
        return Instant.ofEpochSecond(dateTime.toEpochSecond(offset), (long) dateTime.toLocalTime().getNano());
    }

    public static long $default$toEpochSecond(ChronoLocalDateTime dateTime, ZoneOffset offset) {
        Objects.requireNonNull(offset, "offset");
        // Example: epoch day 1 at 01:00 with offset +01:00 gives 86400 + 3600 - 3600 = 86400.
        // Nanoseconds are dropped here, and toInstant adds them back.
        return (((((LocalDate) dateTime.toLocalDate()).toEpochDay() * 86400) + ((long) dateTime.toLocalTime().toSecondOfDay())) - ((long) offset.getTotalSeconds()));
    }

    /**
     * Orders by date, then by time, and only when both tie by chronology, so equal moments in
     * different calendars still compare unequal.
     */
    public static int $default$compareTo(ChronoLocalDateTime dateTime, ChronoLocalDateTime other) {
        int cmp;
        int cmp2 = ((LocalDate) dateTime.toLocalDate()).compareTo(other.toLocalDate());
        if (cmp2 == 0 && (cmp2 = dateTime.toLocalTime().compareTo(other.toLocalTime())) == 0) {
            cmp = ((AbstractChronology) dateTime.getChronology()).compareTo(other.getChronology());

            cmp2 = cmp;
        }
        return cmp2;
    }

    /**
     * Ignores chronology and compares only epoch day, then nano-of-day: day 1 at 00:00 is after
     * day 0 at 23:59 because the day decides first.
     */
    public static boolean $default$isAfter(ChronoLocalDateTime dateTime, ChronoLocalDateTime other) {
        long epochDay = ((LocalDate) dateTime.toLocalDate()).toEpochDay();
        long otherEpochDay = ((LocalDate) other.toLocalDate()).toEpochDay();
        if (epochDay > otherEpochDay) {
            return true;
        }
        return epochDay == otherEpochDay && dateTime.toLocalTime().toNanoOfDay() > other.toLocalTime().toNanoOfDay();
    }

    public static boolean $default$isBefore(ChronoLocalDateTime dateTime, ChronoLocalDateTime other) {
        long epochDay = ((LocalDate) dateTime.toLocalDate()).toEpochDay();
        long otherEpochDay = ((LocalDate) other.toLocalDate()).toEpochDay();
        if (epochDay < otherEpochDay) {
            return true;
        }
        return epochDay == otherEpochDay && dateTime.toLocalTime().toNanoOfDay() < other.toLocalTime().toNanoOfDay();
    }
}
