/*
 * Presents twelve zodiac entries and sends a tap on one of them to the horoscope screen. onCreate
 * looks up the twelve layouts and loads the localized sign names in order from Aries to Pisces. It
 * also styles the toolbar and status bar and registers this activity as the click listener of
 * every layout. onClick picks the tapped sign, writes its four feed addresses into the static
 * fields of HoroscopeFeeds, and then starts HoroscopeActivity with the sign's name as an extra.
 * Those static fields carry data between the two screens: HoroscopeActivity reads them in its
 * onCreate, so they must be assigned before startActivity.
 */
package com.torlarex.agecalculator.horoscope;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import common.data.feeds.horoscope.HoroscopeFeeds;

import com.torlarex.agecalculator.R;

/**
 * Implements View.OnClickListener itself, so a single onClick serves every zodiac layout and tells
 * them apart by view id.
 */
public class AllHoroscopeActivity extends AppCompatActivity implements View.OnClickListener {

    public Toolbar toolbar;
    /**
     * Twelve clickable rows, one per sign, declared alphabetically. Their order does not matter,
     * because onClick dispatches by id and not by position.
     */
    public LinearLayout ariesLayout;
    public LinearLayout aquariusLayout;
    public LinearLayout cancerLayout;
    public LinearLayout capricornLayout;
    public LinearLayout geminiLayout;
    public LinearLayout leoLayout;
    public LinearLayout libraLayout;
    public LinearLayout piscesLayout;
    public LinearLayout sagittariusLayout;
    public LinearLayout scorpioLayout;
    public LinearLayout taurusLayout;
    public LinearLayout virgoLayout;

    /**
     * Localized sign names in zodiac order, index 0 Aries to index 11 Pisces. The onClick cases
     * pick entries by these fixed indexes, so reordering the array would send the wrong name to
     * the next screen.
     */
    public String[] zodiacNames;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_all_horoscope);

        // Each cast assumes the view with that id in form_all_horoscope has that type; a mismatch
        // throws ClassCastException at startup. A missing id leaves the field null, and the
        // failure then comes later at setOnClickListener.
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        ariesLayout = (LinearLayout) findViewById(R.id.ll_zodiac_aries);
        aquariusLayout = (LinearLayout) findViewById(R.id.ll_zodiac_aquarius);
        cancerLayout = (LinearLayout) findViewById(R.id.ll_zodiac_cancer);
        capricornLayout = (LinearLayout) findViewById(R.id.ll_zodiac_capricorn);
        geminiLayout = (LinearLayout) findViewById(R.id.ll_zodiac_gemini);
        leoLayout = (LinearLayout) findViewById(R.id.ll_zodiac_leo);
        libraLayout = (LinearLayout) findViewById(R.id.ll_zodiac_libra);
        piscesLayout = (LinearLayout) findViewById(R.id.ll_zodiac_pisces);
        sagittariusLayout = (LinearLayout) findViewById(R.id.ll_zodiac_sagittarius);
        scorpioLayout = (LinearLayout) findViewById(R.id.ll_zodiac_scorpio);
        taurusLayout = (LinearLayout) findViewById(R.id.ll_zodiac_taurus);
        virgoLayout = (LinearLayout) findViewById(R.id.ll_zodiac_virgo);

        // Read from resources so the names follow the device language; the array is rebuilt each
        // time onCreate runs.
        zodiacNames = new String[] {getResources().getString(R.string.aries_text),
                                    getResources().getString(R.string.taurus_text),
                                    getResources().getString(R.string.gemini_text),
                                    getResources().getString(R.string.cancer_text),
                                    getResources().getString(R.string.leo_text),
                                    getResources().getString(R.string.virgo_text),
                                    getResources().getString(R.string.libra_text),
                                    getResources().getString(R.string.scorpio_text),
                                    getResources().getString(R.string.sagittarius_text),
                                    getResources().getString(R.string.capricorn_text),
                                    getResources().getString(R.string.aquarius_text),
                                    getResources().getString(R.string.pisces_text)};

        // setSupportActionBar has to come before getSupportActionBar, which returns null until a
        // toolbar is installed.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.horoscope_text));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        // The title colour is set on the Toolbar itself, after the title was assigned through the
        // action bar.
        toolbar.setTitleTextColor(Color.WHITE);

        // setStatusBarColor is only available from API 21 on, so older devices keep the default
        // status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.zodiac_tool_bar_color_dark));
        }

        // All twelve layouts share this one listener; a layout left out here would ignore taps.
        ariesLayout.setOnClickListener(this);
        aquariusLayout.setOnClickListener(this);
        cancerLayout.setOnClickListener(this);
        capricornLayout.setOnClickListener(this);
        geminiLayout.setOnClickListener(this);
        leoLayout.setOnClickListener(this);
        libraLayout.setOnClickListener(this);
        piscesLayout.setOnClickListener(this);
        sagittariusLayout.setOnClickListener(this);
        scorpioLayout.setOnClickListener(this);
        taurusLayout.setOnClickListener(this);
        virgoLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Dispatches on the tapped view's id; an id with no matching case does nothing. Every case
        // repeats the same three steps for its own sign: set the four feed fields, build the
        // intent, start the screen.
        switch(view.getId()) {
            case R.id.ll_zodiac_aries : {

                // For Aries, the daily, weekly, monthly and yearly static fields are overwritten
                // with that sign's feed addresses. The sign appears as a query parameter. Whatever
                // a previous tap stored is replaced.
                HoroscopeFeeds.dailyUrl = "http://www.findyourfate.com/rss/dailyhoroscope-feed.php?sign=Aries&id=45";
                HoroscopeFeeds.weeklyUrl = "http://www.findyourfate.com/rss/weekly-horoscope.php?sign=Aries&id=45";
                HoroscopeFeeds.monthlyUrl = "http://www.findyourfate.com/rss/monthly-horoscope.asp?sign=Aries&id=45";
                HoroscopeFeeds.yearlyUrl = "http://www.findyourfate.com/rss/yearly-horoscope.asp?sign=Aries&id=45";

                // Started only after all four fields are set, because HoroscopeActivity passes
                // them to its download task in onCreate.
                Intent dailyIntent = new Intent(this, HoroscopeActivity.class);
                // Index 0 is the Aries entry of zodiacNames; zodiac_name is the key the extra is
                // stored under.
                dailyIntent.putExtra("zodiac_name", zodiacNames[0]);
                startActivity(dailyIntent);
            } break;

            // Taurus follows the same pattern. Its index comes from the zodiacNames order, not
            // from the order of the layout fields, which puts Taurus second to last.
            case R.id.ll_zodiac_taurus : {

                HoroscopeFeeds.dailyUrl = "http://www.findyourfate.com/rss/dailyhoroscope-feed.php?sign=Taurus&id=45";
                HoroscopeFeeds.weeklyUrl = "http://www.findyourfate.com/rss/weekly-horoscope.php?sign=Taurus&id=45";
                HoroscopeFeeds.monthlyUrl = "http://www.findyourfate.com/rss/monthly-horoscope.asp?sign=Taurus&id=45";
                HoroscopeFeeds.yearlyUrl = "http://www.findyourfate.com/rss/yearly-horoscope.asp?sign=Taurus&id=45";

                Intent dailyIntent = new Intent(this, HoroscopeActivity.class);
                // Taurus is index 1 in zodiacNames.
                dailyIntent.putExtra("zodiac_name", zodiacNames[1]);
                startActivity(dailyIntent);
            } break;

            // Gemini sets the same four fields with Gemini in the sign parameter.
            case R.id.ll_zodiac_gemini : {

                HoroscopeFeeds.dailyUrl = "http://www.findyourfate.com/rss/dailyhoroscope-feed.php?sign=Gemini&id=45";
                HoroscopeFeeds.weeklyUrl = "http://www.findyourfate.com/rss/weekly-horoscope.php?sign=Gemini&id=45";
                HoroscopeFeeds.monthlyUrl = "http://www.findyourfate.com/rss/monthly-horoscope.asp?sign=Gemini&id=45";
                HoroscopeFeeds.yearlyUrl = "http://www.findyourfate.com/rss/yearly-horoscope.asp?sign=Gemini&id=45";

                Intent dailyIntent = new Intent(this, HoroscopeActivity.class);
                // Gemini is index 2.
                dailyIntent.putExtra("zodiac_name", zodiacNames[2]);
                startActivity(dailyIntent);
            } break;

            case R.id.ll_zodiac_cancer : {

                HoroscopeFeeds.dailyUrl = "http://www.findyourfate.com/rss/dailyhoroscope-feed.php?sign=Cancer&id=45";
                HoroscopeFeeds.weeklyUrl = "http://www.findyourfate.com/rss/weekly-horoscope.php?sign=Cancer&id=45";
                HoroscopeFeeds.monthlyUrl = "http://www.findyourfate.com/rss/monthly-horoscope.asp?sign=Cancer&id=45";
                HoroscopeFeeds.yearlyUrl = "http://www.findyourfate.com/rss/yearly-horoscope.asp?sign=Cancer&id=45";

                Intent dailyIntent = new Intent(this, HoroscopeActivity.class);
                // Cancer is index 3, although its layout field is declared third among the twelve.
                dailyIntent.putExtra("zodiac_name", zodiacNames[3]);
                startActivity(dailyIntent);
            } break;

            // Example: tapping the Leo row sets all four fields to addresses with sign=Leo and
            // passes zodiacNames[4], the leo_text string. The index follows from the order Aries
            // 0, Taurus 1, Gemini 2, Cancer 3, Leo 4.
            case R.id.ll_zodiac_leo : {

                HoroscopeFeeds.dailyUrl = "http://www.findyourfate.com/rss/dailyhoroscope-feed.php?sign=Leo&id=45";
                HoroscopeFeeds.weeklyUrl = "http://www.findyourfate.com/rss/weekly-horoscope.php?sign=Leo&id=45";
                HoroscopeFeeds.monthlyUrl = "http://www.findyourfate.com/rss/monthly-horoscope.asp?sign=Leo&id=45";
                HoroscopeFeeds.yearlyUrl = "http://www.findyourfate.com/rss/yearly-horoscope.asp?sign=Leo&id=45";

                Intent dailyIntent = new Intent(this, HoroscopeActivity.class);
                dailyIntent.putExtra("zodiac_name", zodiacNames[4]);
                startActivity(dailyIntent);
            } break;

            // Virgo is index 5 in zodiacNames, while its layout field is declared last of the
            // twelve.
            case R.id.ll_zodiac_virgo : {

                HoroscopeFeeds.dailyUrl = "http://www.findyourfate.com/rss/dailyhoroscope-feed.php?sign=Virgo&id=45";
                HoroscopeFeeds.weeklyUrl = "http://www.findyourfate.com/rss/weekly-horoscope.php?sign=Virgo&id=45";
                HoroscopeFeeds.monthlyUrl = "http://www.findyourfate.com/rss/monthly-horoscope.asp?sign=Virgo&id=45";
                HoroscopeFeeds.yearlyUrl = "http://www.findyourfate.com/rss/yearly-horoscope.asp?sign=Virgo&id=45";

                Intent dailyIntent = new Intent(this, HoroscopeActivity.class);
                dailyIntent.putExtra("zodiac_name", zodiacNames[5]);
                startActivity(dailyIntent);
            } break;

            case R.id.ll_zodiac_libra : {

                HoroscopeFeeds.dailyUrl = "http://www.findyourfate.com/rss/dailyhoroscope-feed.php?sign=Libra&id=45";
                HoroscopeFeeds.weeklyUrl = "http://www.findyourfate.com/rss/weekly-horoscope.php?sign=Libra&id=45";
                HoroscopeFeeds.monthlyUrl = "http://www.findyourfate.com/rss/monthly-horoscope.asp?sign=Libra&id=45";
                HoroscopeFeeds.yearlyUrl = "http://www.findyourfate.com/rss/yearly-horoscope.asp?sign=Libra&id=45";

                Intent dailyIntent = new Intent(this, HoroscopeActivity.class);
                // Libra is index 6.
                dailyIntent.putExtra("zodiac_name", zodiacNames[6]);
                startActivity(dailyIntent);
            } break;

            case R.id.ll_zodiac_scorpio : {

                HoroscopeFeeds.dailyUrl = "http://www.findyourfate.com/rss/dailyhoroscope-feed.php?sign=Scorpio&id=45";
                HoroscopeFeeds.weeklyUrl = "http://www.findyourfate.com/rss/weekly-horoscope.php?sign=Scorpio&id=45";
                HoroscopeFeeds.monthlyUrl = "http://www.findyourfate.com/rss/monthly-horoscope.asp?sign=Scorpio&id=45";
                HoroscopeFeeds.yearlyUrl = "http://www.findyourfate.com/rss/yearly-horoscope.asp?sign=Scorpio&id=45";

                Intent dailyIntent = new Intent(this, HoroscopeActivity.class);
                // Scorpio is index 7.
                dailyIntent.putExtra("zodiac_name", zodiacNames[7]);
                startActivity(dailyIntent);
            } break;

            case R.id.ll_zodiac_sagittarius : {

                // Sagittarius has the longest sign name, but the addresses are built the same way
                // as for every other sign.
                HoroscopeFeeds.dailyUrl = "http://www.findyourfate.com/rss/dailyhoroscope-feed.php?sign=Sagittarius&id=45";
                HoroscopeFeeds.weeklyUrl = "http://www.findyourfate.com/rss/weekly-horoscope.php?sign=Sagittarius&id=45";
                HoroscopeFeeds.monthlyUrl = "http://www.findyourfate.com/rss/monthly-horoscope.asp?sign=Sagittarius&id=45";
                HoroscopeFeeds.yearlyUrl = "http://www.findyourfate.com/rss/yearly-horoscope.asp?sign=Sagittarius&id=45";

                Intent dailyIntent = new Intent(this, HoroscopeActivity.class);
                // Sagittarius is index 8.
                dailyIntent.putExtra("zodiac_name", zodiacNames[8]);
                startActivity(dailyIntent);
            } break;

            // Capricorn, Aquarius and Pisces take the last three slots, 9 to 11. An index of 12 or
            // more would throw ArrayIndexOutOfBoundsException on this twelve-element array.
            case R.id.ll_zodiac_capricorn : {

                HoroscopeFeeds.dailyUrl = "http://www.findyourfate.com/rss/dailyhoroscope-feed.php?sign=Capricorn&id=45";
                HoroscopeFeeds.weeklyUrl = "http://www.findyourfate.com/rss/weekly-horoscope.php?sign=Capricorn&id=45";
                HoroscopeFeeds.monthlyUrl = "http://www.findyourfate.com/rss/monthly-horoscope.asp?sign=Capricorn&id=45";
                HoroscopeFeeds.yearlyUrl = "http://www.findyourfate.com/rss/yearly-horoscope.asp?sign=Capricorn&id=45";

                Intent dailyIntent = new Intent(this, HoroscopeActivity.class);
                dailyIntent.putExtra("zodiac_name", zodiacNames[9]);
                startActivity(dailyIntent);
            } break;

            case R.id.ll_zodiac_aquarius : {

                HoroscopeFeeds.dailyUrl = "http://www.findyourfate.com/rss/dailyhoroscope-feed.php?sign=Aquarius&id=45";
                HoroscopeFeeds.weeklyUrl = "http://www.findyourfate.com/rss/weekly-horoscope.php?sign=Aquarius&id=45";
                HoroscopeFeeds.monthlyUrl = "http://www.findyourfate.com/rss/monthly-horoscope.asp?sign=Aquarius&id=45";
                HoroscopeFeeds.yearlyUrl = "http://www.findyourfate.com/rss/yearly-horoscope.asp?sign=Aquarius&id=45";

                Intent dailyIntent = new Intent(this, HoroscopeActivity.class);
                // Aquarius is index 10, although its layout field is declared second.
                dailyIntent.putExtra("zodiac_name", zodiacNames[10]);
                startActivity(dailyIntent);
            } break;

            case R.id.ll_zodiac_pisces : {

                HoroscopeFeeds.dailyUrl = "http://www.findyourfate.com/rss/dailyhoroscope-feed.php?sign=Pisces&id=45";
                HoroscopeFeeds.weeklyUrl = "http://www.findyourfate.com/rss/weekly-horoscope.php?sign=Pisces&id=45";
                HoroscopeFeeds.monthlyUrl = "http://www.findyourfate.com/rss/monthly-horoscope.asp?sign=Pisces&id=45";
                HoroscopeFeeds.yearlyUrl = "http://www.findyourfate.com/rss/yearly-horoscope.asp?sign=Pisces&id=45";

                Intent dailyIntent = new Intent(this, HoroscopeActivity.class);
                // Pisces uses the final index 11, the array length minus one.
                dailyIntent.putExtra("zodiac_name", zodiacNames[11]);
                startActivity(dailyIntent);
            } break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The toolbar's up arrow reports android.R.id.home; finishing this screen returns to the
        // one below it on the back stack.
        if (id == android.R.id.home) {
            finish();
        }
        // Other menu items fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
