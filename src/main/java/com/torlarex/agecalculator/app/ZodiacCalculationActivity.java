/*
 * Shows the Western zodiac sign for the birth date passed in by intent, together with the
 * formatted birth date. onCreate binds the toolbar and views and colours the status bar. It reads
 * the birthday and today extras and the two sign name arrays, then attaches the click listeners.
 * computeZodiacIndex turns the birth month and day into a day number on a non-leap calendar and
 * maps it to a sign index from 0 to 11 in zodiacIndex. It then hands that index to showZodiac,
 * which sets the name, English name and picture.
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
import com.torlarex.agecalculator.util.DateFormatter;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.apptools.views.rippleview.RippleView;

import org.joda.time.DateTime;

public class ZodiacCalculationActivity extends androidx.appcompat.app.AppCompatActivity {

	// Ui components
	TextViewMedium signText;
	TextViewRegular englishText, nextText;
	TextViewMedium dayOfBirthText;
	ImageView zodiacImage;
	RippleView previousButton, nextButton, signButton;
	Toolbar toolbar;
	String[] signNames, signNamesEnglish;
	/**
	 * Sign index from 0 for Aries to 11 for Pisces, in the picture order of showZodiac;
	 * computeZodiacIndex resets and sets it.
	 */
	int zodiacIndex = 0;

	DateTime birthday;
	DateTime today;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Call super
		super.onCreate(savedInstanceState);

		// The layout must be set before any helper below calls findViewById.
		setContentView(R.layout.form_zodiac);

		// Set Toolbar
		setupToolbar();
		// Bind fields from XML
		bindViews();
		// Set status bar color for API >= 21
		setupStatusBar();
		// Read bundle extras
		readIntentExtras();
		// Click Listeners
		setupClickListeners();

		// Show Zodiac
		computeZodiacIndex(birthday.getMonthOfYear(), birthday.getDayOfMonth());
		// Show date of birth
		displayBirthDate();

		// Load banner ad
		loadBannerAd();
	}

	private void loadBannerAd() {
		// Load the banner ad into its layout
		LinearLayout llBannerAd = (LinearLayout) findViewById(R.id.ll_banner_ad);
		AdLoader.loadBanner(getApplicationContext(), llBannerAd);
	}

	/**
	 * Passes the month minus one, so a January birthday reaches DateFormatter.dateAndMonthYear as
	 * month 0.
	 */
	private void displayBirthDate() {
		// Set birth date text
		dayOfBirthText.setText(DateFormatter.dateAndMonthYear(birthday.getYear(),
				birthday.getMonthOfYear() - 1, birthday.getDayOfMonth()));
	}

	private void setupClickListeners() {
		signButton.setOnClickListener(new ZodiacSignClickListener(this));
		nextButton.setOnClickListener(new ZodiacNextClickListener(this));
		previousButton
				.setOnClickListener(new ZodiacPreviousClickListener(this));
	}

	// Bind fields from XML
	private void bindViews() {
		nextText = (TextViewRegular) findViewById(R.id.tv_next);
		dayOfBirthText = (TextViewMedium) findViewById(R.id.tv_day_of_birth);
		signText = (TextViewMedium) findViewById(R.id.tv_zodiac_sign);
		englishText = (TextViewRegular) findViewById(R.id.tv_zodiac_sign_english);
		zodiacImage = (ImageView) findViewById(R.id.iv_zodiac_sign);
		nextButton = (RippleView) findViewById(R.id.rv_next);
		previousButton = (RippleView) findViewById(R.id.rv_previous);
		signButton = (RippleView) findViewById(R.id.rv_zodiac_sign);
	}

	// Set Toolbar
	private void setupToolbar() {
		// getSupportActionBar refers to this toolbar only after setSupportActionBar has run, so
		// the order matters.
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar()
				.setTitle(
						getResources().getString(
								R.string.app_name));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(
				R.drawable.ic_action_back_48_white);
		toolbar.setTitleTextColor(Color.WHITE);

	}

	// Set status bar color for API >= 21
	private void setupStatusBar() {
		// setStatusBarColor exists from API 21 onward; older devices keep the theme's colour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			getWindow().setStatusBarColor(
					getResources().getColor(R.color.light_green_dark));
	}

	// Read bundle extras
	private void readIntentExtras() {
		Intent intent = getIntent();
		// Read values from previous intent
		birthday = (DateTime) intent.getSerializableExtra("birthday_date_time");
		today = (DateTime) intent.getSerializableExtra("today_date_time");
		// showZodiac indexes both arrays directly with 0 to 11, so each needs twelve entries
		// starting at Aries.
		signNames = getResources().getStringArray(R.array.zodiac_sign_array);
		signNamesEnglish = getResources().getStringArray(
				R.array.zodiac_sign_array_english);
		// Upper-cases the layout's label for tv_next, which needs bindViews to have run first.
		nextText.setText((nextText.getText().toString()).toUpperCase());
	}

	// Compute Zodiac
	private void computeZodiacIndex(int m, int d) {

		zodiacIndex = 0;
		// Each offset is the number of days before that month in a non-leap year, so 1 March is
		// always 60 whatever the year.
		int dayOfYear = 0;
		switch (m) {
		case 1:
			dayOfYear = d + 0;
			break;
		case 2:
			// 29 February also gives 60, the same as 1 March, so both fall in the Pisces range.
			dayOfYear = d + 31;
			break;
		case 3:
			dayOfYear = d + 59;
			break;
		case 4:
			dayOfYear = d + 90;
			break;
		case 5:
			dayOfYear = d + 120;
			break;
		case 6:
			dayOfYear = d + 151;
			break;
		case 7:
			dayOfYear = d + 181;
			break;
		case 8:
			dayOfYear = d + 212;
			break;
		case 9:
			dayOfYear = d + 243;
			break;
		case 10:
			dayOfYear = d + 273;
			break;
		case 11:
			dayOfYear = d + 304;
			break;
		case 12:
			dayOfYear = d + 334;
			break;
		}

		// Each range spans 30 or 31 day numbers; 21 March is 21 + 59 = 80, the first Aries day,
		// and 20 March is 79, the last Pisces day.
		if (dayOfYear >= 80 && dayOfYear <= 110)
			zodiacIndex = 0;
		else if (dayOfYear >= 111 && dayOfYear <= 141)
			zodiacIndex = 1;
		if (dayOfYear >= 142 && dayOfYear <= 172)
			zodiacIndex = 2;
		if (dayOfYear >= 173 && dayOfYear <= 203)
			zodiacIndex = 3;
		if (dayOfYear >= 204 && dayOfYear <= 234)
			zodiacIndex = 4;
		if (dayOfYear >= 235 && dayOfYear <= 265)
			zodiacIndex = 5;
		// Libra runs from 266, which is 23 September (23 + 243), to 295, which is 22 October (22 +
		// 273).
		if (dayOfYear >= 266 && dayOfYear <= 295)
			zodiacIndex = 6;
		if (dayOfYear >= 296 && dayOfYear <= 325)
			zodiacIndex = 7;
		if (dayOfYear >= 326 && dayOfYear <= 355)
			zodiacIndex = 8;
		// The Capricorn range wraps the year end: 356 is 22 December (22 + 334), and numbers up to
		// 19 cover 1 to 19 January.
		if (dayOfYear >= 356 || dayOfYear <= 19)
			zodiacIndex = 9;
		if (dayOfYear >= 20 && dayOfYear <= 49)
			zodiacIndex = 10;
		if (dayOfYear >= 50 && dayOfYear <= 79)
			zodiacIndex = 11;

		// The ranges together cover every integer, so the index passed on here is always between 0
		// and 11.
		showZodiac(zodiacIndex);
	}

	// Update Zodiac values
	private void showZodiac(int i) {

		// i arrives from computeZodiacIndex within 0 to 11, so both lookups stay inside
		// twelve-entry arrays.
		signText.setText(signNames[i]);
		englishText.setText(" (" + signNamesEnglish[i] + ") ");
		switch (i) {
		case 0:
			zodiacImage.setImageResource(R.drawable.ic_zodiac_aries);
			break;
		case 1:
			zodiacImage.setImageResource(R.drawable.ic_zodiac_taurus);
			break;
		case 2:
			zodiacImage.setImageResource(R.drawable.ic_zodiac_gemini);
			break;
		case 3:
			zodiacImage.setImageResource(R.drawable.ic_zodiac_cancer);
			break;
		case 4:
			zodiacImage.setImageResource(R.drawable.ic_zodiac_leo);
			break;
		case 5:
			zodiacImage.setImageResource(R.drawable.ic_zodiac_virgo);
			break;
		case 6:
			zodiacImage.setImageResource(R.drawable.ic_zodiac_libra);
			break;
		case 7:
			zodiacImage.setImageResource(R.drawable.ic_zodiac_scorpio);
			break;
		case 8:
			zodiacImage.setImageResource(R.drawable.ic_zodiac_sagittarius);
			break;
		case 9:
			zodiacImage.setImageResource(R.drawable.ic_zodiac_capricorn);
			break;
		case 10:
			zodiacImage.setImageResource(R.drawable.ic_zodiac_aquarius);
			break;
		case 11:
			zodiacImage.setImageResource(R.drawable.ic_zodiac_pisces);
			break;
		default:
			zodiacImage.setImageResource(R.drawable.ic_zodiac_scorpio);
			break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		// Home finishes the activity; the item still goes to super, whose result is returned for
		// every item.
		return super.onOptionsItemSelected(item);
	}
}
