package com.ixnetor.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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

    /**
     * A time in milliseconds written with a SimpleDateFormat pattern, e.g. "yyyy.MM.dd".
     */
    public static String formatDateTime(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
