/*
 * Copies the hour and minute from the time picker into MainActivity's today fields and writes them
 * to the today time view.
 */
package app.tools.listener;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.torlarex.agecalculator.MainActivity;

import java.util.Locale;

/**
 * Stores the picked time for today in MainActivity and shows it as "HH:mm".
 */
public class TodayTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public MainActivity activity;

    public TodayTimeSetListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        activity.todayHour = hourOfDay;
        activity.todayMinute = minute;
        // Locale.US keeps ASCII digits whatever the device locale; hour 14 and minute 0 become
        // "14:00".
        activity.todayTimeView.setText(String.format(Locale.US, "%02d:%02d", hourOfDay, minute));
    }
}
