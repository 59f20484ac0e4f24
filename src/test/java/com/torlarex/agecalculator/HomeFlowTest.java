/*
 * Robolectric tests that walk the home screen and the chain of calculation screens it leads to.
 * They cover picking dates and times, calculating the age, reading the zodiac, Chinese zodiac and
 * birthday screens, and opening the detail screens. Screens after home get the birthday and today
 * as Joda DateTime serializable extras, under birthday_date_time and today_date_time, built by
 * controller. The tests assert the texts shown and the intents each screen starts. AppToolsTest
 * also uses the static helpers and the BIRTHDAY and TODAY dates, so changing them affects both
 * files.
 */
package com.torlarex.agecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.torlarex.agecalculator.about.AboutActivity;
import com.torlarex.agecalculator.app.AgeCalculationActivity;
import com.torlarex.agecalculator.app.BirthdaysActivity;
import com.torlarex.agecalculator.app.ChineseZodiacCalculationActivity;
import com.torlarex.agecalculator.app.ChineseZodiacDetailsActivity;
import com.torlarex.agecalculator.app.ZodiacCalculationActivity;
import com.torlarex.agecalculator.app.ZodiacDetailsActivity;
import com.torlarex.agecalculator.moreapps.MoreAppsActivity;
import com.torlarex.agecalculator.promo.PromoFullScreenActivity;

import java.time.Duration;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeFlowTest {

    /**
     * Joda months are 1-based, so these are 20 Mar 1990 and 5 Jun 2024, both at midnight. The age
     * test below turns them into 34 years 2 months 16 days.
     */
    static final DateTime BIRTHDAY = new DateTime(1990, 3, 20, 0, 0);
    static final DateTime TODAY = new DateTime(2024, 6, 5, 0, 0);

    /**
     * setup() drives the activity through create, start and resume, so the extras are read and the
     * views filled before the controller is returned. Callers that later need destroy() keep the
     * controller rather than the activity.
     */
    static <T extends Activity> ActivityController<T> controller(Class<T> screen, DateTime birthday, DateTime today) {
        Intent intent = new Intent().putExtra("birthday_date_time", birthday).putExtra("today_date_time", today);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static <T extends Activity> T start(Class<T> screen, DateTime birthday, DateTime today) {
        return controller(screen, birthday, today).get();
    }

    /**
     * The cast is unchecked, so the id must name a TextView, or a subclass of it, in the current
     * layout.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a ripple view and lets its ripple delay run out. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * DatePickerDialog months are 0-based, so pickDate(1990, 2, 20) means 20 March. The picker is
     * whichever alert dialog opened last, so this must follow the tap that opened it.
     */
    private static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * The same latest-dialog rule as pickDate applies. The hour is on the 24-hour scale.
     */
    private static void pickTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void pickedBirthdayAndTodayReachTheAgeScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home, R.id.rv_birthday_date);
        // Month 2 is March and month 5 below is June, matching the 1-based Joda dates asserted at
        // the end.
        pickDate(1990, 2, 20);
        tap(home, R.id.rv_birthday_time);
        pickTime(8, 5);
        tap(home, R.id.rv_today_date);
        pickDate(2024, 5, 5);
        tap(home, R.id.rv_today_time);
        pickTime(12, 0);
        // Formats are the weekday name, a two-digit day, the short month with the year, and HH :
        // MM with a spaced colon. 20 Mar 1990 was a Tuesday and 5 Jun 2024 a Wednesday.
        assertEquals("Tuesday", text(home, R.id.tv_dob_day));
        assertEquals("20", text(home, R.id.tv_dob_date));
        assertEquals("Mar 1990", text(home, R.id.tv_dob_month_year));
        assertEquals("08 : 05", text(home, R.id.tv_dob_time));
        assertEquals("Wednesday", text(home, R.id.tv_today_day));
        assertEquals("05", text(home, R.id.tv_today_date));
        assertEquals("Jun 2024", text(home, R.id.tv_today_month_year));
        assertEquals("12 : 00", text(home, R.id.tv_today_time));

        tap(home, R.id.rv_calculate);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AgeCalculationActivity.class.getName(), next.getComponent().getClassName());
        // The picked times are joined to the dates, so the extras carry 08:05 and 12:00 instead of
        // midnight.
        assertEquals(new DateTime(1990, 3, 20, 8, 5), next.getSerializableExtra("birthday_date_time"));
        assertEquals(new DateTime(2024, 6, 5, 12, 0), next.getSerializableExtra("today_date_time"));
    }

    @Test
    public void homeMenuOpensAboutAndMoreApps() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // clickMenuItem goes through the options menu. Each started intent is consumed before the
        // next click, so the second read sees only the second launch.
        shadowOf(home).clickMenuItem(R.id.menu_about);
        assertEquals(AboutActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.menu_more_apps);
        assertEquals(MoreAppsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void birthdayNotBeforeTodayShowsTheSnackbar() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Moving today back to 1 Jan 2000 (month 0) relies on the home screen's starting birthday
        // not being before that date, so calculate refuses to go on.
        tap(home, R.id.rv_today_date);
        pickDate(2000, 0, 1);
        tap(home, R.id.rv_calculate);
        // No activity starts, and the snackbar carries birthday_future_hint.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.birthday_future_hint),
                text(home, com.google.android.material.R.id.snackbar_text));
    }

    @Test
    public void ageScreenShowsTheAgeAndMovesTheSecondsOn() {
        // The controller is kept so the screen can be destroyed later in the test.
        ActivityController<AgeCalculationActivity> controller = controller(AgeCalculationActivity.class, BIRTHDAY, TODAY);
        AgeCalculationActivity age = controller.get();
        // From 20 Mar to 20 May is 2 months; then 11 days to the end of May plus 5 in June make
        // 16. The totals are 34 × 12 + 2 = 410 months and 12496 days, so 12496 / 7 gives 1785
        // whole weeks. Hours are 12496 × 24 = 299904, and seconds are 299904 × 3600 = 1079654400.
        assertEquals("34 years 2 months 16 days", text(age, R.id.tv_overall_age));
        assertEquals("410", text(age, R.id.tv_total_months));
        assertEquals("1785", text(age, R.id.tv_total_weeks));
        assertEquals("12496", text(age, R.id.tv_total_days));
        assertEquals("299904", text(age, R.id.tv_total_hours));
        assertEquals("1079654400", text(age, R.id.tv_total_seconds));
        // the promo opens while it was never turned off
        assertEquals(PromoFullScreenActivity.class.getName(),
                shadowOf(age).getNextStartedActivity().getComponent().getClassName());

        // Idling 5.5 s of looper time lets five one-second ticks run, so the seconds move from
        // ...400 to ...405. The minutes stay at 299904 × 60 = 17994240, since five seconds add no
        // whole minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals("1079654405", text(age, R.id.tv_total_seconds));
        assertEquals("17994240", text(age, R.id.tv_total_minutes));
        // leaving the screen stops the totals
        controller.destroy();
        // After destroy no further tick may change the text, so the seconds stay at ...405
        // although five more seconds pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("1079654405", text(age, R.id.tv_total_seconds));

        // the month before today's lends its days: April's 30
        age = start(AgeCalculationActivity.class, BIRTHDAY, new DateTime(2024, 5, 5, 0, 0));
        // From 20 Mar to 20 Apr is 1 month; then the 10 days left in April's 30 plus 5 in May make
        // 15.
        assertEquals("34 years 1 months 15 days", text(age, R.id.tv_overall_age));
    }

    /**
     * Taps rv_next on the given screen and checks that it starts the expected class with BIRTHDAY
     * and TODAY passed through unchanged.
     */
    private static void assertHandsOnBothDates(Activity from, Class<?> to) {
        tap(from, R.id.rv_next);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        assertEquals(BIRTHDAY, next.getSerializableExtra("birthday_date_time"));
        assertEquals(TODAY, next.getSerializableExtra("today_date_time"));
    }

    @Test
    public void eachNextHandsOnBothDatesAndEachPreviousCloses() {
        AgeCalculationActivity age = start(AgeCalculationActivity.class, BIRTHDAY, TODAY);
        // This drains the promo intent the age screen starts on creation, so the next intent read
        // is the one from rv_next.
        shadowOf(age).getNextStartedActivity();
        assertHandsOnBothDates(age, ZodiacCalculationActivity.class);
        // Each following screen is started directly with the same dates, not from the intent just
        // checked.
        Activity zodiac = start(ZodiacCalculationActivity.class, BIRTHDAY, TODAY);
        assertHandsOnBothDates(zodiac, ChineseZodiacCalculationActivity.class);
        Activity chinese = start(ChineseZodiacCalculationActivity.class, BIRTHDAY, TODAY);
        assertHandsOnBothDates(chinese, BirthdaysActivity.class);
        Activity birthdays = start(BirthdaysActivity.class, BIRTHDAY, TODAY);
        // rv_previous must finish every screen of the chain. The class name labels a failing
        // assertion.
        for (Activity screen : new Activity[]{age, zodiac, chinese, birthdays}) {
            tap(screen, R.id.rv_previous);
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void zodiacScreenFindsTheSignAndOpensItsDetails() {
        // 21 Mar 1990 falls in Aries. The English line has a space on each side of the brackets,
        // and the date shows as dd-MMM-yyyy.
        ZodiacCalculationActivity aries = start(ZodiacCalculationActivity.class, new DateTime(1990, 3, 21, 0, 0), TODAY);
        assertEquals("Aries", text(aries, R.id.tv_zodiac_sign));
        assertEquals(" (Aries) ", text(aries, R.id.tv_zodiac_sign_english));
        assertEquals("21-Mar-1990", text(aries, R.id.tv_day_of_birth));

        ZodiacCalculationActivity capricorn = start(ZodiacCalculationActivity.class, new DateTime(1990, 1, 10, 0, 0), TODAY);
        assertEquals("Capricorn", text(capricorn, R.id.tv_zodiac_sign));
        tap(capricorn, R.id.rv_zodiac_sign);
        Intent details = shadowOf(capricorn).getNextStartedActivity();
        assertEquals(ZodiacDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The sign is handed on as a number and a name; the test asserts the pair this screen
        // sends for a 10 Jan birthday.
        assertEquals(9, details.getIntExtra("zodiac_number", -1));
        assertEquals("Capricorn", details.getStringExtra("zodiac_name"));
    }

    @Test
    public void chineseZodiacScreenFindsTheYearsSignAndOpensItsDetails() {
        ChineseZodiacCalculationActivity chinese = start(ChineseZodiacCalculationActivity.class, BIRTHDAY, TODAY);
        // A March 1990 birthday gives Horse. The next-birthday count of 288 is 25 days left in
        // June, 215 from July through January, 28 in February 2025 and 20 in March.
        assertEquals("Horse", text(chinese, R.id.tv_chinese_zodiac));
        assertEquals(" (Horse) ", text(chinese, R.id.tv_chinese_zodiac_english));
        // 5 Jun 2024 to 20 Mar 2025
        assertEquals("288", text(chinese, R.id.tv_next_birthday));
        tap(chinese, R.id.rv_chinese_zodiac_sign);
        Intent details = shadowOf(chinese).getNextStartedActivity();
        assertEquals(ChineseZodiacDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(10, details.getIntExtra("chinese_zodiac_number", -1));
        assertEquals("Horse", details.getStringExtra("chinese_zodiac_name"));
    }

    @Test
    public void leapDayBirthdaysListEveryFourthYear() {
        // For a 29 February birthday, seen from 1 Mar 2024 (after that year's date), the rows list
        // every fourth year from 2028. Row 10 is 2028 + 9 × 4 = 2064. 29 Feb 2028 is a Tuesday and
        // 29 Feb 2064 a Friday.
        BirthdaysActivity birthdays = start(BirthdaysActivity.class, new DateTime(1996, 2, 29, 8, 0),
                new DateTime(2024, 3, 1, 12, 0));
        assertEquals("29-Feb-2028", text(birthdays, R.id.tv_year_1));
        assertEquals("Tuesday", text(birthdays, R.id.tv_day_1));
        assertEquals("29-Feb-2032", text(birthdays, R.id.tv_year_2));
        assertEquals("29-Feb-2064", text(birthdays, R.id.tv_year_10));
        assertEquals("Friday", text(birthdays, R.id.tv_day_10));

        // in a common year the list and the count go on to the next leap year
        DateTime commonYear = new DateTime(2025, 1, 10, 12, 0);
        birthdays = start(BirthdaysActivity.class, new DateTime(1996, 2, 29, 8, 0), commonYear);
        assertEquals("29-Feb-2028", text(birthdays, R.id.tv_year_1));
        Activity chinese = start(ChineseZodiacCalculationActivity.class, new DateTime(1996, 2, 29, 8, 0), commonYear);
        assertEquals("1144", text(chinese, R.id.tv_next_birthday));
        // and so does the count once this leap year's birthday has passed
        chinese = start(ChineseZodiacCalculationActivity.class, new DateTime(1996, 2, 29, 8, 0), new DateTime(2024, 3, 1, 12, 0));
        assertEquals("1459", text(chinese, R.id.tv_next_birthday));
    }

    @Test
    public void detailScreensShowTheSignsTexts() {
        // Detail screens take the sign's number and name as extras. They show the name in brackets
        // with the matching description strings.
        Intent intent = new Intent().putExtra("zodiac_number", 9).putExtra("zodiac_name", "Capricorn");
        ZodiacDetailsActivity zodiac = Robolectric.buildActivity(ZodiacDetailsActivity.class, intent).setup().get();
        assertEquals("(Capricorn)", text(zodiac, R.id.tv_zodiac_value));
        assertEquals(zodiac.getString(R.string.capricorn_description_1), text(zodiac, R.id.tv_zodiac_desc_1));
        assertEquals(zodiac.getString(R.string.capricorn_description_5), text(zodiac, R.id.tv_zodiac_desc_5));

        intent = new Intent().putExtra("chinese_zodiac_number", 10).putExtra("chinese_zodiac_name", "Horse");
        ChineseZodiacDetailsActivity chinese = Robolectric.buildActivity(ChineseZodiacDetailsActivity.class, intent).setup().get();
        assertEquals("(Horse)", text(chinese, R.id.tv_zodiac_value));
        assertEquals(chinese.getString(R.string.horse_description_1), text(chinese, R.id.tv_zodiac_desc_1));
        assertEquals(chinese.getString(R.string.horse_description_5), text(chinese, R.id.tv_zodiac_desc_5));
        // rv_back finishes the detail screen.
        chinese.findViewById(R.id.rv_back).performClick();
        assertTrue(chinese.isFinishing());
    }
}
