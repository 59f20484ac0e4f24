/*
 * Lists the next ten birthdays, each with its date and weekday, starting after the today moment
 * from the intent extras. populateYears places the birthday in today's year through
 * DateCalculator.birthdayYear and moves on if that moment is not after today. It then fills the
 * ten rows one year apart, or four years apart for a 29 February birthday. onCreate reads the
 * extras before binding views, and binds views before the listener and the rows are set.
 */
package com.torlarex.agecalculator.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;

import com.torlarex.agecalculator.R;
import com.torlarex.agecalculator.ads.AdLoader;
import com.torlarex.agecalculator.util.DateCalculator;
import com.torlarex.agecalculator.util.DateFormatter;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.apptools.views.rippleview.RippleView;

import org.joda.time.DateTime;

/**
 * Birthdays activity
 *
 */

public class BirthdaysActivity extends androidx.appcompat.app.AppCompatActivity {

	/**
	 * Both come from the intent and are read only by populateYears.
	 */
	DateTime birthday;
	DateTime today;
	Toolbar toolbar;

    RippleView previousButton;
    
    /**
     * Ten rows: row n shows dayText n, a weekday, and yearText n, a date, for the same year.
     */
    TextViewRegular dayText1,dayText2,dayText3,dayText4,dayText5,dayText6,dayText7,dayText8,dayText9,dayText10;
    TextViewMedium yearText1,yearText2,yearText3,yearText4,yearText5,yearText6,yearText7,yearText8,yearText9,yearText10;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form_birthdays);
        // readIntentExtras must run before populateYears. bindViews must run before
        // setClickListeners and populateYears, which use the bound views.
        this.readIntentExtras();
        this.bindViews();
        this.setupToolbar();
        this.setStatusBarColor();
        this.setClickListeners();
        this.populateYears();
        this.loadAds();

	}

	private void loadAds()
	{
		
		AdLoader.loadAds(getApplicationContext());
		
	}
	
	private void readIntentExtras()
	{
		
		Intent intent = getIntent();

		birthday = (DateTime)intent.getSerializableExtra("birthday_date_time");
		today = (DateTime)intent.getSerializableExtra("today_date_time");
		
	}
	
	private void bindViews()
	{
		
		previousButton = (RippleView)findViewById(R.id.rv_previous);
		
        yearText1 = (TextViewMedium)findViewById(R.id.tv_year_1);
        yearText2 = (TextViewMedium)findViewById(R.id.tv_year_2);
        yearText3 = (TextViewMedium)findViewById(R.id.tv_year_3);
        yearText4 = (TextViewMedium)findViewById(R.id.tv_year_4);
        yearText5 = (TextViewMedium)findViewById(R.id.tv_year_5);
        yearText6 = (TextViewMedium)findViewById(R.id.tv_year_6);
        yearText7 = (TextViewMedium)findViewById(R.id.tv_year_7);
        yearText8 = (TextViewMedium)findViewById(R.id.tv_year_8);
        yearText9 = (TextViewMedium)findViewById(R.id.tv_year_9);
        yearText10 = (TextViewMedium)findViewById(R.id.tv_year_10);
        
        dayText1 = (TextViewRegular)findViewById(R.id.tv_day_1);
        dayText2 = (TextViewRegular)findViewById(R.id.tv_day_2);
        dayText3 = (TextViewRegular)findViewById(R.id.tv_day_3);
        dayText4 = (TextViewRegular)findViewById(R.id.tv_day_4);
        dayText5 = (TextViewRegular)findViewById(R.id.tv_day_5);
        dayText6 = (TextViewRegular)findViewById(R.id.tv_day_6);
        dayText7 = (TextViewRegular)findViewById(R.id.tv_day_7);
        dayText8 = (TextViewRegular)findViewById(R.id.tv_day_8);
        dayText9 = (TextViewRegular)findViewById(R.id.tv_day_9);
        dayText10 = (TextViewRegular)findViewById(R.id.tv_day_10);
		
	}
	
	
	/**
	 * Populate Years
	 */
    private void populateYears()
    {
        
   
            // Joda months are 1-based and DateFormatter takes the 0-based Calendar month, so 1 is
            // subtracted here. February becomes 1, which the 29 February checks below compare
            // against.
            int currentMonth = birthday.getMonthOfYear() - 1;
            int currentDay = birthday.getDayOfMonth();
            // Every branch below overwrites this 0.
            int firstUpcomingYear = 0;
            
            // The birthday's month, day, hour and minute placed in today's year (29 February in
            // the next leap year). The time of day
            // also counts, so later the same day is still upcoming.
            DateTime thisBirthday = new DateTime(DateCalculator.birthdayYear(birthday, today.getYear()),birthday.getMonthOfYear(),birthday.getDayOfMonth(),birthday.getHourOfDay(),birthday.getMinuteOfHour());
            
            // isAfter is strict, so a birthday at exactly today's moment counts as past and the
            // list starts a year later. For example, with a birthday on 10 June and today 1
            // August, this year's 10 June is past, so the first year is today's year plus one.
            if(thisBirthday.isAfter(today))
            {
                
                firstUpcomingYear = thisBirthday.getYear();
                
            } else {
                
                    // A passed 29 February birthday moves four years on from today's year rather
                    // than one.
                    if(currentMonth == 1 && currentDay == 29)
                    {
                        
                    
                        firstUpcomingYear = today.getYear() + 4;
                   
                    } else {
                        
                        // Any other passed birthday moves to next year.
                        firstUpcomingYear = today.getYear() + 1;
                    }
                
                
            }
            
            //Set years and days
            if(currentMonth == 1 && currentDay == 29)
            {
                 
                // A 29 February birthday steps 4 years per row, so the ten rows cover offsets 0, 4
                // and so on up to 36 from firstUpcomingYear.
                yearText1.setText(DateFormatter.dateAndMonthYear(firstUpcomingYear, currentMonth, currentDay));
                dayText1.setText(DateFormatter.dayText(firstUpcomingYear, currentMonth, currentDay));
                
                yearText2.setText(DateFormatter.dateAndMonthYear(firstUpcomingYear + 4, currentMonth, currentDay));
                dayText2.setText(DateFormatter.dayText(firstUpcomingYear + 4, currentMonth, currentDay));
                
                yearText3.setText(DateFormatter.dateAndMonthYear(firstUpcomingYear + 8, currentMonth, currentDay));
                dayText3.setText(DateFormatter.dayText(firstUpcomingYear + 8, currentMonth, currentDay));
                
                yearText4.setText(DateFormatter.dateAndMonthYear(firstUpcomingYear + 12, currentMonth, currentDay));
                dayText4.setText(DateFormatter.dayText(firstUpcomingYear + 12, currentMonth, currentDay));
                
                yearText5.setText(DateFormatter.dateAndMonthYear(firstUpcomingYear + 16, currentMonth, currentDay));
                dayText5.setText(DateFormatter.dayText(firstUpcomingYear + 16, currentMonth, currentDay));
                
                yearText6.setText(DateFormatter.dateAndMonthYear(firstUpcomingYear + 20, currentMonth, currentDay));
                dayText6.setText(DateFormatter.dayText(firstUpcomingYear + 20, currentMonth, currentDay));
                
                yearText7.setText(DateFormatter.dateAndMonthYear(firstUpcomingYear + 24, currentMonth, currentDay));
                dayText7.setText(DateFormatter.dayText(firstUpcomingYear + 24, currentMonth, currentDay));
                
                yearText8.setText(DateFormatter.dateAndMonthYear(firstUpcomingYear + 28, currentMonth, currentDay));
                dayText8.setText(DateFormatter.dayText(firstUpcomingYear + 28, currentMonth, currentDay));
                
                yearText9.setText(DateFormatter.dateAndMonthYear(firstUpcomingYear + 32, currentMonth, currentDay));
                dayText9.setText(DateFormatter.dayText(firstUpcomingYear + 32, currentMonth, currentDay));
                
                yearText10.setText(DateFormatter.dateAndMonthYear(firstUpcomingYear + 36, currentMonth, currentDay));
                dayText10.setText(DateFormatter.dayText(firstUpcomingYear + 36, currentMonth, currentDay));
            } else {
                
                // Other birthdays step one year per row, offsets 0 to 9.
                yearText1.setText(DateFormatter.dateAndMonthYear(firstUpcomingYear, currentMonth, currentDay));
                dayText1.setText(DateFormatter.dayText(firstUpcomingYear, currentMonth, currentDay));
                
                yearText2.setText(DateFormatter.dateAndMonthYear(firstUpcomingYear + 1, currentMonth, currentDay));
                dayText2.setText(DateFormatter.dayText(firstUpcomingYear + 1, currentMonth, currentDay));
                
                yearText3.setText(DateFormatter.dateAndMonthYear(firstUpcomingYear + 2, currentMonth, currentDay));
                dayText3.setText(DateFormatter.dayText(firstUpcomingYear + 2, currentMonth, currentDay));
                
                yearText4.setText(DateFormatter.dateAndMonthYear(firstUpcomingYear + 3, currentMonth, currentDay));
                dayText4.setText(DateFormatter.dayText(firstUpcomingYear + 3, currentMonth, currentDay));
                
                yearText5.setText(DateFormatter.dateAndMonthYear(firstUpcomingYear + 4, currentMonth, currentDay));
                dayText5.setText(DateFormatter.dayText(firstUpcomingYear + 4, currentMonth, currentDay));
                
                yearText6.setText(DateFormatter.dateAndMonthYear(firstUpcomingYear + 5, currentMonth, currentDay));
                dayText6.setText(DateFormatter.dayText(firstUpcomingYear + 5, currentMonth, currentDay));
                
                yearText7.setText(DateFormatter.dateAndMonthYear(firstUpcomingYear + 6, currentMonth, currentDay));
                dayText7.setText(DateFormatter.dayText(firstUpcomingYear + 6, currentMonth, currentDay));
                
                yearText8.setText(DateFormatter.dateAndMonthYear(firstUpcomingYear + 7, currentMonth, currentDay));
                dayText8.setText(DateFormatter.dayText(firstUpcomingYear + 7, currentMonth, currentDay));
                
                yearText9.setText(DateFormatter.dateAndMonthYear(firstUpcomingYear + 8, currentMonth, currentDay));
                dayText9.setText(DateFormatter.dayText(firstUpcomingYear + 8, currentMonth, currentDay));
                
                yearText10.setText(DateFormatter.dateAndMonthYear(firstUpcomingYear + 9, currentMonth, currentDay));
                dayText10.setText(DateFormatter.dayText(firstUpcomingYear + 9, currentMonth, currentDay));
            }
    }


	
    private void setStatusBarColor()
    {
    	
    	// setStatusBarColor needs API 21, so older devices keep the default bar color.
    	if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
    	{
    		
    		getWindow().setStatusBarColor(getResources().getColor(R.color.blue_grey_dark));
    		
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
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	
    	int id = item.getItemId();
    	
    	// The up arrow finishes this activity, returning to the screen that started it.
    	if(id==android.R.id.home)
    	{
    		
    		finish();
    		
    	} 
    	
    	return super.onOptionsItemSelected(item);
    }
	
    
    private void setClickListeners()
    {
        
            // Only the previous button gets a listener here.
            previousButton.setOnClickListener(new BirthdaysPreviousClickListener(this));
        
    }
    
    
}
