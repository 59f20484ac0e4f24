/*
 * Robolectric tests for MainActivity, its rating prompt and AboutActivity. A fresh MainActivity is
 * built before each test. The tests reach its views and preferences through fields it exposes and
 * open the date and time pickers by clicking those fields. After each click they idle the main
 * looper so posted work and dialogs settle before the assertions. The calculate button must start
 * SummaryActivity with the same two DateTime extras the home flow uses.
 */
package com.torlarex.agecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import com.torlarex.agecalculator.about.AboutActivity;
import com.torlarex.agecalculator.horoscope.AllHoroscopeActivity;

import app.tools.util.rating.RatingChecker;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so the fields the tests read are set before any
        // test uses them.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The picker is the latest alert dialog, so this must follow the click that opened it. Months
     * are 0-based, so 2 means March.
     */
    private static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void pickTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * The cast is unchecked, so the latest dialog must be an androidx AlertDialog, as the
     * validation and rating dialogs are here.
     */
    private static AlertDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return (AlertDialog) dialog;
    }

    @Test
    public void pickedDatesAndTimesReachTheSummary() {
        activity.birthDateField.performClick();
        pickDate(1990, 2, 20);
        activity.birthTimeField.performClick();
        pickTime(8, 5);
        activity.todayDateView.performClick();
        pickDate(2024, 5, 5);
        activity.todayTimeView.performClick();
        pickTime(12, 0);
        // These fields show dates as dd-MMM-yyyy and times as HH:mm with no spaces, unlike the
        // home screen's HH : MM.
        assertEquals("20-Mar-1990", activity.birthDateField.getText().toString());
        assertEquals("08:05", activity.birthTimeField.getText().toString());
        assertEquals("05-Jun-2024", activity.todayDateView.getText().toString());
        assertEquals("12:00", activity.todayTimeView.getText().toString());

        activity.calculateButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SummaryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(new DateTime(1990, 3, 20, 8, 5), next.getSerializableExtra("birthday_date_time"));
        assertEquals(new DateTime(2024, 6, 5, 12, 0), next.getSerializableExtra("today_date_time"));
    }

    @Test
    public void emptyBirthFieldShowsTheValidationDialog() {
        // An empty birth date field blocks calculate: no activity starts, and the dialog's message
        // is validation_birth_date_hint.
        activity.birthDateField.setText("");
        activity.calculateButton.performClick();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.validation_birth_date_hint), message.getText().toString());

        // The positive button only dismisses the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        // The drawer menu must hold exactly two items, the ones listed below.
        assertEquals(2, activity.navigationView.getMenu().size());
        // Ids are stored as strings so each row fits one String array, and they are parsed back
        // before use.
        String[][] items = {{"" + R.id.nav_horoscope, AllHoroscopeActivity.class.getName()},
                {"" + R.id.nav_about, AboutActivity.class.getName()}};
        for (String[] item : items) {
            // The drawer is reopened without animation before each item, so every selection is
            // made with the drawer open.
            activity.drawerLayout.openDrawer(GravityCompat.START, false);
            activity.navigationView.getMenu().performIdentifierAction(Integer.parseInt(item[0]), 0);
            idle();
            assertEquals(item[1], shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backWithANetworkAsksForARating() {
        // With Robolectric's default network present, back shows the rating dialog and does not
        // finish.
        activity.onBackPressed();
        idle();
        AlertDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // never-show box: stores "rate_never" in the activity's preferences
        ((CheckBox) dialog.findViewById(R.id.cb_rating_never_show)).setChecked(true);
        // preferences is the activity's own field, so this read sees the write the checkbox made.
        assertTrue(activity.preferences.getBoolean("rate_never", false));

        // proceed: the store page of the package
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.torlarex.agecalculator", store.getDataString());
    }

    @Test
    public void ratingCancelClosesTheDialogAndLeaves() {
        activity.onBackPressed();
        idle();
        AlertDialog dialog = latestDialog();
        // Cancel dismisses the dialog and finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratingIsAskedOnlyWhenTheStoreCanBeReached() {
        // RatingChecker returns true while an active network is reported and false once the active
        // network info is cleared. Nothing else changes between the two checks.
        assertTrue(new RatingChecker(activity).shouldAskForRating());
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        assertFalse(new RatingChecker(activity).shouldAskForRating());
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 2.1.15", about.versionText.getText().toString());
    }
}
