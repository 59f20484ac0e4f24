package app.tools.listener;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.torlarex.agecalculator.MainActivity;
import com.torlarex.agecalculator.util.DateFormatter;

/**
 * Stores the picked today's date in MainActivity and shows it.
 */
public class TodayDateSetListener implements DatePickerDialog.OnDateSetListener {

    public MainActivity activity;

    public TodayDateSetListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The month stays zero-based, as the activity keeps it.
        activity.todayYear = year;
        activity.todayMonth = month;
        activity.todayDay = dayOfMonth;
        activity.todayDateView.setText(DateFormatter.dateAndMonthYear(year, month, dayOfMonth));
    }
}
