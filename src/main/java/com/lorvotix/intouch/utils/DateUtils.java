/*
 * Converts between epoch-millisecond timestamps and threeten local dates and times, always using
 * the device's current default time zone. It also tests whether two timestamps fall on the same or
 * adjacent UTC days.
 */
package com.lorvotix.intouch.utils;

import java.util.concurrent.TimeUnit;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.Month;
import org.threeten.bp.ZoneId;

public class DateUtils {
    /**
     * The date depends on the device zone: the same instant can fall on different calendar days in
     * different zones.
     */
    public static LocalDate localDateFromTimestamp(long timestamp) {
        return Instant.ofEpochMilli(timestamp)
                .atZone(ZoneId.systemDefault())
                .toLocalDate();
    }

    /**
     * A null timestamp yields the given fallback date instead of failing on unboxing.
     */
    public static LocalDate localDateFromTimestamp(Long timestamp, int defaultYear, Month defaultMonth, int defaultDay) {
        return timestamp != null ? localDateFromTimestamp(timestamp) : LocalDate.of(defaultYear, defaultMonth, defaultDay);
    }

    public static LocalTime localTimeFromTimestamp(long timestamp) {
        return Instant.ofEpochMilli(timestamp)
                .atZone(ZoneId.systemDefault())
                .toLocalTime();
    }

    /**
     * Returns midnight at the start of the date in the default zone. If that midnight falls in a
     * daylight-saving gap, java.time moves it later by the length of the gap.
     */
    public static long toLocalTimestamp(LocalDate ld) {
        LocalDateTime ldt = LocalDateTime.of(ld.getYear(), ld.getMonth(), ld.getDayOfMonth(), 0, 0);
        return ldt.atZone(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli();
    }

    public static long toLocalTimestamp(LocalDate ld, LocalTime lt) {
        LocalDateTime ldt = LocalDateTime.of(ld, lt);
        return ldt.atZone(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli();
    }

    public static long toLocalTimestamp(LocalDateTime ldt) {
        return ldt.atZone(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli();
    }

    /**
     * Day indexes are whole UTC days since the epoch, not local days. The end may fall on the same
     * UTC day as the start or on the next one. Start 1,000 ms is day 0, so the limit is 1. An end
     * of 90,000,000 ms is day 1 and passes; 172,800,000 ms is day 2 and fails.
     */
    public static boolean isInOneDay(long timestampStart, long timestampEnd) {
        int daysCountStart = (int) TimeUnit.MILLISECONDS.toDays(timestampStart) + 1;
        int daysCountEnd = (int) TimeUnit.MILLISECONDS.toDays(timestampEnd);
        return daysCountEnd <= daysCountStart;
    }
}
