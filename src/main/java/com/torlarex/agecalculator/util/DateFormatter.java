package com.torlarex.agecalculator.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Date and time texts. Months are zero-based, as Calendar and the pickers give them.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    /**
     * The time now as "HH:mm"; HomeActivity parses it around the ':'.
     */
    public static String currentTime() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    /**
     * "dd-MMM-yyyy", such as 05-Mar-2024; HomeActivity splits it on '-'.
     */
    public static String dateAndMonthYear(int year, int month, int day) {
        return format("dd-MMM-yyyy", year, month, day);
    }

    /**
     * The weekday name, such as Tuesday.
     */
    public static String dayText(int year, int month, int day) {
        return format("EEEE", year, month, day);
    }

    private static String format(String pattern, int year, int month, int day) {
        return new SimpleDateFormat(pattern, Locale.getDefault())
                .format(new GregorianCalendar(year, month, day).getTime());
    }
}
