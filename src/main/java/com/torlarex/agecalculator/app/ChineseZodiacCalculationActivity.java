/*
 * Shows the Chinese zodiac sign for the birth year passed in by intent, and the number of days
 * until the next birthday. onCreate binds the toolbar and views, colours the status bar and reads
 * the birthday and today DateTime extras and the two sign name arrays. It then attaches the click
 * listeners before drawing anything. showZodiac turns a year into a remainder from 0 to 11 that
 * picks the name, the English name and the picture, and stores that remainder in zodiacIndex.
 * updateDaysUntilBirthday finds the birthday's next date on or after today and counts the days to
 * it.
 */
package com.torlarex.agecalculator.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torlarex.agecalculator.R;
import com.torlarex.agecalculator.ads.AdLoader;
import com.torlarex.agecalculator.util.DateCalculator;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.apptools.views.rippleview.RippleView;

import java.text.DecimalFormat;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class ChineseZodiacCalculationActivity extends androidx.appcompat.app.AppCompatActivity {

	TextViewMedium signText, nextBirthdayText;
	TextViewRegular englishText, nextText;
	ImageView zodiacImage;
	RippleView previousButton, nextButton, signButton;
	Toolbar toolbar;
	DateTime birthday, today;
	String[] signNames, signNamesEnglish;
	/**
	 * Remainder of the last year given to showZodiac, from 0 to 11; it stays 0 until onCreate
	 * shows the birth year.
	 */
	int zodiacIndex = 0;

	/**
	 * Pattern 0 prints the day count as a bare whole number with no decimals or grouping, so 45
	 * appears as 45.
	 */
	DecimalFormat ageFormat = new DecimalFormat("0");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, since every setup helper below looks its views up with
		// findViewById.
		setContentView(R.layout.form_chinese_zodiac);

		// Toolbar
		setupToolbar();

		// Bind fields from XML
		bindViews();

		// Android Version 5 or Above
		setupStatusBar();

		// Read bundle extras
		readIntentExtras();

		// Click Listeners
		setupClickListeners();

		// Find and display Chinese Zodiac for the given birthday & other stats
		showZodiac(birthday.getYear());
		// Relies on both DateTime fields that readIntentExtras filled; showZodiac above has
		// already used birthday.
		updateDaysUntilBirthday();

		// Load ads
		loadBannerAd();
	}

	private void loadBannerAd() {
		// Load the banner ad into its layout
		LinearLayout bannerAdLayout = (LinearLayout) findViewById(R.id.ll_banner_ad);
		AdLoader.loadBanner(getApplicationContext(), bannerAdLayout);
	}

	/**
	 * Counts the whole days from today to the next birthday and writes the count into
	 * nextBirthdayText.
	 */
	private void updateDaysUntilBirthday() {
		// This is the birthday's month, day, hour and minute placed in today's year. A 29 February
		// one goes on to the next leap year, here and below.
		DateTime nextBirthday = new DateTime(DateCalculator.birthdayYear(birthday, today.getYear()),
				birthday.getMonthOfYear(), birthday.getDayOfMonth(),
				birthday.getHourOfDay(), birthday.getMinuteOfHour());
		long daysTillNextBirthday;
		// A birthday still ahead this year is counted directly; one at or before today's instant,
		// including one earlier today, moves to next year.
		if (nextBirthday.isAfter(today)) {
			// daysBetween counts whole days only, so 10 March 12:00 to 15 March 08:00 gives 4, not
			// 5.
			daysTillNextBirthday = Days.daysBetween(today, nextBirthday)
					.getDays();
		} else {
			// Example: today 20 June, birthday 5 January, both at midnight; this year's date has
			// passed, so next 5 January is built and 199 days result.
			nextBirthday = new DateTime(DateCalculator.birthdayYear(birthday, today.getYear() + 1),
					birthday.getMonthOfYear(), birthday.getDayOfMonth(),
					birthday.getHourOfDay(), birthday.getMinuteOfHour());
			daysTillNextBirthday = Days.daysBetween(today, nextBirthday)
					.getDays();
		}
		nextBirthdayText.setText(ageFormat.format(daysTillNextBirthday));
	}

	// Read bundle extras
	private void readIntentExtras() {
		Intent intent = getIntent();
		// Read values from previous intent

		birthday = (DateTime) intent.getSerializableExtra("birthday_date_time");
		// The casts expect Joda DateTime values under both keys; a missing key leaves the field
		// null, and onCreate then calls getYear on it unchecked.
		today = (DateTime) intent.getSerializableExtra("today_date_time");
		// showZodiac indexes both arrays with year % 12, so each needs twelve entries in the order
		// of the image switch there.
		signNames = getResources().getStringArray(
				R.array.chinese_zodiac_sign_array);
		signNamesEnglish = getResources().getStringArray(
				R.array.chinese_zodiac_sign_array_english);
		// Upper-cases whatever label the layout gave tv_next, so bindViews must already have run,
		// as onCreate ensures.
		nextText.setText((nextText.getText().toString()).toUpperCase());
	}

	// Bind fields from XML
	private void bindViews() {
		nextText = (TextViewRegular) findViewById(R.id.tv_next);
		nextBirthdayText = (TextViewMedium) findViewById(R.id.tv_next_birthday);
		signText = (TextViewMedium) findViewById(R.id.tv_chinese_zodiac);
		englishText = (TextViewRegular) findViewById(R.id.tv_chinese_zodiac_english);
		zodiacImage = (ImageView) findViewById(R.id.iv_zodiac_sign);
		nextButton = (RippleView) findViewById(R.id.rv_next);
		previousButton = (RippleView) findViewById(R.id.rv_previous);
		signButton = (RippleView) findViewById(R.id.rv_chinese_zodiac_sign);
	}

	// Toolbar
	private void setupToolbar() {
		// getSupportActionBar refers to this toolbar only after setSupportActionBar has run, so
		// these calls keep this order.
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(
				getResources().getString(
						R.string.app_name));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back_48_white);
		toolbar.setTitleTextColor(Color.WHITE);
	}

	// Android Version 5 or Above
	private void setupStatusBar() {
		// setStatusBarColor exists from API 21 onward; older devices keep the theme's status bar
		// colour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			getWindow()
					.setStatusBarColor(
							getResources().getColor(R.color.red_dark));
	}

	// Show Zodiac
	private void showZodiac(int i) {
		// Example: 1990 % 12 is 10, so entry 10 of each array is shown, along with the horse
		// picture below.
		signText.setText(signNames[i % 12]);
		englishText.setText(" (" + signNamesEnglish[i % 12] + ") ");
		// The same remainder picks the picture; years divisible by 12, such as 1992, give 0 and
		// the monkey.
		switch (i % 12) {
		case 0:
			zodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_monkey);
			zodiacIndex = 0;
			break;
		case 1:
			zodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_rooster);
			zodiacIndex = 1;
			break;
		case 2:
			zodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_dog);
			zodiacIndex = 2;
			break;
		case 3:
			zodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_pig);
			zodiacIndex = 3;
			break;
		case 4:
			zodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_rat);
			zodiacIndex = 4;
			break;
		case 5:
			zodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_ox);
			zodiacIndex = 5;
			break;
		case 6:
			zodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_tiger);
			zodiacIndex = 6;
			break;
		case 7:
			zodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_rabbit);
			zodiacIndex = 7;
			break;
		case 8:
			zodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_dragon);
			zodiacIndex = 8;
			break;
		case 9:
			zodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_snake);
			zodiacIndex = 9;
			break;
		case 10:
			zodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_horse);
			zodiacIndex = 10;
			break;
		case 11:
			zodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_sheep);
			zodiacIndex = 11;
			break;
		default:
			break;
		}
	}

	// Click listeners
	private void setupClickListeners() {
		signButton.setOnClickListener(new ChineseZodiacSignClickListener(this));
		nextButton.setOnClickListener(new ChineseZodiacNextClickListener(this));
		previousButton
				.setOnClickListener(new ChineseZodiacPreviousClickListener(this));
	}

	// Toolbar back button listener
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		// Home closes the screen, but every item, home included, still passes to super, whose
		// result is returned.
		return super.onOptionsItemSelected(item);
	}
}
