/*
 * Copies the hour and minute from the time picker into MainActivity's birth fields and writes them
 * to the birth time field.
 */
package app.tools.listener;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.torlarex.agecalculator.MainActivity;

import java.util.Locale;

/**
 * Stores the picked birth time in MainActivity and shows it as "HH:mm".
 */
public class BirthTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public MainActivity activity;

    public BirthTimeSetListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        activity.birthHour = hourOfDay;
        activity.birthMinute = minute;
        // Locale.US keeps ASCII digits whatever the device locale; hour 9 and minute 5 become
        // "09:05".
        activity.birthTimeField.setText(String.format(Locale.US, "%02d:%02d", hourOfDay, minute));
    }
}
