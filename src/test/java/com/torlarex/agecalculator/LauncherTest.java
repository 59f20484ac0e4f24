/*
 * Robolectric tests for the app's entry points and the up arrow. launcherActivities asks the
 * package manager, which Robolectric fills from the app's manifest, for the package's
 * MAIN/LAUNCHER activities. The first test starts each of them with a launcher intent and checks
 * that its today date view is not empty. The second test builds each inner screen with both date
 * extras, clicks the home menu item and checks that the screen finishes.
 */
package com.torlarex.agecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.torlarex.agecalculator.about.AboutActivity;
import com.torlarex.agecalculator.app.AgeCalculationActivity;
import com.torlarex.agecalculator.app.BirthdaysActivity;
import com.torlarex.agecalculator.app.ChineseZodiacCalculationActivity;
import com.torlarex.agecalculator.app.ChineseZodiacDetailsActivity;
import com.torlarex.agecalculator.app.ZodiacCalculationActivity;
import com.torlarex.agecalculator.app.ZodiacDetailsActivity;
import com.torlarex.agecalculator.horoscope.AllHoroscopeActivity;
import com.torlarex.agecalculator.moreapps.MoreAppsActivity;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /** The MAIN/LAUNCHER activities of the manifest, as the launcher finds them. */
    static List<String> launcherActivities() {
        // setPackage limits the query to this app's own activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.torlarex.agecalculator");
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0)) {
            names.add(info.activityInfo.name);
        }
        return names;
    }

    @Test
    public void eachLauncherEntryStartsItsForm() throws Exception {
        List<String> names = launcherActivities();
        // Exactly two launcher entries are expected, so adding or removing one in the manifest
        // fails here.
        assertEquals(2, names.size());
        for (String name : names) {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.torlarex.agecalculator", name);
            // Each activity class is loaded by its manifest name, and asSubclass fails if that
            // class is not an Activity.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            // Both forms show today's date as dd-MMM-yyyy or its day part
            TextView today = activity.findViewById(R.id.tv_today_date);
            assertTrue(name, today.getText().length() > 0);
        }
    }

    @Test
    public void upArrowClosesEachInnerScreen() {
        // One intent with both dates serves every screen; screens that read no extras simply
        // ignore them.
        Intent intent = new Intent()
                .putExtra("birthday_date_time", new DateTime(1990, 3, 20, 0, 0))
                .putExtra("today_date_time", new DateTime(2024, 6, 5, 0, 0));
        Class<?>[] screens = {SummaryActivity.class, ZodiacActivity.class, ChineseZodiacActivity.class,
                AllHoroscopeActivity.class, AboutActivity.class, AgeCalculationActivity.class,
                ZodiacCalculationActivity.class, ChineseZodiacCalculationActivity.class, BirthdaysActivity.class,
                ZodiacDetailsActivity.class, ChineseZodiacDetailsActivity.class, MoreAppsActivity.class};
        for (Class<?> screen : screens) {
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
            // android.R.id.home is the id that the action bar's up arrow delivers to
            // onOptionsItemSelected.
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
