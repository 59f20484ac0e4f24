/*
 * Builds a one-screen age summary from two Joda DateTime values passed in the starting intent: a
 * birthday and a "today". onCreate does all the work in one pass. It binds views, then derives the
 * years-months-days age, the birthdays of the next five years, the totals from months down to
 * seconds, the days to the next birthday, the Chinese zodiac animal and the Western sign. The sign
 * also fills the static URL fields of HoroscopeFeeds, and the three cards get click listeners that
 * receive this activity. timerHandler then re-renders seconds, minutes and hours once a second
 * until onDestroy clears its queue.
 */
package com.torlarex.agecalculator;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.age.summary.ChineseZodiacClickListener;
import app.age.summary.ZodiacClickListener;
import app.age.summary.HoroscopeClickListener;
import app.age.summary.timer.StopwatchState;
import common.data.feeds.horoscope.HoroscopeFeeds;

import com.torlarex.agecalculator.ads.AdLoader;
import com.torlarex.agecalculator.util.DateCalculator;
import com.torlarex.agecalculator.util.DateFormatter;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.google.android.gms.ads.AdSize;

import java.text.DecimalFormat;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.Months;
import org.joda.time.Weeks;

/**
 * Every field is public, so any class handed this activity, such as the card click listeners, can
 * read them; their values only mean something after onCreate has run.
 */
public class SummaryActivity extends AppCompatActivity {

    /**
     * Both come from intent extras in onCreate and must be non-null there, because every later
     * step dereferences them without a check. today, not the device clock, is the reference
     * instant for all results except the live seconds, minutes and hours added by timerHandler.
     */
    public DateTime birthday, today;
    /**
     * Localized sign and animal names; their array order is what zodiacIndex and
     * chineseZodiacIndex point into.
     */
    public String[] zodiacNames, chineseZodiacNames;
    /**
     * Holds startTime, running and pausedElapsed for timerHandler; a new one is created in each
     * onCreate.
     */
    public StopwatchState stopwatch;

    /**
     * Indexed from zero by month, January at 0. Only the age calculation reads it, and always with
     * the index of the month before today's; February's -1 marks a length that depends on the
     * year.
     */
    public static final int[] daysInMonth = {
            31,        // January
            -1,        // February
            31,        // March
            30,        // April
            31,        // May
            30,        // June
            31,        // July
            31,        // August
            30,        // September
            31,        // October
            30,        // November
            31,        // December
    };

    public Toolbar toolbar;
    public TextViewMedium overallAgeText, totalMonthsText, totalWeeksText,
            totalDaysText, totalHoursText, totalMinutesText, totalSecondsText, year1Text,
            year2Text, year3Text, year4Text, year5Text, chineseZodiacText, nextBirthdayText,
            zodiacResultText;
    public TextViewRegular day1Text, day2Text, day3Text, day4Text, day5Text;
    public ImageView chineseZodiacImage, zodiacImage;
    public CardView chineseZodiacCard, zodiacCard, horoscopeCard;
    /**
     * Exact span from birthday to today, kept after onCreate; secondsCount is derived from its
     * milliseconds.
     */
    public Duration duration;
    /**
     * Totals for the instant held in today; each stays 0 if its calculation never runs.
     * timerHandler adds live elapsed time on screen to seconds, minutes and hours without changing
     * these fields.
     */
    public long monthsCount = 0, weeksCount = 0, daysCount = 0,
            hoursCount = 0, minutesCount = 0, secondsCount = 0;
    /**
     * The pattern "0" prints whole numbers with no grouping separators, so 762307200 shows as
     * 762307200.
     */
    public DecimalFormat formatter = new DecimalFormat("0");
    /**
     * Positions in zodiacNames and chineseZodiacNames chosen for the birthday, both set near the
     * end of onCreate.
     */
    public int zodiacIndex = 0, chineseZodiacIndex = 0;

    /**
     * Steps run in a fixed order: views are bound before any setText, and birthday and today are
     * read from the intent before any calculation. Failures in the upcoming-birthday list, the
     * totals and the ad are caught locally so the rest of the screen still fills; the age text and
     * the two zodiac sections have no such guard.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_summary);
        // Each lookup needs its id in form_summary; setContentView must come first, or
        // findViewById returns null for every view.
        toolbar = findViewById(R.id.tool_bar);
        overallAgeText = findViewById(R.id.tv_overall_age);
        totalMonthsText = findViewById(R.id.tv_total_months);
        totalWeeksText = findViewById(R.id.tv_total_weeks);
        totalDaysText = findViewById(R.id.tv_total_days);
        totalHoursText = findViewById(R.id.tv_total_hours);
        totalMinutesText = findViewById(R.id.tv_total_minutes);
        totalSecondsText = findViewById(R.id.tv_total_seconds);
        year1Text = findViewById(R.id.tv_year_1);
        year2Text = findViewById(R.id.tv_year_2);
        year3Text = findViewById(R.id.tv_year_3);
        year4Text = findViewById(R.id.tv_year_4);
        year5Text = findViewById(R.id.tv_year_5);
        day1Text = findViewById(R.id.tv_day_1);
        day2Text = findViewById(R.id.tv_day_2);
        day3Text = findViewById(R.id.tv_day_3);
        day4Text = findViewById(R.id.tv_day_4);
        day5Text = findViewById(R.id.tv_day_5);
        chineseZodiacText = findViewById(R.id.tv_chinese_zodiac);
        zodiacResultText = findViewById(R.id.tv_zodiac_result);
        nextBirthdayText = findViewById(R.id.tv_next_birthday);
        chineseZodiacImage = findViewById(R.id.iv_chinese_zodiac);
        zodiacImage = findViewById(R.id.iv_zodiac);
        zodiacCard = findViewById(R.id.cv_zodiac);
        chineseZodiacCard = findViewById(R.id.cv_chinese_zodiac);
        horoscopeCard = findViewById(R.id.cv_horoscope);

        // Must exist before timerHandler handles message 100 later in this method, since that case
        // writes to it.
        stopwatch = new StopwatchState();

        Intent intent = getIntent();
        // Both casts assume the caller stored Joda DateTime values under these keys; DateTime is
        // Serializable, which lets it travel as an extra.
        birthday = (DateTime) intent.getSerializableExtra("birthday_date_time");
        today = (DateTime) intent.getSerializableExtra("today_date_time");
        // Order runs Aries to Pisces so that zodiacIndex 0 to 11, set by the day-of-year ranges
        // below, picks the matching name.
        zodiacNames = new String[]{
                getResources().getString(R.string.aries_text),
                getResources().getString(R.string.taurus_text),
                getResources().getString(R.string.gemini_text),
                getResources().getString(R.string.cancer_text),
                getResources().getString(R.string.leo_text),
                getResources().getString(R.string.virgo_text),
                getResources().getString(R.string.libra_text),
                getResources().getString(R.string.scorpio_text),
                getResources().getString(R.string.sagittarius_text),
                getResources().getString(R.string.capricorn_text),
                getResources().getString(R.string.aquarius_text),
                getResources().getString(R.string.pisces_text)
        };
        // Order begins at the monkey because the index below is birth year modulo 12, and years
        // divisible by 12 land at 0.
        chineseZodiacNames = new String[]{
                getResources().getString(R.string.monkey_text),
                getResources().getString(R.string.rooster_text),
                getResources().getString(R.string.dog_text),
                getResources().getString(R.string.pig_text),
                getResources().getString(R.string.rat_text),
                getResources().getString(R.string.ox_text),
                getResources().getString(R.string.tiger_text),
                getResources().getString(R.string.rabbit_text),
                getResources().getString(R.string.dragon_text),
                getResources().getString(R.string.snake_text),
                getResources().getString(R.string.horse_text),
                getResources().getString(R.string.sheep_text)
        };

        // setSupportActionBar must run before getSupportActionBar, which otherwise has no toolbar
        // to return; the up indicator drawable replaces the default arrow.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.summary_text));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);

        // setStatusBarColor exists only from Lollipop on, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(SummaryActivity.this, R.color.red_dark));
        }
        // When the birth day-of-month is past today's, a month is borrowed, and its length is the
        // month before today's from daysInMonth. For a birthday of 15 January 2000 and today 10
        // May 2024: days = 30 + 10 - 15 = 25, the carry makes months = 5 - 2 = 3, and years =
        // 2024 - 2000 = 24.
        int days = 0;
        // Only day-of-month is compared, and equal days borrow nothing: 15 January to 15 May gives
        // days = 0 and no carry.
        if (birthday.getDayOfMonth() > today.getDayOfMonth()) {
            days = daysInMonth[(today.getMonthOfYear() + 10) % 12];
        }
        // The -1 February entry is only reached when a day was borrowed. It resolves to 28 or 29
        // from today's year.
        if (days == -1) {
            // Leap status is taken from today's year, since February is borrowed only when today
            // falls in March, so that February is in the same year.
            if (today.year().isLeap()) {
                days = 29;
            } else {
                days = 28;
            }
        }
        // A borrowed month is carried into the month difference
        int monthCarry = 0;
        // days is still 0 here exactly when no borrow happened, because daysInMonth holds no zero
        // entry; the nonzero value doubles as the borrow flag.
        if (days != 0) {
            days = (days + today.getDayOfMonth()) - birthday.getDayOfMonth();
            monthCarry = 1;
        } else {
            // Without a borrow the difference is zero or positive: birthday 5 January, today 10
            // May gives days = 5 and monthCarry 0, then months = 4.
            days = today.getDayOfMonth() - birthday.getDayOfMonth();
        }

        int months;
        int years;

        // The carried month can push the birth month past today's, and then a year is borrowed
        // too. Birthday 20 November 1990, today 5 March 2024 (leap): days = 29 + 5 - 20 = 14; 11 +
        // 1 = 12 > 3, so months = 15 - 12 = 3; years = 2024 - 1991 = 33.
        if (birthday.getMonthOfYear() + monthCarry > today.getMonthOfYear()) {
            months = (today.getMonthOfYear() + 12) - (birthday.getMonthOfYear() + monthCarry);
            // years first holds a 0 or 1 year carry, which the subtraction after this if consumes.
            years = 1;
        } else {
            months = today.getMonthOfYear() - (birthday.getMonthOfYear() + monthCarry);
            years = 0;
        }
        years = today.getYear() - (birthday.getYear() + years);
        // This is the only place the calendar age is shown; it joins the three whole numbers and
        // the localized unit words with single spaces.
        overallAgeText.setText(formatter.format(years) + " "
                + getResources().getString(R.string.years_text) + " "
                + formatter.format(months) + " "
                + getResources().getString(R.string.months_text) + " "
                + formatter.format(days) + " "
                + getResources().getString(R.string.days_text));
        try {
            // month is the birth month minus one, the form DateFormatter receives here; month == 1
            // with day == 29 therefore means 29 February.
            int month = birthday.getMonthOfYear() - 1;
            int day = birthday.getDayOfMonth();

            // Seconds and milliseconds are dropped, and hour and minute come from the birthday, so
            // the comparison with today works to the minute. If the year given makes the date
            // invalid, the DateTime constructor throws and the catch below blanks the list.
            DateTime birthdayUpdatedForCurrentYear = new DateTime(
                    DateCalculator.birthdayYear(birthday, today.getYear()),
                    birthday.getMonthOfYear(),
                    birthday.getDayOfMonth(),
                    birthday.getHourOfDay(),
                    birthday.getMinuteOfHour());
            int year;
            // The five rows start at this year's birthday (a 29 February one's next leap year) if
            // it is still ahead of today, counting hour and minute; otherwise at a later year.
            if (birthdayUpdatedForCurrentYear.isAfter(today)) {
                year = birthdayUpdatedForCurrentYear.getYear();
            } else {
                // With this year's birthday already past, 29 February jumps four years from
                // today's year and every other date one year. Birthday 4 July, today 1 August
                // 2024: year = 2025, so the rows show 2025 to 2029.
                if (month == 1 && day == 29) {
                    year = today.getYear() + 4;
                } else {
                    year = today.getYear() + 1;
                }
            }
            // Both branches fill rows one to five in the same order; the 29 February branch steps
            // four years per row, the other one year.
            if (month == 1 && day == 29) {
                // Each row pairs two DateFormatter results for the same year, month and day: one
                // for the year text view and one for the day text view.
                year1Text.setText(DateFormatter.dateAndMonthYear(year, month, day));
                day1Text.setText(DateFormatter.dayText(year, month, day));

                year += 4;
                year2Text.setText(DateFormatter.dateAndMonthYear(year, month, day));
                day2Text.setText(DateFormatter.dayText(year, month, day));

                year += 4;
                year3Text.setText(DateFormatter.dateAndMonthYear(year, month, day));
                day3Text.setText(DateFormatter.dayText(year, month, day));

                year += 4;
                year4Text.setText(DateFormatter.dateAndMonthYear(year, month, day));
                day4Text.setText(DateFormatter.dayText(year, month, day));

                year += 4;
                year5Text.setText(DateFormatter.dateAndMonthYear(year, month, day));
                day5Text.setText(DateFormatter.dayText(year, month, day));
            } else {
                year1Text.setText(DateFormatter.dateAndMonthYear(year, month, day));
                day1Text.setText(DateFormatter.dayText(year, month, day));

                year += 1;
                year2Text.setText(DateFormatter.dateAndMonthYear(year, month, day));
                day2Text.setText(DateFormatter.dayText(year, month, day));

                year += 1;
                year3Text.setText(DateFormatter.dateAndMonthYear(year, month, day));
                day3Text.setText(DateFormatter.dayText(year, month, day));

                year += 1;
                year4Text.setText(DateFormatter.dateAndMonthYear(year, month, day));
                day4Text.setText(DateFormatter.dayText(year, month, day));

                year += 1;
                year5Text.setText(DateFormatter.dateAndMonthYear(year, month, day));
                day5Text.setText(DateFormatter.dayText(year, month, day));
            }
        } catch (Exception e) {
            // Any exception blanks all five rows so none show a partial list.
            e.printStackTrace();
            year1Text.setText("");
            day1Text.setText("");
            year2Text.setText("");
            day2Text.setText("");
            year3Text.setText("");
            day3Text.setText("");
            year4Text.setText("");
            day4Text.setText("");
            year5Text.setText("");
            day5Text.setText("");
        }
        // Declared outside the try but assigned only inside it; the catch does not read them.
        Days daysSince;
        Months monthsSince;
        Weeks weeksSince;
        // All six counts are computed before any view is updated; a throw part-way leaves the
        // later counts at their earlier values.
        try {
            duration = new Duration(birthday, today);
            // Units cascade by integer division from the millisecond span, each step truncating:
            // 90,061,000 ms gives 90,061 s, 1,501 min and 25 h.
            secondsCount = duration.getMillis() / 1000;
            minutesCount = secondsCount / 60;
            hoursCount = minutesCount / 60;
            // Days, Weeks and Months count only complete units between the two instants, time of
            // day included; 15 January 2000 to 10 May 2024 at the same time gives 291 months (24 ×
            // 12 + 3).
            daysSince = Days.daysBetween(birthday, today);
            daysCount = daysSince.getDays();
            weeksSince = Weeks.weeksBetween(birthday, today);
            weeksCount = weeksSince.getWeeks();
            monthsSince = Months.monthsBetween(birthday, today);
            monthsCount = monthsSince.getMonths();
            // The views are filled only after all counts exist, so on success the six totals
            // describe the same instant.
            totalMonthsText.setText(formatter.format(monthsCount));
            totalWeeksText.setText(formatter.format(weeksCount));
            totalDaysText.setText(formatter.format(daysCount));
            totalHoursText.setText(formatter.format(hoursCount));
            totalMinutesText.setText(formatter.format(minutesCount));
            totalSecondsText.setText(formatter.format(secondsCount));
            // Message 100 starts the live counter; it is sent only when every total was set, so
            // the timer adds to matching baselines.
            timerHandler.sendEmptyMessage(100);
        } catch (Exception e) {
            // The timer is not started on this path; the views show whatever counts were assigned
            // before the throw, the rest still 0.
            totalMonthsText.setText(formatter.format(monthsCount));
            totalWeeksText.setText(formatter.format(weeksCount));
            totalDaysText.setText(formatter.format(daysCount));
            totalHoursText.setText(formatter.format(hoursCount));
            totalMinutesText.setText(formatter.format(minutesCount));
            totalSecondsText.setText(formatter.format(secondsCount));
        }

        // Each listener receives this activity. onCreate finishes before any click can be
        // dispatched on the main thread, so the zodiac indexes set further down are in place by
        // the first click.
        chineseZodiacCard.setOnClickListener(new ChineseZodiacClickListener(this));
        zodiacCard.setOnClickListener(new ZodiacClickListener(this));
        horoscopeCard.setOnClickListener(new HoroscopeClickListener(this));

        // Twelve-year cycle; names start with the monkey at year % 12 == 0
        int chineseYearIndex = ((birthday.getYear() % 12) + 12) % 12;
        chineseZodiacText.setText(chineseZodiacNames[chineseYearIndex]);
        // Each case sets chineseZodiacIndex to chineseYearIndex and picks the image in
        // chineseZodiacNames order, so image and text agree.
        switch (chineseYearIndex) {

            case 0:
                chineseZodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_monkey);
                chineseZodiacIndex = 0;
                break;
            case 1:
                chineseZodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_rooster);
                chineseZodiacIndex = 1;
                break;
            case 2:
                chineseZodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_dog);
                chineseZodiacIndex = 2;
                break;
            case 3:
                chineseZodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_pig);
                chineseZodiacIndex = 3;
                break;
            case 4:
                chineseZodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_rat);
                chineseZodiacIndex = 4;
                break;
            case 5:
                chineseZodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_ox);
                chineseZodiacIndex = 5;
                break;
            case 6:
                chineseZodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_tiger);
                chineseZodiacIndex = 6;
                break;
            case 7:
                chineseZodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_rabbit);
                chineseZodiacIndex = 7;
                break;
            case 8:
                chineseZodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_dragon);
                chineseZodiacIndex = 8;
                break;
            case 9:
                chineseZodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_snake);
                chineseZodiacIndex = 9;
                break;
            case 10:
                chineseZodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_horse);
                chineseZodiacIndex = 10;
                break;
            case 11:
                chineseZodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_sheep);
                chineseZodiacIndex = 11;
                break;
        }

        // Same this-year birthday as above. If it is not strictly after today, including a
        // birthday whose hour and minute have already passed today, the count runs to the same
        // date next year (for 29 February, the next leap year).
        DateTime birthdayUpdatedForCurrentYear = new DateTime(
                DateCalculator.birthdayYear(birthday, today.getYear()),
                birthday.getMonthOfYear(),
                birthday.getDayOfMonth(),
                birthday.getHourOfDay(),
                birthday.getMinuteOfHour());
        long daysUntilNextBirthday;
        // Days.daysBetween counts whole days, so today 10 May 10:00 and a birthday on 11 May 09:00
        // give 0 days.
        if (birthdayUpdatedForCurrentYear.isAfter(today)) {
            daysUntilNextBirthday = Days.daysBetween(today, birthdayUpdatedForCurrentYear).getDays();
        } else {
            // birthdayYear is asked for the following year, and the date keeps the birthday's hour
            // and minute as before.
            DateTime birthdayNextYear = new DateTime(
                    DateCalculator.birthdayYear(birthday, today.getYear() + 1),
                    birthday.getMonthOfYear(),
                    birthday.getDayOfMonth(),
                    birthday.getHourOfDay(),
                    birthday.getMinuteOfHour());
            daysUntilNextBirthday = Days.daysBetween(today, birthdayNextYear).getDays();
        }
        // First day of each sign, counted as day of a non-leap year
        int aries, taurus, gemini, cancer, leo, virgo, libra, scorpio, sagittarius, capricorn,
                aquarius, pisces;
        // Examples of the mapping: aries 80 is 59 days before March plus 21, so 21 March; aquarius
        // 20 is 20 January; capricorn 356 is 334 + 22, so 22 December.
        aries = 80;
        taurus = 111;
        gemini = 142;
        cancer = 173;
        leo = 204;
        virgo = 235;
        libra = 266;
        scorpio = 296;
        sagittarius = 326;
        capricorn = 356;
        aquarius = 20;
        pisces = 50;
        // Unlike the age line, the count and the unit word are joined with no space between them.
        nextBirthdayText.setText(formatter.format(daysUntilNextBirthday) +
                getResources().getString(R.string.days_text));
        // The ranges below together cover every day from 1 to 365 without overlap, so exactly one
        // of them sets the final value.
        zodiacIndex = 0;
        // dayOfYear first holds the month and is then replaced by the days in the months before it
        // in a common year plus the day: 15 April gives 90 + 15 = 105. The table has no leap day,
        // so 29 February gives 60, the same as 1 March.
        int dayOfYear = birthday.getMonthOfYear();
        switch (dayOfYear) {
            case 1:
                dayOfYear = 0;
                dayOfYear += birthday.getDayOfMonth();
                break;
            case 2:
                dayOfYear = 31;
                dayOfYear += birthday.getDayOfMonth();
                break;
            case 3:
                dayOfYear = 59;
                dayOfYear += birthday.getDayOfMonth();
                break;
            case 4:
                dayOfYear = 90;
                dayOfYear += birthday.getDayOfMonth();
                break;
            case 5:
                dayOfYear = 120;
                dayOfYear += birthday.getDayOfMonth();
                break;
            case 6:
                dayOfYear = 151;
                dayOfYear += birthday.getDayOfMonth();
                break;
            case 7:
                dayOfYear = 181;
                dayOfYear += birthday.getDayOfMonth();
                break;
            case 8:
                dayOfYear = 212;
                dayOfYear += birthday.getDayOfMonth();
                break;
            case 9:
                dayOfYear = 243;
                dayOfYear += birthday.getDayOfMonth();
                break;
            case 10:
                dayOfYear = 273;
                dayOfYear += birthday.getDayOfMonth();
                break;
            case 11:
                dayOfYear = 304;
                dayOfYear += birthday.getDayOfMonth();
                break;
            case 12:
                dayOfYear = 334;
                dayOfYear += birthday.getDayOfMonth();
                break;
            default:
                dayOfYear = 0;
                break;
        }
        // Because the ranges are disjoint, the plain ifs after this else-if cannot override an
        // earlier match; each range includes its own start and excludes the next sign's start.
        if (dayOfYear >= aries && dayOfYear < taurus) {
            zodiacIndex = 0;
        } else if (dayOfYear >= taurus && dayOfYear < gemini) {
            zodiacIndex = 1;
        }
        if (dayOfYear >= gemini && dayOfYear < cancer) {
            zodiacIndex = 2;
        }
        if (dayOfYear >= cancer && dayOfYear < leo) {
            zodiacIndex = 3;
        }
        if (dayOfYear >= leo && dayOfYear < virgo) {
            zodiacIndex = 4;
        }
        if (dayOfYear >= virgo && dayOfYear < libra) {
            zodiacIndex = 5;
        }
        if (dayOfYear >= libra && dayOfYear < scorpio) {
            zodiacIndex = 6;
        }
        if (dayOfYear >= scorpio && dayOfYear < sagittarius) {
            zodiacIndex = 7;
        }
        if (dayOfYear >= sagittarius && dayOfYear < capricorn) {
            zodiacIndex = 8;
        }
        // Capricorn wraps the year end, so it needs OR: 25 December gives 359 ≥ 356 and 5 January
        // gives 5 < 20, both index 9.
        if ((dayOfYear >= capricorn) || (dayOfYear < aquarius)) {
            zodiacIndex = 9;
        }
        if (dayOfYear >= aquarius && dayOfYear < pisces) {
            zodiacIndex = 10;
        }
        // 29 February, at 60, falls in this range (50 to 79) and is read as Pisces.
        if (dayOfYear >= pisces && dayOfYear < aries) {
            zodiacIndex = 11;
        }

        // Name and image both come from zodiacIndex, and the case numbers follow zodiacNames
        // order.
        zodiacResultText.setText(zodiacNames[zodiacIndex]);
        switch (zodiacIndex) {

            case 0:
                //Aries.
                zodiacImage.setImageResource(R.drawable.ic_zodiac_aries);
                // HoroscopeFeeds fields are static, so these four feed addresses outlive this
                // activity and each summary that is opened overwrites them with its own sign; the
                // daily, weekly, monthly and yearly feeds differ only in path and the sign
                // parameter.
                HoroscopeFeeds.dailyUrl = "http://www.findyourfate.com/rss/dailyhoroscope-feed.php?sign=Aries&id=45";
                HoroscopeFeeds.weeklyUrl = "http://www.findyourfate.com/rss/weekly-horoscope.php?sign=Aries&id=45";
                HoroscopeFeeds.monthlyUrl = "http://www.findyourfate.com/rss/monthly-horoscope.asp?sign=Aries&id=45";
                HoroscopeFeeds.yearlyUrl = "http://www.findyourfate.com/rss/yearly-horoscope.asp?sign=Aries&id=45";
                break;
            case 1:
                //Taurus.
                zodiacImage.setImageResource(R.drawable.ic_zodiac_taurus);
                HoroscopeFeeds.dailyUrl = "http://www.findyourfate.com/rss/dailyhoroscope-feed.php?sign=Taurus&id=45";
                HoroscopeFeeds.weeklyUrl = "http://www.findyourfate.com/rss/weekly-horoscope.php?sign=Taurus&id=45";
                HoroscopeFeeds.monthlyUrl = "http://www.findyourfate.com/rss/monthly-horoscope.asp?sign=Taurus&id=45";
                HoroscopeFeeds.yearlyUrl = "http://www.findyourfate.com/rss/yearly-horoscope.asp?sign=Taurus&id=45";
                break;
            case 2:
                //Gemini.
                zodiacImage.setImageResource(R.drawable.ic_zodiac_gemini);
                HoroscopeFeeds.dailyUrl = "http://www.findyourfate.com/rss/dailyhoroscope-feed.php?sign=Gemini&id=45";
                HoroscopeFeeds.weeklyUrl = "http://www.findyourfate.com/rss/weekly-horoscope.php?sign=Gemini&id=45";
                HoroscopeFeeds.monthlyUrl = "http://www.findyourfate.com/rss/monthly-horoscope.asp?sign=Gemini&id=45";
                HoroscopeFeeds.yearlyUrl = "http://www.findyourfate.com/rss/yearly-horoscope.asp?sign=Gemini&id=45";
                break;
            case 3:
                //Cancer.
                zodiacImage.setImageResource(R.drawable.ic_zodiac_cancer);
                HoroscopeFeeds.dailyUrl = "http://www.findyourfate.com/rss/dailyhoroscope-feed.php?sign=Cancer&id=45";
                HoroscopeFeeds.weeklyUrl = "http://www.findyourfate.com/rss/weekly-horoscope.php?sign=Cancer&id=45";
                HoroscopeFeeds.monthlyUrl = "http://www.findyourfate.com/rss/monthly-horoscope.asp?sign=Cancer&id=45";
                HoroscopeFeeds.yearlyUrl = "http://www.findyourfate.com/rss/yearly-horoscope.asp?sign=Cancer&id=45";
                break;
            case 4:
                //Leo.
                zodiacImage.setImageResource(R.drawable.ic_zodiac_leo);
                HoroscopeFeeds.dailyUrl = "http://www.findyourfate.com/rss/dailyhoroscope-feed.php?sign=Leo&id=45";
                HoroscopeFeeds.weeklyUrl = "http://www.findyourfate.com/rss/weekly-horoscope.php?sign=Leo&id=45";
                HoroscopeFeeds.monthlyUrl = "http://www.findyourfate.com/rss/monthly-horoscope.asp?sign=Leo&id=45";
                HoroscopeFeeds.yearlyUrl = "http://www.findyourfate.com/rss/yearly-horoscope.asp?sign=Leo&id=45";
                break;
            case 5:
                //Virgo.
                zodiacImage.setImageResource(R.drawable.ic_zodiac_virgo);
                HoroscopeFeeds.dailyUrl = "http://www.findyourfate.com/rss/dailyhoroscope-feed.php?sign=Virgo&id=45";
                HoroscopeFeeds.weeklyUrl = "http://www.findyourfate.com/rss/weekly-horoscope.php?sign=Virgo&id=45";
                HoroscopeFeeds.monthlyUrl = "http://www.findyourfate.com/rss/monthly-horoscope.asp?sign=Virgo&id=45";
                HoroscopeFeeds.yearlyUrl = "http://www.findyourfate.com/rss/yearly-horoscope.asp?sign=Virgo&id=45";
                break;
            case 6:
                //Libra.
                zodiacImage.setImageResource(R.drawable.ic_zodiac_libra);
                HoroscopeFeeds.dailyUrl = "http://www.findyourfate.com/rss/dailyhoroscope-feed.php?sign=Libra&id=45";
                HoroscopeFeeds.weeklyUrl = "http://www.findyourfate.com/rss/weekly-horoscope.php?sign=Libra&id=45";
                HoroscopeFeeds.monthlyUrl = "http://www.findyourfate.com/rss/monthly-horoscope.asp?sign=Libra&id=45";
                HoroscopeFeeds.yearlyUrl = "http://www.findyourfate.com/rss/yearly-horoscope.asp?sign=Libra&id=45";
                break;
            case 7:
                //Scorpio.
                zodiacImage.setImageResource(R.drawable.ic_zodiac_scorpio);
                HoroscopeFeeds.dailyUrl = "http://www.findyourfate.com/rss/dailyhoroscope-feed.php?sign=Scorpio&id=45";
                HoroscopeFeeds.weeklyUrl = "http://www.findyourfate.com/rss/weekly-horoscope.php?sign=Scorpio&id=45";
                HoroscopeFeeds.monthlyUrl = "http://www.findyourfate.com/rss/monthly-horoscope.asp?sign=Scorpio&id=45";
                HoroscopeFeeds.yearlyUrl = "http://www.findyourfate.com/rss/yearly-horoscope.asp?sign=Scorpio&id=45";
                break;
            case 8:
                //Sagittarius.
                zodiacImage.setImageResource(R.drawable.ic_zodiac_sagittarius);
                HoroscopeFeeds.dailyUrl = "http://www.findyourfate.com/rss/dailyhoroscope-feed.php?sign=Sagittarius&id=45";
                HoroscopeFeeds.weeklyUrl = "http://www.findyourfate.com/rss/weekly-horoscope.php?sign=Sagittarius&id=45";
                HoroscopeFeeds.monthlyUrl = "http://www.findyourfate.com/rss/monthly-horoscope.asp?sign=Sagittarius&id=45";
                HoroscopeFeeds.yearlyUrl = "http://www.findyourfate.com/rss/yearly-horoscope.asp?sign=Sagittarius&id=45";
                break;
            case 9:
                //Capricorn.
                zodiacImage.setImageResource(R.drawable.ic_zodiac_capricorn);
                HoroscopeFeeds.dailyUrl = "http://www.findyourfate.com/rss/dailyhoroscope-feed.php?sign=Capricorn&id=45";
                HoroscopeFeeds.weeklyUrl = "http://www.findyourfate.com/rss/weekly-horoscope.php?sign=Capricorn&id=45";
                HoroscopeFeeds.monthlyUrl = "http://www.findyourfate.com/rss/monthly-horoscope.asp?sign=Capricorn&id=45";
                HoroscopeFeeds.yearlyUrl = "http://www.findyourfate.com/rss/yearly-horoscope.asp?sign=Capricorn&id=45";
                break;
            case 10:
                //Aquarius.
                zodiacImage.setImageResource(R.drawable.ic_zodiac_aquarius);
                HoroscopeFeeds.dailyUrl = "http://www.findyourfate.com/rss/dailyhoroscope-feed.php?sign=Aquarius&id=45";
                HoroscopeFeeds.weeklyUrl = "http://www.findyourfate.com/rss/weekly-horoscope.php?sign=Aquarius&id=45";
                HoroscopeFeeds.monthlyUrl = "http://www.findyourfate.com/rss/monthly-horoscope.asp?sign=Aquarius&id=45";
                HoroscopeFeeds.yearlyUrl = "http://www.findyourfate.com/rss/yearly-horoscope.asp?sign=Aquarius&id=45";
                break;
            case 11:
                //Pisces.
                zodiacImage.setImageResource(R.drawable.ic_zodiac_pisces);
                HoroscopeFeeds.dailyUrl = "http://www.findyourfate.com/rss/dailyhoroscope-feed.php?sign=Pisces&id=45";
                HoroscopeFeeds.weeklyUrl = "http://www.findyourfate.com/rss/weekly-horoscope.php?sign=Pisces&id=45";
                HoroscopeFeeds.monthlyUrl = "http://www.findyourfate.com/rss/monthly-horoscope.asp?sign=Pisces&id=45";
                HoroscopeFeeds.yearlyUrl = "http://www.findyourfate.com/rss/yearly-horoscope.asp?sign=Pisces&id=45";
                break;
            // zodiacIndex only takes 0 to 11 from the ranges above, so this branch repeats Aries
            // as a fallback.
            default:
                //Aries.
                zodiacImage.setImageResource(R.drawable.ic_zodiac_aries);
                HoroscopeFeeds.dailyUrl = "http://www.findyourfate.com/rss/dailyhoroscope-feed.php?sign=Aries&id=45";
                HoroscopeFeeds.weeklyUrl = "http://www.findyourfate.com/rss/weekly-horoscope.php?sign=Aries&id=45";
                HoroscopeFeeds.monthlyUrl = "http://www.findyourfate.com/rss/monthly-horoscope.asp?sign=Aries&id=45";
                HoroscopeFeeds.yearlyUrl = "http://www.findyourfate.com/rss/yearly-horoscope.asp?sign=Aries&id=45";
                break;
        }

        // The ad is set up last and wrapped so a failure here leaves the summary intact; the outer
        // catch hides the banner area.
        try {
            LinearLayout bannerContainer = findViewById(R.id.ll_banner_ad);
            Context context = getApplicationContext();
            AdSize adSize = AdSize.SMART_BANNER;
            try {
                // The adaptive width is in density-independent pixels: 1080 px at density 2.75
                // gives 392 dp after truncation. If measuring or sizing throws, adSize keeps
                // SMART_BANNER.
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                int adWidth = (int) (widthPixels / density);
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                        this, adWidth);
            } catch (Exception adSizeException) {
                //Default adSize is already set.
            }
            // AdLoader receives the application context, the container and the chosen size; any
            // exception it throws lands in the outer catch.
            AdLoader.loadBanner(context, bannerContainer, adSize);
        } catch (Exception e) {
            e.printStackTrace();
            // The container is looked up again because the first variable is scoped to the try
            // block.
            LinearLayout bannerContainer = findViewById(R.id.ll_banner_ad);
            bannerContainer.setVisibility(View.GONE);
        }
    }

    // Messages: 100 start, 101 stop, 102 update, 103 pause, 104 resume
    public Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Unknown message codes fall to default and are ignored.
            switch (msg.what) {
                case 100:
                    // Start records the wall-clock instant that elapsed time is measured from,
                    // then triggers the first refresh at once rather than a second later.
                    stopwatch.startTime = System.currentTimeMillis();
                    stopwatch.running = true;
                    timerHandler.sendEmptyMessage(102);
                    break;
                case 101:
                    // Removing queued 102 messages breaks the self-rescheduling loop; running =
                    // false makes any refresh still in flight add 0.
                    timerHandler.removeMessages(102);
                    stopwatch.running = false;
                    break;
                case 102:
                    // Each view shows its onCreate baseline plus the time since startTime,
                    // converted separately per unit by integer division: after 130 s of running,
                    // seconds gain 130, minutes 2 and hours 0. The sum is turned into text
                    // directly, not through formatter.
                    totalSecondsText.setText(
                            (secondsCount +
                                    (stopwatch.running
                                            ? (System.currentTimeMillis() - stopwatch.startTime) / 1000
                                            : 0)) +
                                    "");
                    totalMinutesText.setText(
                            (minutesCount +
                                    (stopwatch.running
                                            ? (System.currentTimeMillis() - stopwatch.startTime) / 1000 / 60
                                            : 0)) +
                                    "");
                    totalHoursText.setText(
                            (hoursCount +
                                    (stopwatch.running
                                            ? (System.currentTimeMillis() - stopwatch.startTime) / 1000 / 60 / 60
                                            : 0)) +
                                    "");
                    // Reposting itself every 1000 ms keeps the loop going until 101, 103 or
                    // onDestroy removes the pending message.
                    timerHandler.sendEmptyMessageDelayed(102, 1000);
                    break;
                // Pause stores how long the timer had run, so resume continues from that point
                // rather than from zero.
                case 103:
                    timerHandler.removeMessages(102);
                    stopwatch.running = false;
                    stopwatch.pausedElapsed = System.currentTimeMillis() - stopwatch.startTime;
                    break;
                case 104:
                    stopwatch.running = true;
                    // Shifting startTime back by pausedElapsed makes elapsed time carry on: paused
                    // after 40 s, the first refresh after resuming adds about 40 s again.
                    stopwatch.startTime = System.currentTimeMillis() - stopwatch.pausedElapsed;
                    timerHandler.sendEmptyMessage(102);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Passing null clears every pending message and callback on timerHandler, including the
     * delayed 102, so no refresh reaches the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        // The refresh loop ends with the screen.
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // android.R.id.home is the up arrow enabled in onCreate; finish closes this screen, and
        // the call still falls through to super for every item.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
