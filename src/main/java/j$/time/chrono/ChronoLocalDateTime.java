/*
 * Contract for a date in some chronology combined with a time of day, with no zone; its shared
 * logic lives in ChronoLocalDateTime$_CC.
 */
package j$.time.chrono;

import j$.time.LocalTime;
import j$.time.ZoneOffset;
import j$.time.temporal.Temporal;
import j$.time.temporal.TemporalAdjuster;

public interface ChronoLocalDateTime extends Temporal, TemporalAdjuster, Comparable {
    LocalTime toLocalTime();

    ChronoLocalDate toLocalDate();
    long toEpochSecond(ZoneOffset zoneOffset);
    Chronology getChronology();

}
