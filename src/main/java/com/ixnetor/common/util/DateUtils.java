package com.ixnetor.common.util;

/**
 * Date and duration conversions.
 */
public class DateUtils {

    private static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;

    /**
     * Whole days in a duration of milliseconds (the server sends durations already rounded to days).
     */
    public static long millSecondsToDay(long millSeconds) {
        return millSeconds / MILLIS_PER_DAY;
    }
}
