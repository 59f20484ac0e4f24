package com.torlarex.agecalculator.util;

import org.joda.time.DateTime;

import java.util.GregorianCalendar;

/**
 * AgeCalculationActivity keeps one; the screens do their own date arithmetic, and come here for
 * the year of a coming birthday.
 */
public class DateCalculator {

    /**
     * The first year from the given one that holds the birthday: 29 February is only in leap
     * years, so for it a common year moves on to the next leap year.
     */
    public static int birthdayYear(DateTime birthday, int year) {
        while (birthday.getMonthOfYear() == 2 && birthday.getDayOfMonth() == 29
                && !new GregorianCalendar().isLeapYear(year)) {
            year++;
        }
        return year;
    }
}
