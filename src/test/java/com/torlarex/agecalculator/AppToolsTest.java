/*
 * Robolectric tests for the app's outward-facing tools: the list of other apps, the full-screen
 * promo, and the rating dialog shown on back from the home screen. Each test builds a fresh
 * activity and then clicks a view or calls onBackPressed. Where the reaction is posted, it idles
 * the main looper. It then reads the shadow's queue of started activities, the snackbar text or a
 * shared preferences file. The tap and text helpers and the BIRTHDAY and TODAY dates come from
 * HomeFlowTest.
 */
package com.torlarex.agecalculator;

import static com.torlarex.agecalculator.HomeFlowTest.tap;
import static com.torlarex.agecalculator.HomeFlowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.torlarex.agecalculator.app.AgeCalculationActivity;
import com.torlarex.agecalculator.moreapps.MoreAppsActivity;
import com.torlarex.agecalculator.promo.PromoFullScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppToolsTest {

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue, so each call
     * checks exactly one launch. A store launch must be ACTION_VIEW on a market details URI that
     * names the given package.
     */
    private static void assertStorePage(Activity activity, String packageName) {
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + packageName, store.getDataString());
    }

    /**
     * Clearing the active network info makes the screen under test see no network. It must run
     * after the activity is built and before the click it should affect.
     */
    private static void goOffline(Activity activity) {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    /**
     * Checks the offline outcome: nothing was launched, so the queue yields null, and the
     * snackbar's text view holds the network_unavailable_text string.
     */
    private static void assertNetworkMessage(Activity activity) {
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.network_unavailable_text),
                text(activity, com.google.android.material.R.id.snackbar_text));
    }

    @Test
    public void moreAppsRowsOpenTheirStorePages() {
        MoreAppsActivity moreApps = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        // Each row pairs a view id with the package its store page should name. The casts at the
        // use site unpack the two Object entries.
        Object[][] rows = {{R.id.rv_photo_editor, "com.examplestudio.photoeditor"},
                {R.id.rv_health_and_Fitness, "com.exampleworks.healthandfitnesspro"},
                {R.id.rv_unit_converter, "com.exampleworks.unitconverter"},
                {R.id.rv_expense_manager, "com.torlarex.expensemanager"},
                {R.id.rv_currency_converter, "com.torlarex.simplecurrencyconverter"},
                {R.id.rv_bmi, "com.torlarex.bodymassindex"},
                {R.id.rv_health_manager, "com.torlarex.healthmanager"}};
        // Rows run in order on one activity. Because each assertStorePage consumes one intent, a
        // row that launched nothing or launched two intents fails on that row or the next.
        for (Object[] row : rows) {
            tap(moreApps, (Integer) row[0]);
            assertStorePage(moreApps, (String) row[1]);
        }
    }

    @Test
    public void moreAppsWithoutANetworkTellsTheUser() {
        MoreAppsActivity moreApps = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        goOffline(moreApps);
        tap(moreApps, R.id.rv_bmi);
        assertNetworkMessage(moreApps);
    }

    /**
     * Promo state lives in the PromoPhotoEditor preferences file under show_promo_ad. The install
     * test below expects the age screen to honour the same flag.
     */
    private static SharedPreferences promoPreferences(Activity activity) {
        return activity.getSharedPreferences("PromoPhotoEditor", Context.MODE_PRIVATE);
    }

    @Test
    public void promoInstallOpensTheStoreAndTheAgeScreenStopsShowingIt() {
        // Both install views are checked, each on a fresh promo activity. Either one must open the
        // store, finish the promo and write show_promo_ad as false.
        for (int install : new int[]{R.id.iv_install, R.id.rl_install}) {
            PromoFullScreenActivity promo = Robolectric.buildActivity(PromoFullScreenActivity.class).setup().get();
            promo.findViewById(install).performClick();
            assertStorePage(promo, "com.examplestudio.photoeditor");
            assertTrue(promo.isFinishing());
            // The default of true means this passes only if the key was actually written as false.
            assertFalse(promoPreferences(promo).getBoolean("show_promo_ad", true));
        }
        // With the flag cleared by the clicks above, the age screen starts no promo. In
        // HomeFlowTest, with the flag never turned off, it does open the promo.
        AgeCalculationActivity age = HomeFlowTest.start(AgeCalculationActivity.class,
                HomeFlowTest.BIRTHDAY, HomeFlowTest.TODAY);
        assertNull(shadowOf(age).getNextStartedActivity());
    }

    @Test
    public void promoInstallWithoutANetworkTellsTheUserAndKeepsThePromo() {
        PromoFullScreenActivity promo = Robolectric.buildActivity(PromoFullScreenActivity.class).setup().get();
        goOffline(promo);
        promo.findViewById(R.id.iv_install).performClick();
        // Idling lets the posted snackbar appear before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNetworkMessage(promo);
        // After a failed install the flag stays true (or unset, given the default), so the promo
        // keeps being offered.
        assertTrue(promoPreferences(promo).getBoolean("show_promo_ad", true));
    }

    @Test
    public void promoNeverShowAndClose() {
        PromoFullScreenActivity promo = Robolectric.buildActivity(PromoFullScreenActivity.class).setup().get();
        CheckBox neverShow = promo.findViewById(R.id.cb_promo_never_show);
        neverShow.setChecked(true);
        // Each read uses the default opposite to the expected value, so both toggles prove a write
        // happened: checking stores false and unchecking stores true.
        assertFalse(promoPreferences(promo).getBoolean("show_promo_ad", true));
        neverShow.setChecked(false);
        assertTrue(promoPreferences(promo).getBoolean("show_promo_ad", false));
        promo.findViewById(R.id.iv_close).performClick();
        assertTrue(promo.isFinishing());
    }

    /**
     * Back on the home screen shows the rating dialog instead of finishing. Idling runs the posted
     * work, so getLatestDialog returns that dialog.
     */
    private static AlertDialog ratingOnBack(HomeActivity home) {
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void homeBackAsksForARatingThatOpensTheStoreOrStoresNever() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AlertDialog dialog = ratingOnBack(home);
        assertFalse(home.isFinishing());
        ((CheckBox) dialog.findViewById(R.id.cb_rating_never_show)).setChecked(true);
        // Ticking the never-show box writes rate_never as true to the AgeCalculatorTwoRateAgain
        // preferences at once, before any button is pressed.
        assertTrue(home.getSharedPreferences("AgeCalculatorTwoRateAgain", Context.MODE_PRIVATE)
                .getBoolean("rate_never", false));
        // The positive button opens the store page of the app's own package.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertStorePage(home, "com.torlarex.agecalculator");
    }

    @Test
    public void homeRatingCancelLeaves() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AlertDialog dialog = ratingOnBack(home);
        // The negative button dismisses the dialog and finishes the home activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
    }
}
