/*
 * Robolectric tests for SummaryActivity and the screens it opens. They cover age totals and
 * upcoming birthdays, the ticking totals, the western and Chinese sign screens, and the horoscope
 * screen with its feeds. Horoscope tests start a local HoroscopeFeedServer and point the JVM-wide
 * http.proxyHost and http.proxyPort properties at it, so the feed requests reach that server.
 * tearDown stops the server and clears both properties after every test. Feed URLs are read from
 * static fields of HoroscopeFeeds, which a card or row click sets.
 */
package com.torlarex.agecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.torlarex.agecalculator.horoscope.AllHoroscopeActivity;
import com.torlarex.agecalculator.horoscope.HoroscopeActivity;

import common.data.feeds.horoscope.HoroscopeFeeds;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import rss.HoroscopeFeedServer;

@RunWith(RobolectricTestRunner.class)
public class SummaryActivityTest {

    /**
     * Set only by the horoscope tests; it stays null elsewhere, so tearDown has nothing to stop.
     */
    private HoroscopeFeedServer feeds;

    @After
    public void tearDown() {
        if (feeds != null) {
            feeds.stop();
        }
        // System properties outlive the test, so leaving them set would send later HTTP requests
        // in the same JVM to a closed port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static ActivityController<SummaryActivity> summaryController(DateTime birthday, DateTime today) {
        Intent intent = new Intent()
                .putExtra("birthday_date_time", birthday).putExtra("today_date_time", today);
        return Robolectric.buildActivity(SummaryActivity.class, intent).setup();
    }

    private static SummaryActivity summary(DateTime birthday, DateTime today) {
        return summaryController(birthday, today).get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view and returns the intent it started, consuming it from the queue. The result
     * is null if the click started nothing.
     */
    private static Intent clickAndGetIntent(SummaryActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void summaryShowsAgeTotalsBirthdaysAndSigns() {
        // From 31 Jan to 10 Mar, the months are 3 − 1 − 1 = 1 and the days are 10 + 29 − 31 = 8.
        // The totals add the two hours between 10:00 and 12:00: 8805 × 24 + 2 = 211322 hours, × 60
        // = 12679320 minutes, × 60 = 760759200 seconds.
        SummaryActivity activity = summary(new DateTime(2000, 1, 31, 10, 0), new DateTime(2024, 3, 10, 12, 0));
        // February 2024, the month before today's, lends its 29 days
        assertEquals("24 years 1 months 8 days", text(activity, R.id.tv_overall_age));
        assertEquals("289", text(activity, R.id.tv_total_months));
        assertEquals("1257", text(activity, R.id.tv_total_weeks));
        assertEquals("8805", text(activity, R.id.tv_total_days));
        assertEquals("211322", text(activity, R.id.tv_total_hours));
        assertEquals("12679320", text(activity, R.id.tv_total_minutes));
        assertEquals("760759200", text(activity, R.id.tv_total_seconds));
        // The rows list the next five birthdays from 2025. 31 Jan is a Friday in 2025 and moves on
        // one weekday a year, until the leap day of 2028 pushes 2029 on by two, to Wednesday.
        int[] years = {R.id.tv_year_1, R.id.tv_year_2, R.id.tv_year_3, R.id.tv_year_4, R.id.tv_year_5};
        int[] days = {R.id.tv_day_1, R.id.tv_day_2, R.id.tv_day_3, R.id.tv_day_4, R.id.tv_day_5};
        String[] weekdays = {"Friday", "Saturday", "Sunday", "Monday", "Wednesday"};
        for (int i = 0; i < 5; i++) {
            assertEquals("31-Jan-" + (2025 + i), text(activity, years[i]));
            assertEquals(weekdays[i], text(activity, days[i]));
        }
        // The count and its unit are joined with no space.
        assertEquals("326days", text(activity, R.id.tv_next_birthday));
        // 31 Jan 2000 gives Aquarius, and the year 2000 gives Dragon.
        assertEquals("Aquarius", text(activity, R.id.tv_zodiac_result));
        assertEquals("Dragon", text(activity, R.id.tv_chinese_zodiac));
    }

    @Test
    public void totalsRunOnWhileTheSummaryIsShown() throws InterruptedException {
        ActivityController<SummaryActivity> controller =
                summaryController(new DateTime(2000, 1, 31, 10, 0), new DateTime(2024, 3, 10, 12, 0));
        SummaryActivity activity = controller.get();
        // Idling only runs the posted refresh. The real sleep lets wall-clock time pass, so the
        // refreshed total can exceed the starting 760759200.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(Long.parseLong(text(activity, R.id.tv_total_seconds)) > 760759200L);
        // a minute on, the seconds count the whole minute
        activity.stopwatch.startTime -= 60000;
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(Long.parseLong(text(activity, R.id.tv_total_seconds)) > 760759260L);
        // leaving the screen ends the refresh loop
        controller.destroy();
        // After destroy the handler must hold no pending message with that what code, so no
        // refresh stays queued.
        assertFalse(activity.timerHandler.hasMessages(102));
    }

    @Test
    public void leapDayBirthdaysAreFourYearsApart() {
        // Seen from 10 Jan 2024, before that year's 29 February, the first row is 2024 itself and
        // the rows step four years, so row 5 is 2024 + 4 × 4 = 2040. 29 Feb 2024 is a Thursday and
        // 29 Feb 2040 a Wednesday.
        SummaryActivity activity = summary(new DateTime(1996, 2, 29, 8, 0), new DateTime(2024, 1, 10, 12, 0));
        assertEquals("29-Feb-2024", text(activity, R.id.tv_year_1));
        assertEquals("Thursday", text(activity, R.id.tv_day_1));
        assertEquals("29-Feb-2028", text(activity, R.id.tv_year_2));
        assertEquals("29-Feb-2040", text(activity, R.id.tv_year_5));
        assertEquals("Wednesday", text(activity, R.id.tv_day_5));

        // in a common year the rows and the count go on to the next leap year
        activity = summary(new DateTime(1996, 2, 29, 8, 0), new DateTime(2025, 6, 10, 12, 0));
        assertEquals("29-Feb-2028", text(activity, R.id.tv_year_1));
        assertEquals("993days", text(activity, R.id.tv_next_birthday));
        // and so does the count once this leap year's birthday has passed
        activity = summary(new DateTime(1996, 2, 29, 8, 0), new DateTime(2024, 3, 10, 12, 0));
        assertEquals("1450days", text(activity, R.id.tv_next_birthday));
    }

    @Test
    public void cardsOpenTheSignScreensWithTheirExtras() {
        SummaryActivity activity = summary(new DateTime(2000, 1, 31, 10, 0), new DateTime(2024, 3, 10, 12, 0));
        Intent zodiac = clickAndGetIntent(activity, R.id.cv_zodiac);
        assertEquals(ZodiacActivity.class.getName(), zodiac.getComponent().getClassName());
        // The sign screens receive a number and a name; the asserted numbers are the ones the
        // summary sends for Aquarius and Dragon.
        assertEquals(10, zodiac.getIntExtra("zodiac_number", -1));
        assertEquals("Aquarius", zodiac.getStringExtra("zodiac_name"));

        Intent chinese = clickAndGetIntent(activity, R.id.cv_chinese_zodiac);
        assertEquals(ChineseZodiacActivity.class.getName(), chinese.getComponent().getClassName());
        assertEquals(8, chinese.getIntExtra("chinese_zodiac_number", -1));
        assertEquals("Dragon", chinese.getStringExtra("chinese_zodiac_name"));

        Intent horoscope = clickAndGetIntent(activity, R.id.cv_horoscope);
        assertEquals(HoroscopeActivity.class.getName(), horoscope.getComponent().getClassName());
        assertEquals("Aquarius", horoscope.getStringExtra("zodiac_name"));
        // the summary hands its sign's feeds to the horoscope screen
        assertTrue(HoroscopeFeeds.dailyUrl.contains("sign=Aquarius"));
        assertTrue(HoroscopeFeeds.yearlyUrl.contains("sign=Aquarius"));
    }

    @Test
    public void signScreensShowTheChosenSign() {
        Intent intent = new Intent().putExtra("zodiac_number", 10).putExtra("zodiac_name", "Aquarius");
        ZodiacActivity zodiac = Robolectric.buildActivity(ZodiacActivity.class, intent).setup().get();
        // The name is shown in brackets without spaces, and the descriptions come from that sign's
        // string resources.
        assertEquals("(Aquarius)", text(zodiac, R.id.tv_zodiac_value));
        assertEquals(zodiac.getString(R.string.aquarius_description_1), text(zodiac, R.id.tv_zodiac_desc_1));
        assertEquals(zodiac.getString(R.string.aquarius_description_5), text(zodiac, R.id.tv_zodiac_desc_5));
        zodiac.findViewById(R.id.rv_back).performClick();
        assertTrue(zodiac.isFinishing());

        intent = new Intent().putExtra("chinese_zodiac_number", 8).putExtra("chinese_zodiac_name", "Dragon");
        ChineseZodiacActivity chinese = Robolectric.buildActivity(ChineseZodiacActivity.class, intent).setup().get();
        assertEquals("(Dragon)", text(chinese, R.id.tv_zodiac_value));
        assertEquals(chinese.getString(R.string.dragon_description_1), text(chinese, R.id.tv_zodiac_desc_1));
        assertEquals(chinese.getString(R.string.dragon_description_5), text(chinese, R.id.tv_zodiac_desc_5));
        chinese.findViewById(R.id.rv_back).performClick();
        assertTrue(chinese.isFinishing());
    }

    /**
     * Builds the summary for the Aquarius birthday and starts the horoscope screen from the intent
     * its card produced. The feed fields are therefore the ones that click set.
     */
    private HoroscopeActivity horoscopeFromSummary() {
        SummaryActivity activity = summary(new DateTime(2000, 1, 31, 10, 0), new DateTime(2024, 3, 10, 12, 0));
        Intent intent = clickAndGetIntent(activity, R.id.cv_horoscope);
        return Robolectric.buildActivity(HoroscopeActivity.class, intent).setup().get();
    }

    /**
     * Polls up to 200 times, 25 ms apart (about 5 s), idling the main looper each time so results
     * posted from the loading work are delivered. On timeout it returns silently and leaves the
     * assertions that follow to fail.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void horoscopeShowsTheFeedsOfTheSummarySign() throws Exception {
        // port() gives the port the server is listening on, used below for the proxy setting.
        feeds = new HoroscopeFeedServer(0);
        feeds.start();
        // The feed URLs are plain http, so with these proxy settings the requests go to the local
        // server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + feeds.port());

        HoroscopeActivity horoscope = horoscopeFromSummary();
        // Waits until the yearly description is filled before reading any field.
        waitFor(() -> horoscope.yearlyDescription.length() > 0);
        assertEquals("Aquarius Daily Horoscope", text(horoscope, R.id.tv_title_daily));
        assertEquals("The daily reading for Aquarius.", text(horoscope, R.id.tv_description_daily));
        assertEquals("Aquarius Weekly Horoscope", text(horoscope, R.id.tv_title_weekly));
        assertEquals("The monthly reading for Aquarius.", text(horoscope, R.id.tv_description_monthly));
        assertEquals("Aquarius Yearly Horoscope", text(horoscope, R.id.tv_title_yearly));
        assertEquals("The yearly reading for Aquarius.", text(horoscope, R.id.tv_description_yearly));
    }

    @Test
    public void horoscopeWithoutItsServerShowsTheErrorToast() throws Exception {
        // Starting and then stopping the server leaves a local port with nothing listening, so the
        // proxied requests fail and the screen shows its error toast.
        feeds = new HoroscopeFeedServer(0);
        feeds.start();
        int port = feeds.port();
        feeds.stop();
        // Set to null so tearDown does not stop the server a second time.
        feeds = null;
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);

        horoscopeFromSummary();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("There seems to be a problem loading the horoscope"));
    }

    @Test
    public void allHoroscopeRowSetsTheFeedsAndOpensTheHoroscope() {
        // A zodiac row on the all-horoscope screen sets all four feed URLs for that sign and opens
        // the horoscope screen with the sign's name.
        AllHoroscopeActivity all = Robolectric.buildActivity(AllHoroscopeActivity.class).setup().get();
        all.findViewById(R.id.ll_zodiac_leo).performClick();
        Intent intent = shadowOf(all).getNextStartedActivity();
        assertEquals(HoroscopeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Leo", intent.getStringExtra("zodiac_name"));
        assertEquals("http://www.findyourfate.com/rss/dailyhoroscope-feed.php?sign=Leo&id=45", HoroscopeFeeds.dailyUrl);
        assertTrue(HoroscopeFeeds.weeklyUrl.contains("weekly-horoscope.php?sign=Leo"));
        assertTrue(HoroscopeFeeds.monthlyUrl.contains("monthly-horoscope.asp?sign=Leo"));
        assertTrue(HoroscopeFeeds.yearlyUrl.contains("yearly-horoscope.asp?sign=Leo"));
    }
}
