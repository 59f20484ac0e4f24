package app.tools.listener;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.torlarex.agecalculator.MainActivity;
import com.torlarex.agecalculator.util.DateFormatter;

/**
 * Stores the picked birth date in MainActivity and shows it.
 */
public class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {

    public MainActivity activity;

    public BirthDateSetListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The month stays zero-based, as the activity keeps it.
        activity.birthYear = year;
        activity.birthMonth = month;
        activity.birthDay = dayOfMonth;
        activity.birthDateField.setText(DateFormatter.dateAndMonthYear(year, month, dayOfMonth));
    }
}
