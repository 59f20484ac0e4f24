/*
 * Collects two moments, a birthday and a "today", each as a date and a time, and hands them to the
 * age screen. initPickers and setupTimePickers seed the year, month, day, hour and minute fields
 * and both pairs of dialogs from the current clock, and setupDefaults shows the same values on
 * screen. Both date dialogs and both time dialogs report back to this activity, so onDateSet and
 * onTimeSet use the pending flags to pick which set of fields and texts to update. calculate turns
 * the fields into Joda DateTimes and starts AgeCalculationActivity only when the birthday is
 * strictly earlier; otherwise it shows a snackbar.
 */
package com.torlarex.agecalculator;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.torlarex.agecalculator.about.AboutActivity;
import com.torlarex.agecalculator.app.AgeCalculationActivity;
import com.torlarex.agecalculator.util.DateFormatter;
import com.torlarex.agecalculator.moreapps.MoreAppsActivity;
import com.torlarex.apptools.rating.RateDialog;
import com.torlarex.apptools.snackbar.SnackBarHelper;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.views.rippleview.RippleView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.joda.time.DateTime;

/***
* Age home activity
*/

public class HomeActivity extends AppCompatActivity implements
	    View.OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
	
	/**
	 * Rebuilt by calculate from the int fields on each run and passed on as intent extras.
	 */
	DateTime birthdayDateTime;
	DateTime todayDateTime;
	
	RateDialog rateDialog;
	/**
	 * Opened in setupDefaults and read in onBackPressed, so it must be set before the first back
	 * press.
	 */
	SharedPreferences preferences;
	
	/**
	 * Each dialog is created with this activity as its listener, so results from either dialog of
	 * a pair arrive in the same callback.
	 */
	DatePickerDialog birthdayDatePicker,todayDatePicker;
	TimePickerDialog birthdayTimePicker,todayTimePicker;
	
	//Views
	Toolbar toolbar;
	
	RippleView birthdayDateView,todayDateView,calculateView,birthdayTimeView,todayTimeView;
	
	TextViewMedium birthdayDayText,birthdayDateText,birthdayMonthYearText,birthdayTimeText;
	TextViewMedium todayDayText,todayDateText,todayMonthYearText,todayTimeText;
	
	
	/**
	 * onDateSet and onTimeSet read these flags: true sends the picked value to the birthday fields
	 * and texts, false sends it to the today ones.
	 */
	boolean isBirthdayDatePending = true;
	boolean isBirthdayTimePending = true;
	
	/**
	 * Months are 0-based like Calendar.MONTH, so January is 0, and calculate adds 1 for Joda.
	 * These zeros are replaced in initPickers and setupTimePickers.
	 */
	int birthdayYear = 0;
	int birthdayMonth = 0;
	int birthdayDay = 0;
	int birthdayHour = 0;
	int birthdayMinute = 0;
	
	int todayYear = 0;
	int todayMonth = 0;
	int todayDay = 0;
	int todayHour = 0;
	int todayMinute = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form_home);
		setupToolbar();
		// bindViews has to run before setupDefaults and setClickListeners, which write to and
		// attach to the bound views. setupDefaults also creates the preferences that onBackPressed
		// reads.
		bindViews();
		initPickers(savedInstanceState);
		setupTimePickers();
		setupDefaults();
		setClickListeners();
	}
	
	
	
	
	/**
	 * Setup toolbar
	 */
	private void setupToolbar()
	{
		
		toolbar = (Toolbar)findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
		toolbar.setTitleTextColor(Color.WHITE);
		
	}
	
	
	
	
	/**
	 * Bind views
	 */
	private void bindViews()
	{
		birthdayDateView = (RippleView)findViewById(R.id.rv_birthday_date);
		birthdayTimeView = (RippleView)findViewById(R.id.rv_birthday_time);
		todayDateView = (RippleView)findViewById(R.id.rv_today_date);
		todayTimeView = (RippleView)findViewById(R.id.rv_today_time);
		calculateView = (RippleView)findViewById(R.id.rv_calculate);
		birthdayDayText = (TextViewMedium)findViewById(R.id.tv_dob_day);
		birthdayDateText = (TextViewMedium)findViewById(R.id.tv_dob_date);
		birthdayMonthYearText = (TextViewMedium)findViewById(R.id.tv_dob_month_year);
		birthdayTimeText = (TextViewMedium)findViewById(R.id.tv_dob_time);
		todayDayText = (TextViewMedium)findViewById(R.id.tv_today_day);
		todayDateText = (TextViewMedium)findViewById(R.id.tv_today_date);
		todayMonthYearText = (TextViewMedium)findViewById(R.id.tv_today_month_year);
		todayTimeText = (TextViewMedium)findViewById(R.id.tv_today_time);
	
	}
	
	
	/**
	 * Set click listeners
	 */
	private void setClickListeners()
	{
		
		birthdayDateView.setOnClickListener(this);
		birthdayTimeView.setOnClickListener(this);
		todayDateView.setOnClickListener(this);
		todayTimeView.setOnClickListener(this);
		calculateView.setOnClickListener(this);
		
		
	}
	
	
	/**
	 * Init pickers
	 */
	private void initPickers(Bundle savedInstanceState)
	{
		
		// One Calendar read seeds both dialogs and the date fields, so they start on the same day.
		Calendar calendar = Calendar.getInstance();
		
		birthdayDatePicker = new DatePickerDialog(this, this, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
		
		// Both date dialogs refuse days before 1 January 1902.
		birthdayDatePicker.getDatePicker().setMinDate(new GregorianCalendar(1902, Calendar.JANUARY, 1).getTimeInMillis());
		// The birthday may be chosen up to 31 December of the current year, so a day later this
		// year can be picked. calculate rejects it unless it is before the today moment.
		birthdayDatePicker.getDatePicker().setMaxDate(new GregorianCalendar(Calendar.getInstance().get(Calendar.YEAR), Calendar.DECEMBER, 31).getTimeInMillis());
		
		
		
		todayDatePicker = new DatePickerDialog(this, this, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
		
		todayDatePicker.getDatePicker().setMinDate(new GregorianCalendar(1902, Calendar.JANUARY, 1).getTimeInMillis());
		// The today date may run to the end of the year a hundred years ahead: a current year Y
		// allows any day up to 31 December of Y + 100.
		todayDatePicker.getDatePicker().setMaxDate(new GregorianCalendar(Calendar.getInstance().get(Calendar.YEAR) + 100, Calendar.DECEMBER, 31).getTimeInMillis());
		
		
		
		//Initialize variables
		birthdayYear = calendar.get(Calendar.YEAR);
		todayYear = calendar.get(Calendar.YEAR);
		
		birthdayMonth = calendar.get(Calendar.MONTH);
		todayMonth = calendar.get(Calendar.MONTH);
		
		birthdayDay = calendar.get(Calendar.DAY_OF_MONTH);
		todayDay = calendar.get(Calendar.DAY_OF_MONTH);
	}
	
	
	private void setupTimePickers()
	{
		
		// The string must hold the hour before its first colon and the minute after it, each as
		// text Integer.parseInt accepts. Otherwise parseInt throws NumberFormatException and
		// onCreate fails.
		String timeString = DateFormatter.currentTime();
		
		int currentHour = Integer.parseInt(timeString.split("\\:")[0]);
		int currentMinute= Integer.parseInt(timeString.split("\\:")[1]);
		
		// The last argument true puts both time dialogs in 24-hour mode, matching the hourOfDay
		// values 0 to 23 that onTimeSet stores.
		birthdayTimePicker = new TimePickerDialog(this, this, currentHour, currentMinute, true);
		todayTimePicker = new TimePickerDialog(this, this, currentHour, currentMinute, true);
		
		birthdayHour = currentHour;
		todayHour = currentHour;
		birthdayMinute = currentMinute;
		todayMinute = currentMinute;
		
		
	}
	
	
	/**
	 * Setup default setting
	 */
	private void setupDefaults()
	{
		
		
		Calendar calendar = Calendar.getInstance();
		// DateFormatter receives the 0-based Calendar month, the same convention onDateSet passes
		// on.
		birthdayDayText.setText(DateFormatter.dayText(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
		todayDayText.setText(DateFormatter.dayText(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
		
		// The returned string is split on '-' by updateBirthdayDisplay and updateTodayDisplay.
		updateBirthdayDisplay(DateFormatter.dateAndMonthYear(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
		updateTodayDisplay(DateFormatter.dateAndMonthYear(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
		
		showBirthdayTime(DateFormatter.currentTime());
		showTodayTime(DateFormatter.currentTime());
		
		//Rate dialog
		preferences = getSharedPreferences("AgeCalculatorTwoRateAgain", MODE_PRIVATE);
		// The key "rate_never" passed here is the same one onBackPressed reads from these
		// preferences.
		rateDialog = new RateDialog(this, preferences, this, R.color.indigo_dark,"com.torlarex.agecalculator","rate_never");
		
	}
	
	
	
	
	/**
	 * Splits value on '-' and needs at least three parts, or ArrayIndexOutOfBoundsException is
	 * thrown. Part 0 goes to the date text, and parts 1 and 2, joined by a space, go to the
	 * month-year text, so "a-b-c" shows "a" and "b c".
	 */
	private void updateBirthdayDisplay(String value)
	{
		birthdayDateText.setText(value.split("\\-")[0]);
		birthdayMonthYearText.setText(value.split("\\-")[1] + " " + value.split("\\-")[2]);
		
	}
	
	
	/**
	 * Same split and same three-part rule as updateBirthdayDisplay, written to the today texts.
	 */
	private void updateTodayDisplay(String value)
	{
		todayDateText.setText(value.split("\\-")[0]);
		todayMonthYearText.setText(value.split("\\-")[1] + " " + value.split("\\-")[2]);
		
	}
	
	
	private void showBirthdayTime(String value)
	{
		birthdayTimeText.setText(value);
	}
	
	private void showTodayTime(String value)
	{
		todayTimeText.setText(value);
	}
	
	@Override
	public void onBackPressed() {
		
		// While "rate_never" is false or absent, the back key only shows the rate dialog and the
		// activity stays open.
		if(!preferences.getBoolean("rate_never", false))
		{
			rateDialog.show();
		} else {
			finish();
			// After finish, System.exit(0) ends the whole process rather than just this screen.
			System.exit(0);
		}
		
	}
	

	@Override
	public void onClick(View v) {
		
		// Each clickable view starts its own animator with the same arguments 300L and 150L. A
		// view id not listed here does nothing.
		switch(v.getId())
		{
		case R.id.rv_birthday_date:
			
			new BirthdayDateAnimator(this, 300L, 150L).start();
			break;
			
		case R.id.rv_today_date:
			
			new TodayDateAnimator(this, 300L, 150L).start();
			break;
			
		case R.id.rv_birthday_time:
			
			new BirthdayTimeAnimator(this, 300L, 150L).start();
			break;
			
		case R.id.rv_today_time:
			
			new TodayTimeAnimator(this, 300L, 150L).start();
			break;
			
		case R.id.rv_calculate:
			
				
			new CalculateAnimator(this, 300L, 150L).start();
			
			break;
			
		}
		
	}
	
	
	/**
	 * Calculate
	 */
	final void calculate()
	{
		
		
		// Joda months run 1 to 12, so the stored 0-based month gets 1 added: a stored 2 becomes 3,
		// March. Seconds are 0 and the default time zone is used.
		birthdayDateTime = new DateTime(birthdayYear, birthdayMonth + 1, birthdayDay, birthdayHour, birthdayMinute);
		todayDateTime = new DateTime(todayYear, todayMonth + 1, todayDay, todayHour, todayMinute);
		
		// The check is strict, so equal birthday and today moments show the snackbar.
		if(birthdayDateTime.isBefore(todayDateTime))
		{
			
			Intent intent = new Intent(this, AgeCalculationActivity.class);
			// Joda DateTime is Serializable, and these keys are the ones the age and birthdays
			// screens read back.
			intent.putExtra("birthday_date_time", birthdayDateTime);
			intent.putExtra("today_date_time", todayDateTime);
			startActivity(intent);
			
		} else {
			
			// The snackbar is anchored on the birthday date view.
			SnackBarHelper.show(birthdayDateView, getResources().getString(R.string.birthday_future_hint), getResources().getString(R.string.common_go_back_text));
			
		}
		
	}
	


	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		
		// monthOfYear is the 0-based month and is stored as is. calculate() adds the 1.
		if(isBirthdayDatePending)
		{
			birthdayDayText.setText(DateFormatter.dayText(year, monthOfYear, dayOfMonth));
			updateBirthdayDisplay(DateFormatter.dateAndMonthYear(year, monthOfYear, dayOfMonth));
			
			birthdayYear = year;
			birthdayMonth = monthOfYear;
			birthdayDay = dayOfMonth;
			
		} else {
			
			todayDayText.setText(DateFormatter.dayText(year, monthOfYear, dayOfMonth));
			updateTodayDisplay(DateFormatter.dateAndMonthYear(year, monthOfYear, dayOfMonth));
			
			todayYear = year;
			todayMonth = monthOfYear;
			todayDay = dayOfMonth;
		}
		
	}
	
	
	
	
	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

		String zeroHour = "";
		String zeroMinute = "";
		
		// An hour or minute below 10 gets a leading zero: 9 and 5 give "09 : 05".
		if(hourOfDay < 10)
		{
			zeroHour = "0";
		}
		
		if(minute < 10)
		{
			zeroMinute = "0";
		}
		
		if(isBirthdayTimePending)
		{
			showBirthdayTime(zeroHour + hourOfDay + " : " + zeroMinute + minute);
			
			birthdayHour = hourOfDay;
			birthdayMinute = minute;
			
			// Moving the dialog to the chosen time makes it reopen at that time.
			birthdayTimePicker.updateTime(hourOfDay, minute);
		} else {
			showTodayTime(zeroHour + hourOfDay + " : " + zeroMinute + minute);
			
			todayHour = hourOfDay;
			todayMinute = minute;
			
			todayTimePicker.updateTime(hourOfDay, minute);
		}
		
	}
	
	

	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_home, menu);
		return true;
	}

	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		
		//Menu about
		if(id==R.id.menu_about)
		{
			
			startActivity(new Intent(this,AboutActivity.class));
			
		}
		
		//Menu more apps
		if(id==R.id.menu_more_apps)
		{
			
			startActivity(new Intent(this,MoreAppsActivity.class));
			
		}
		
		return super.onOptionsItemSelected(item);
	}
	
}
