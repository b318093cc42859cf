package com.EvlaLio.MSchat.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time stamps and their display text.
 */
public class TimeUtil {

    private static final String STRING_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";
    /**
     * Messages sent within this window count as sent too fast (see calc2Time).
     */
    private static final long FAST_WINDOW_MS = 10 * 1000;

    /**
     * @return now as text that sorts in time order (also what calc2Time reads)
     */
    public static String getStringTime() {
        return new SimpleDateFormat(STRING_TIME_PATTERN, Locale.US).format(new Date());
    }

    /**
     * @return today's date in China time (UTC+8), e.g. "2024-05-01"
     */
    public static String getChinaStringTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return format.format(new Date());
    }

    /**
     * @param start and end are getStringTime values
     * @return true when end is less than the fast-send window after start
     */
    public static boolean calc2Time(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat(STRING_TIME_PATTERN, Locale.US);
        try {
            return format.parse(end).getTime() - format.parse(start).getTime() < FAST_WINDOW_MS;
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    /**
     * @return the date of an epoch-milliseconds stamp, e.g. "2024-05-01"
     */
    public static String stampToDate(long stamp) {
        return stampToDate(stamp, "yyyy-MM-dd");
    }

    public static String stampToDate(long stamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(stamp));
    }

    /**
     * @param stamp epoch milliseconds as text
     * @return date and time, e.g. "2024-05-01 13:45", or "" when stamp is not a number
     */
    public static String stamp2Date(String stamp) {
        try {
            return stampToDate(Long.parseLong(stamp.trim()), "yyyy-MM-dd HH:mm");
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * @return a length in seconds as "mm:ss", or "h:mm:ss" from one hour up
     */
    public static String minuet3Time(int seconds) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
