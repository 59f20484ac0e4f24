/*
 * Runs the age calculator's home form. onCreate fills the birth and today fields with the current
 * date and time, builds the picker dialogs and drawer, and sends every form click to onClick. The
 * picker listeners are built with this activity, which is why the calendar fields are public. On
 * calculate, the int fields become two Joda DateTime extras for SummaryActivity, but only when
 * both birth text fields are non-empty. On back, the app either shows a rating dialog built on
 * RateAppHelper's state or ends the whole process, depending on the "rate_never" preference and
 * RatingChecker.
 */
package com.torlarex.agecalculator;

import app.tools.listener.BirthDateSetListener;
import app.tools.listener.BirthTimeSetListener;
import app.tools.listener.TodayDateSetListener;
import app.tools.listener.TodayTimeSetListener;
import app.tools.util.DateStrings;
import app.tools.util.rating.CancelClickListener;
import app.tools.util.rating.DismissClickListener;
import app.tools.util.rating.NeverShowCheckedChangeListener;
import app.tools.util.rating.ProceedClickListener;
import app.tools.util.rating.RateAppHelper;
import app.tools.util.rating.RatingChecker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.torlarex.agecalculator.about.AboutActivity;
import com.torlarex.agecalculator.horoscope.AllHoroscopeActivity;
import com.torlarex.agecalculator.util.DateFormatter;
import com.torlarex.apptools.text.TextViewRegular;
import com.google.android.material.navigation.NavigationView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.joda.time.DateTime;

/**
 * The Main Activity.
 */

public class MainActivity extends AppCompatActivity implements View.OnClickListener,
        NavigationView.OnNavigationItemSelectedListener {

    /* Calendar properties */
    public Calendar birthCalendar, todayCalendar;
    /**
     * Built only when calculate passes validation; together they are the pair of extras handed to
     * SummaryActivity.
     */
    public DateTime birthDateTime, todayDateTime;
    public DatePickerDialog birthDatePicker;
    public DatePickerDialog todayDatePicker;
    public TimePickerDialog birthTimePicker;
    public TimePickerDialog todayTimePicker;
    /**
     * Months use Calendar's 0-based numbering (January is 0), and hours are 24-hour HOUR_OF_DAY
     * values; onCreate overwrites these zero defaults with the current time.
     */
    public int birthYear = 0, birthMonth = 0, birthDay = 0, birthHour = 0, birthMinute = 0;
    public int todayYear = 0, todayMonth = 0, todayDay = 0, todayHour = 0, todayMinute = 0;

    /**
     * onCreate registers each of these views with this activity as its click listener, so taps
     * reach onClick.
     */
    public EditText birthDateField, birthTimeField;
    public Button calculateButton;
    public TextViewRegular todayDateView, todayTimeView;

    /* --Rating properties-- */
    public RatingChecker ratingChecker;
    /**
     * Built with this activity, the preferences and the "rate_never" key; onBackPressed reads its
     * context and assigns its ratingChecker and neverShowCheckBox.
     */
    public RateAppHelper rateAppHelper;
    /**
     * Opened in onCreate and read in onBackPressed, so a back press before onCreate finishes would
     * dereference null.
     */
    public SharedPreferences preferences;

    /* --Navigation drawer Properties-- */
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;

    /**
     * Links the toolbar's drawer button to drawerLayout so pressing it opens and closes the
     * drawer.
     */
    public ActionBarDrawerToggle drawerToggle;
    public Toolbar toolbar;

    /**
     * On back pressed method.
     */
    @Override
    public void onBackPressed() {
        // A missing "rate_never" key reads as false, so a new install reaches the RatingChecker
        // test; only when both checks favour asking is the dialog shown instead of leaving.
        if (!preferences.getBoolean("rate_never", false)) {
            //ask the user to rate the app before leaving
            if (ratingChecker.shouldAskForRating()) {
                RateAppHelper helper = rateAppHelper;
                try {
                    Context context = helper.context;
                    // A fresh RatingChecker on the helper's own context replaces the helper's
                    // previous one each time the dialog is built.
                    helper.ratingChecker = new RatingChecker(context);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // The proceed and cancel listeners get the helper, so what each button does
                    // runs through its shared state.
                    builder.setPositiveButton(helper.context.getResources().getString(R.string.common_proceed_text),
                            new ProceedClickListener(helper));
                    String cancelText = helper.context.getResources()
                            .getString(R.string.common_cancel_text);
                    CancelClickListener cancelListener = new CancelClickListener(helper);
                    builder.setNegativeButton(cancelText, cancelListener);
                    // The view is inflated with a null parent, so the root layout params in
                    // dialog_rating are not applied.
                    View ratingView = ((LayoutInflater) helper.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                            .inflate(R.layout.dialog_rating, null);
                    builder.setView(ratingView);
                    // The checkbox is found in the inflated view, not in the dialog, so this
                    // lookup works before show(); the helper keeps the reference for its
                    // listeners.
                    Dialog dialog = builder.create();
                    (helper.neverShowCheckBox = ratingView.findViewById(R.id.cb_rating_never_show))
                            .setOnCheckedChangeListener(new NeverShowCheckedChangeListener(helper));
                    // The activity does not finish here; it only leaves if one of the dialog's
                    // listeners does so.
                    dialog.show();
                } catch (Exception e) {
                    // If the dialog fails to build, the trace is printed and the back press has no
                    // other effect, so the screen stays open.
                    e.printStackTrace();
                }
            } else {
                finish();
                // System.exit(0) ends the whole process after finish(), not just this screen.
                System.exit(0);
            }
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * On click method.
     */
    @Override
    public void onClick(View view) {
        // The switch matches on view ID; a click from any view without a case here does nothing.
        switch (view.getId()) {
            case R.id.et_birth_time: //To show the birth time picker
                birthTimePicker.show();
                break;

            case R.id.et_birth_date: //To show the birth date picker
                birthDatePicker.show();
                break;

            case R.id.bt_calculate:
                // True only when DateStrings.isEmpty reports neither birth field as empty; the
                // today views are not checked here.
                boolean validation = !(DateStrings.isEmpty(birthTimeField) ||
                        (DateStrings.isEmpty(birthDateField)));
                if (validation) {
                    // Joda months run 1 to 12, hence +1: picking 5 March 1990 stores birthMonth 2
                    // and gives DateTime(1990, 3, 5, hour, minute).
                    birthDateTime = new DateTime(birthYear, birthMonth + 1, birthDay,
                            birthHour, birthMinute);
                    todayDateTime = new DateTime(todayYear, todayMonth + 1, todayDay,
                            todayHour, todayMinute);

                    Intent intent = new Intent(this, SummaryActivity.class);
                    // Joda DateTime is Serializable, so it travels in the intent as is;
                    // SummaryActivity must read these exact keys.
                    intent.putExtra("birthday_date_time", birthDateTime);
                    intent.putExtra("today_date_time", todayDateTime);
                    startActivity(intent);
                } else {
                    // If either birth field is empty, a one-button alert with the go-back text is
                    // shown and no screen is opened.
                    String title = getResources().getString(
                            R.string.validation_birth_date_title);
                    String message = getResources().getString(
                            R.string.validation_birth_date_hint);
                    String positiveButtonText = getResources().getString(
                            R.string.common_go_back_text);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(title);
                    builder.setMessage(message);
                    DismissClickListener dismissListener = new DismissClickListener();
                    builder.setPositiveButton(positiveButtonText, dismissListener);
                    builder.create().show();
                }
                break;

            case R.id.tv_today_time: //To show today's time picker
                todayTimePicker.show();
                break;

            case R.id.tv_today_date: //To show today's date picker
                todayDatePicker.show();
                break;
        }
    }

    /**
     * OnCreate method.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must hold every ID looked up below; a missing one returns null and fails at
        // its first use.
        setContentView(R.layout.form_home_container);

        //initialize the toolbar, navigation drawer views
        toolbar = findViewById(R.id.tool_bar);
        navigationView = findViewById(R.id.home_navigation_drawer);
        drawerLayout = findViewById(R.id.home_drawer_layout);

        //initialize the form's view
        birthDateField = findViewById(R.id.et_birth_date);
        birthTimeField = findViewById(R.id.et_birth_time);
        calculateButton = findViewById(R.id.bt_calculate);
        todayDateView = findViewById(R.id.tv_today_date);
        todayTimeView = findViewById(R.id.tv_today_time);

        //initialize the calendar and date, time to current values
        birthCalendar = new GregorianCalendar();
        // Both calendars start at the same moment, so an untouched form compares now with now.
        todayCalendar = new GregorianCalendar();
        // The month goes to DateFormatter in Calendar's 0-based form.
        birthDateField.setText(DateFormatter.dateAndMonthYear(birthCalendar.get(Calendar.YEAR),
                birthCalendar.get(Calendar.MONTH), birthCalendar.get(Calendar.DATE)));
        birthTimeField.setText(DateFormatter.currentTime());
        todayDateView.setText(DateFormatter.dateAndMonthYear(todayCalendar.get(Calendar.YEAR),
                todayCalendar.get(Calendar.MONTH), todayCalendar.get(Calendar.DATE)));
        todayTimeView.setText(DateFormatter.currentTime());

        //Calendar instance initialize the date or time variable initial value
        birthDay = birthCalendar.get(Calendar.DAY_OF_MONTH);
        birthMonth = birthCalendar.get(Calendar.MONTH);
        birthYear = birthCalendar.get(Calendar.YEAR);
        birthHour = birthCalendar.get(Calendar.HOUR_OF_DAY);
        birthMinute = birthCalendar.get(Calendar.MINUTE);

        todayDay = todayCalendar.get(Calendar.DAY_OF_MONTH);
        todayMonth = todayCalendar.get(Calendar.MONTH);
        todayYear = todayCalendar.get(Calendar.YEAR);
        todayHour = todayCalendar.get(Calendar.HOUR_OF_DAY);
        todayMinute = todayCalendar.get(Calendar.MINUTE);

        //To check the rating preference has been set or not
        preferences = getSharedPreferences("AgeCalculatorRating2103", MODE_PRIVATE);

        //helper class
        rateAppHelper = new RateAppHelper(this, preferences, this,
                "com.torlarex.agecalculator", "rate_never");
        ratingChecker = new RatingChecker(this);

        //To set the birth time
        birthTimePicker = new TimePickerDialog(this,
                new BirthTimeSetListener(this), birthHour, birthMinute, false);

        //To set the today time
        todayTimePicker = new TimePickerDialog(this,
                new TodayTimeSetListener(this), todayHour, todayMinute, false);

        //To set the birthdate, today date
        Calendar calendar = Calendar.getInstance();
        // Both date pickers open at a separate Calendar.getInstance() date, which is also the
        // current date.
        birthDatePicker = new DatePickerDialog(this, new BirthDateSetListener(this),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        todayDatePicker = new DatePickerDialog(this, new TodayDateSetListener(this),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        //set listener
        birthTimeField.setOnClickListener(this);
        birthDateField.setOnClickListener(this);
        calculateButton.setOnClickListener(this);
        todayTimeView.setOnClickListener(this);
        todayDateView.setOnClickListener(this);

        //Setting the toolbar, navigation drawer and status bar color
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only after setSupportActionBar; the empty title hides
        // the app name on the toolbar.
        getSupportActionBar().setTitle("");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        //attach the action bar drawer to toggle
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);

        //set the drawer layout
        drawerLayout.addDrawerListener(drawerToggle);

        //sync the toggle with the drawer state
        drawerToggle.syncState();

        //set the nav-drawer
        navigationView.setNavigationItemSelectedListener(this);
        // The header is inflated without a parent and then added to the drawer.
        View headerView = LayoutInflater.from(this).inflate(R.layout.navigation_header, null);
        navigationView.addHeaderView(headerView);
        // This casts the drawer's first child to ViewGroup and clears its left, top and right
        // padding, keeping the bottom.
        ViewGroup menuView = (ViewGroup) navigationView.getChildAt(0);
        menuView.setPadding(0, 0, 0, menuView.getPaddingBottom());

        //Set the status bar color in lollipop devices
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // Window.setStatusBarColor exists only from API 21 (Lollipop), hence the version
            // check.
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.home_status_color));
        }
    }

    /**
     * On options item selected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button finishes this activity; every item still goes to super.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * On navigation item selected: opens the chosen screen and closes the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Items other than these two still close the drawer and return true, which marks them as
        // handled.
        switch (item.getItemId()) {
            case R.id.nav_horoscope:
                startActivity(new Intent(this, AllHoroscopeActivity.class));
                break;
            case R.id.nav_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * On resume.
     */
    @Override
    public void onResume() {
        // Only calls super; the activity does no extra work on resume.
        super.onResume();
    }

}
