/*
 * Formats millisecond times as text and derives the first and last millisecond of a month, quarter
 * or year in the device's time zone. startOfDay truncates a time to midnight on a Calendar; the
 * other bounds build on it by moving to the month's first day, then stepping whole months or
 * years. Each "last" value is the next period's start minus one millisecond.
 */
package com.cg.baseproject.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as "yyyy-MM-dd" texts and period bounds in milliseconds (local time).
 */
public class DateUtils {

    private static final String DATE = "yyyy-MM-dd";

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String getTime(long time, String pattern) {
        return format(new Date(time), pattern);
    }

    /**
     * "yyyy-MM-dd"
     */
    public static String getTime(long time) {
        return getTime(time, DATE);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"
     */
    public static String getDetailTime(long time) {
        return getTime(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Whether the date one ("yyyy-MM-dd") is after the date two; false when either cannot be read.
     */
    public static boolean isDateOneBigger(String one, String two) {
        SimpleDateFormat format = new SimpleDateFormat(DATE, Locale.getDefault());
        try {
            // after is strict, so two equal dates give false.
            return format.parse(one).after(format.parse(two));
        } catch (ParseException e) {
            return false;
        }
    }

    public static long getFirstDayOfMonth(long time) {
        Calendar c = startOfDay(time);
        // Day 1 keeps the year and month, so 15 May 14:30 becomes 1 May 00:00.
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    public static long getLastDayOfMonth(long time) {
        Calendar c = startOfDay(getFirstDayOfMonth(time));
        c.add(Calendar.MONTH, 1);
        // Going to the next month's start and subtracting 1 ms handles any month length, so any
        // day in May gives 31 May 23:59:59.999.
        return c.getTimeInMillis() - 1;
    }

    public static long getFirstDayOfQuarter(long time) {
        Calendar c = startOfDay(getFirstDayOfMonth(time));
        // Integer division maps the month index (0 = January) to the first month of its quarter:
        // August (7) gives 7 / 3 * 3 = 6, which is July.
        c.set(Calendar.MONTH, c.get(Calendar.MONTH) / 3 * 3);
        return c.getTimeInMillis();
    }

    public static long getLastDayOfQuarter(long time) {
        Calendar c = startOfDay(getFirstDayOfQuarter(time));
        // For the July quarter, three months on minus 1 ms is 30 September 23:59:59.999.
        c.add(Calendar.MONTH, 3);
        return c.getTimeInMillis() - 1;
    }

    public static long getTimeOfYearStart() {
        // Starts from the first of the current month, so setting January gives 1 January of this
        // year at midnight.
        Calendar c = startOfDay(getFirstDayOfMonth(System.currentTimeMillis()));
        c.set(Calendar.MONTH, Calendar.JANUARY);
        return c.getTimeInMillis();
    }

    public static long getTimeOfYearEnd() {
        Calendar c = startOfDay(getTimeOfYearStart());
        c.add(Calendar.YEAR, 1);
        return c.getTimeInMillis() - 1;
    }

    private static Calendar startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
