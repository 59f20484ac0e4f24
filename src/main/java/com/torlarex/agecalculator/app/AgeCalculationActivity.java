/*
 * Shows the age between two Joda DateTimes received as intent extras. displayOverallAge works out
 * years, months and days by borrowing from the month before today's. calculateAndDisplay fills in
 * whole months, weeks, days, hours, minutes and seconds, then posts MESSAGE_UPDATE to the
 * UpdateHandler and wires the next and previous buttons. onDestroy removes pending MESSAGE_UPDATE
 * messages.
 */
package com.torlarex.agecalculator.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.torlarex.agecalculator.R;
import com.torlarex.agecalculator.ads.AdLoader;
import com.torlarex.agecalculator.util.DateCalculator;
import com.torlarex.agecalculator.promo.PromoFullScreenActivity;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.apptools.views.rippleview.RippleView;

import java.text.DecimalFormat;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.Months;
import org.joda.time.Weeks;

public class AgeCalculationActivity extends androidx.appcompat.app.AppCompatActivity {

	DateCalculator dateHelper;
	DateTime birthday,today;

	/**
	 * The pattern "0" prints whole numbers with no grouping or decimals, so 1234567 shows as
	 * "1234567".
	 */
	DecimalFormat formatter = new DecimalFormat("0");
	Toolbar toolbar;
	RippleView nextButton,previousButton;

	//Views
	TextViewRegular overallAgeText,nextText;
	TextViewMedium totalMonthsText,totalWeeksText,totalDaysText,totalHoursText,totalMinutesText,totalSecondsText;

	//Message
	final int MESSAGE_UPDATE = 100;
	final int MESSAGE_NEXT = 101;
	final int MESSAGE_PREVIOUS = 102;
	final int MESSAGE_REFRESH = 103;
	final int MESSAGE_STOP = 104;

	final int UPDATE_INTERVAL_MS = 1000;
	/**
	 * Month lengths indexed from January at 0. February holds -1 because its length depends on the
	 * year, and displayOverallAge settles it.
	 */
	private static final int[] daysInMonth = { 31, -1, 31, 30, 31, 30, 31, 31, 30, 31,
			30, 31 };

	//Duration
	Duration duration;

	//Update values
	long months = 0;
	long weeks = 0;
	long days = 0;
	long hours = 0;
	long minutes = 0;
	long seconds = 0;

	Handler updateHandler = new UpdateHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form_age);
		// bindViews runs first because readIntentExtras writes to nextText. readIntentExtras must
		// come before displayOverallAge and calculateAndDisplay, which read birthday and today.
		bindViews();
		readIntentExtras();
		setupToolbar();
		setStatusBarColor();
		displayOverallAge(birthday,today);
		this.calculateAndDisplay();        
		this.loadBannerAd();
		this.showPromoIfNeeded();

	}

	private void showPromoIfNeeded()
	{
		if(getSharedPreferences("PromoPhotoEditor", MODE_PRIVATE).getBoolean("show_promo_ad", true))
		{
			startActivity(new Intent(this, PromoFullScreenActivity.class));
		}
	}

	private void loadBannerAd()
	{
		LinearLayout adLayout = (LinearLayout)this.findViewById(R.id.ll_banner_ad);
		AdLoader.loadBanner(getApplicationContext(),adLayout);

	}

	private void calculateAndDisplay()
	{
		try
		{
			//Calculate date difference

			duration = new Duration(birthday,today);

			// Integer division truncates at each step: 90061999 ms gives 90061 seconds, 1501
			// minutes and 25 hours.
			seconds = duration.getMillis() / 1000;
			minutes = seconds / 60;
			hours = minutes / 60;

			// Joda counts only complete days, weeks and months between the two instants.
			days = Days.daysBetween(birthday, today).getDays();
			weeks = Weeks.weeksBetween(birthday, today).getWeeks();
			months = Months.monthsBetween(birthday, today).getMonths();

			totalMonthsText.setText(formatter.format(months));
			totalWeeksText.setText(formatter.format(weeks));
			totalDaysText.setText(formatter.format(days));
			totalHoursText.setText(formatter.format(hours));
			totalMinutesText.setText(formatter.format(minutes));
			totalSecondsText.setText(formatter.format(seconds));

			// The first update is posted only after every total has been shown once.
			this.scheduleUpdate();

			this.setClickListeners();
		} catch (Exception ex)
		{
			totalMonthsText.setText(formatter.format(months));
			totalWeeksText.setText(formatter.format(weeks));
			totalDaysText.setText(formatter.format(days));
			totalHoursText.setText(formatter.format(hours));
			totalMinutesText.setText(formatter.format(minutes));
			totalSecondsText.setText(formatter.format(seconds));
		}
	}

	private void setClickListeners()
	{

		nextButton.setOnClickListener(new NextClickListener(this));        
		previousButton.setOnClickListener(new PreviousClickListener(this));

	}

	
	private void scheduleUpdate()
	{
		updateHandler.sendEmptyMessage(MESSAGE_UPDATE);
	}



	private void bindViews()
	{
		nextText = (TextViewRegular)findViewById(R.id.tv_next);
		nextButton = (RippleView)findViewById(R.id.rv_next);
		previousButton = (RippleView)findViewById(R.id.rv_previous);
		overallAgeText = (TextViewRegular)findViewById(R.id.tv_overall_age);
		totalMonthsText = (TextViewMedium)findViewById(R.id.tv_total_months);
		totalWeeksText = (TextViewMedium)findViewById(R.id.tv_total_weeks);
		totalDaysText = (TextViewMedium)findViewById(R.id.tv_total_days);
		totalHoursText = (TextViewMedium)findViewById(R.id.tv_total_hours);
		totalMinutesText = (TextViewMedium)findViewById(R.id.tv_total_minutes);
		totalSecondsText = (TextViewMedium)findViewById(R.id.tv_total_seconds);
	}


	/**
	 * Set statusbar color
	 */
	private void setStatusBarColor()
	{

		// Window.setStatusBarColor exists from API 21, hence the version check.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{

			getWindow().setStatusBarColor(getResources().getColor(R.color.orange_dark));

		}

	}


	private void setupToolbar()
	{

		toolbar = (Toolbar)findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back_48_white);
		toolbar.setTitleTextColor(Color.WHITE);

	}

	private void readIntentExtras()
	{
		dateHelper = new DateCalculator();
		Intent intent = getIntent();

		// These keys match the extras put by HomeActivity.calculate. A missing extra leaves the
		// field null.
		birthday = (DateTime)intent.getSerializableExtra("birthday_date_time");
		today = (DateTime)intent.getSerializableExtra("today_date_time");

		nextText.setText(nextText.getText().toString().toUpperCase());

	}



	@Override
	protected void onDestroy()
	{
		// The totals stop moving with the screen.
		updateHandler.removeMessages(MESSAGE_UPDATE);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		if (id == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}




	private void displayOverallAge(final DateTime birthday, final DateTime today)
	{

		int month = 0;
		int _years, _totalDays;

		// A day shortfall borrows the length of the month before today's.
		if (birthday.getDayOfMonth() > today.getDayOfMonth()) {
			// (m + 10) % 12 turns today's 1-based month m into the 0-based index of the month
			// before it: March (3) gives 1, February, and January (1) gives 11, December.
			month = daysInMonth[(today.getMonthOfYear()+10) % 12];
		}

		// February takes 29 or 28 days from today's year.
		if (month == -1) { // we have febuary month
			if (today.year().isLeap()) {
				month = 29;
			} else {
				month = 28;
			}
		}

		// borrow first records whether a month was taken for the days, then whether a year was
		// taken for the months.
		int borrow = 1; // set it when total days are negetive and set proper dd


		if (month != 0) {
			_totalDays = month + today.getDayOfMonth()
					- birthday.getDayOfMonth();
		} else {
			borrow = 0;
			_totalDays = today.getDayOfMonth() - birthday.getDayOfMonth();

		}

		int _yearEndMonths = 0;
		// Trace: birthday 20 May of year Y, today 10 March of a leap year Y+34. For days, 20 > 10
		// borrows February's 29, giving 29 + 10 - 20 = 19. For months, 5 + 1 > 3 gives 3 + 12 - 6
		// = 9 and borrows a year. For years, 34 - 1 = 33, so the result is "33 years 9 months 19
		// days".
		if (birthday.getMonthOfYear() + borrow > today.getMonthOfYear()) {

			_yearEndMonths = today.getMonthOfYear() + 12
					- (birthday.getMonthOfYear() + borrow);
			borrow = 1;

		} else {

			_yearEndMonths = today.getMonthOfYear()
					- (birthday.getMonthOfYear() + borrow);
			borrow = 0;

		}

		_years = today.getYear() - (birthday.getYear() + borrow);

		overallAgeText.setText(formatter.format(_years) + " " + getResources().getString(R.string.years_text) + " " + formatter.format(_yearEndMonths) + " " + getResources().getString(R.string.months_text) + " " + formatter.format(_totalDays) + " " + getResources().getString(R.string.days_text));
	}

	
}
