/*
 * Shows one zodiac sign chosen by the int extra "zodiac_number", with the "zodiac_name" extra
 * shown as the collapsing toolbar's title and as a bracketed label. Numbers 0 to 11 pick, in
 * order, Aries through Pisces: one image and five description strings set into five text views.
 * Any other number sets only the Scorpio image and fills no descriptions. Then the back button
 * gets its listener and a banner ad loads; if the ad can't load, its container is hidden.
 */
package com.torlarex.agecalculator;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.support.text.format.TextHelper;
import app.tools.listener.ZodiacBackClickListener;

import com.torlarex.agecalculator.ads.AdLoader;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.apptools.views.rippleview.RippleView;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Presents the zodiac detail and its description.
 */

public class ZodiacActivity extends AppCompatActivity {

    //views
    public ImageView zodiacImage;
    /**
     * Stays 0 when the extra is missing, so a launch without "zodiac_number" shows Aries.
     */
    public int zodiacNumber = 0;
    /**
     * Filled in order with a sign's description_1 to description_5 strings; they are only set for
     * numbers 0 to 11.
     */
    public TextViewMedium descriptionView1, descriptionView2, descriptionView3, descriptionView4, descriptionView5;
    public TextViewRegular zodiacValueView;
    public RippleView backButton;
    public Toolbar toolbar;
    public CollapsingToolbarLayout collapsingToolbar;

    /**
     * On create.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView to apply to the inflated
        // views.
        setTheme(R.style.ZodiacDetailsTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_zodiac_detail);

        //views
        collapsingToolbar = findViewById(R.id.ctl_zodiac);
        toolbar = findViewById(R.id.tool_bar);
        zodiacImage = findViewById(R.id.iv_zodiac_detail);
        descriptionView1 = findViewById(R.id.tv_zodiac_desc_1);
        descriptionView2 = findViewById(R.id.tv_zodiac_desc_2);
        descriptionView3 = findViewById(R.id.tv_zodiac_desc_3);
        descriptionView4 = findViewById(R.id.tv_zodiac_desc_4);
        descriptionView5 = findViewById(R.id.tv_zodiac_desc_5);
        zodiacValueView = findViewById(R.id.tv_zodiac_value);
        backButton = findViewById(R.id.rv_back);

        //receive the values from previous activity
        zodiacNumber = getIntent().getIntExtra("zodiac_number", 0);

        //set the values to components
        collapsingToolbar.setTitle(getIntent().getStringExtra("zodiac_name"));
        zodiacValueView.setText("(" + getIntent().getStringExtra("zodiac_name") + ")");

        //collapsing toolbar theme
        collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(
                this, R.color.transparent));

        //setting the toolbar to header view
        setSupportActionBar(toolbar);
        // The up button shows a custom back drawable; presses reach onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back_48_white);

        //set data to components
        switch (zodiacNumber) {
            // 0 is Aries: a launch with zodiac_number 0 shows ic_zodiac_aries and
            // aries_description_1 to 5.
            case 0:
                zodiacImage.setImageResource(R.drawable.ic_zodiac_aries);
                TextHelper.setStringResource(this, R.string.aries_description_1, descriptionView1);
                TextHelper.setStringResource(this, R.string.aries_description_2, descriptionView2);
                TextHelper.setStringResource(this, R.string.aries_description_3, descriptionView3);
                TextHelper.setStringResource(this, R.string.aries_description_4, descriptionView4);
                TextHelper.setStringResource(this, R.string.aries_description_5, descriptionView5);
                break;

            // 1 is Taurus, the next sign after Aries.
            case 1:
                zodiacImage.setImageResource(R.drawable.ic_zodiac_taurus);
                TextHelper.setStringResource(this, R.string.taurus_description_1, descriptionView1);
                TextHelper.setStringResource(this, R.string.taurus_description_2, descriptionView2);
                TextHelper.setStringResource(this, R.string.taurus_description_3, descriptionView3);
                TextHelper.setStringResource(this, R.string.taurus_description_4, descriptionView4);
                TextHelper.setStringResource(this, R.string.taurus_description_5, descriptionView5);
                break;

            // 2 is Gemini.
            case 2:
                zodiacImage.setImageResource(R.drawable.ic_zodiac_gemini);
                TextHelper.setStringResource(this, R.string.gemini_description_1, descriptionView1);
                TextHelper.setStringResource(this, R.string.gemini_description_2, descriptionView2);
                TextHelper.setStringResource(this, R.string.gemini_description_3, descriptionView3);
                TextHelper.setStringResource(this, R.string.gemini_description_4, descriptionView4);
                TextHelper.setStringResource(this, R.string.gemini_description_5, descriptionView5);
                break;

            // 3 is Cancer.
            case 3:
                zodiacImage.setImageResource(R.drawable.ic_zodiac_cancer);
                TextHelper.setStringResource(this, R.string.cancer_description_1, descriptionView1);
                TextHelper.setStringResource(this, R.string.cancer_description_2, descriptionView2);
                TextHelper.setStringResource(this, R.string.cancer_description_3, descriptionView3);
                TextHelper.setStringResource(this, R.string.cancer_description_4, descriptionView4);
                TextHelper.setStringResource(this, R.string.cancer_description_5, descriptionView5);
                break;

            // 4 is Leo.
            case 4:
                zodiacImage.setImageResource(R.drawable.ic_zodiac_leo);
                TextHelper.setStringResource(this, R.string.leo_description_1, descriptionView1);
                TextHelper.setStringResource(this, R.string.leo_description_2, descriptionView2);
                TextHelper.setStringResource(this, R.string.leo_description_3, descriptionView3);
                TextHelper.setStringResource(this, R.string.leo_description_4, descriptionView4);
                TextHelper.setStringResource(this, R.string.leo_description_5, descriptionView5);
                break;

            // 5 is Virgo.
            case 5:
                zodiacImage.setImageResource(R.drawable.ic_zodiac_virgo);
                TextHelper.setStringResource(this, R.string.virgo_description_1, descriptionView1);
                TextHelper.setStringResource(this, R.string.virgo_description_2, descriptionView2);
                TextHelper.setStringResource(this, R.string.virgo_description_3, descriptionView3);
                TextHelper.setStringResource(this, R.string.virgo_description_4, descriptionView4);
                TextHelper.setStringResource(this, R.string.virgo_description_5, descriptionView5);
                break;

            // 6 is Libra.
            case 6:
                zodiacImage.setImageResource(R.drawable.ic_zodiac_libra);
                TextHelper.setStringResource(this, R.string.libra_description_1, descriptionView1);
                TextHelper.setStringResource(this, R.string.libra_description_2, descriptionView2);
                TextHelper.setStringResource(this, R.string.libra_description_3, descriptionView3);
                TextHelper.setStringResource(this, R.string.libra_description_4, descriptionView4);
                TextHelper.setStringResource(this, R.string.libra_description_5, descriptionView5);
                break;

            // 7 is Scorpio, the same image the default case uses.
            case 7:
                zodiacImage.setImageResource(R.drawable.ic_zodiac_scorpio);
                TextHelper.setStringResource(this, R.string.scorpio_description_1, descriptionView1);
                TextHelper.setStringResource(this, R.string.scorpio_description_2, descriptionView2);
                TextHelper.setStringResource(this, R.string.scorpio_description_3, descriptionView3);
                TextHelper.setStringResource(this, R.string.scorpio_description_4, descriptionView4);
                TextHelper.setStringResource(this, R.string.scorpio_description_5, descriptionView5);
                break;

            // 8 is Sagittarius.
            case 8:
                zodiacImage.setImageResource(R.drawable.ic_zodiac_sagittarius);
                TextHelper.setStringResource(this, R.string.sagittarius_description_1, descriptionView1);
                TextHelper.setStringResource(this, R.string.sagittarius_description_2, descriptionView2);
                TextHelper.setStringResource(this, R.string.sagittarius_description_3, descriptionView3);
                TextHelper.setStringResource(this, R.string.sagittarius_description_4, descriptionView4);
                TextHelper.setStringResource(this, R.string.sagittarius_description_5, descriptionView5);
                break;

            // 9 is Capricorn.
            case 9:
                zodiacImage.setImageResource(R.drawable.ic_zodiac_capricorn);
                TextHelper.setStringResource(this, R.string.capricorn_description_1, descriptionView1);
                TextHelper.setStringResource(this, R.string.capricorn_description_2, descriptionView2);
                TextHelper.setStringResource(this, R.string.capricorn_description_3, descriptionView3);
                TextHelper.setStringResource(this, R.string.capricorn_description_4, descriptionView4);
                TextHelper.setStringResource(this, R.string.capricorn_description_5, descriptionView5);
                break;

            // 10 is Aquarius.
            case 10:
                zodiacImage.setImageResource(R.drawable.ic_zodiac_aquarius);
                TextHelper.setStringResource(this, R.string.aquarius_description_1, descriptionView1);
                TextHelper.setStringResource(this, R.string.aquarius_description_2, descriptionView2);
                TextHelper.setStringResource(this, R.string.aquarius_description_3, descriptionView3);
                TextHelper.setStringResource(this, R.string.aquarius_description_4, descriptionView4);
                TextHelper.setStringResource(this, R.string.aquarius_description_5, descriptionView5);
                break;

            // 11 is Pisces, the last valid number; 12 or more falls to the default.
            case 11:
                zodiacImage.setImageResource(R.drawable.ic_zodiac_pisces);
                TextHelper.setStringResource(this, R.string.pisces_description_1, descriptionView1);
                TextHelper.setStringResource(this, R.string.pisces_description_2, descriptionView2);
                TextHelper.setStringResource(this, R.string.pisces_description_3, descriptionView3);
                TextHelper.setStringResource(this, R.string.pisces_description_4, descriptionView4);
                TextHelper.setStringResource(this, R.string.pisces_description_5, descriptionView5);
                break;

            // For a number outside 0 to 11, only the image changes; the five views keep whatever
            // text the layout gives them.
            default:
                zodiacImage.setImageResource(R.drawable.ic_zodiac_scorpio);
                break;
        }

        //back button
        backButton.setOnClickListener(new ZodiacBackClickListener(this));

        //banner ad
        try {
            // The outer try makes any failure in sizing or loading the ad hide this container
            // instead of crashing.
            LinearLayout bannerAdView = findViewById(R.id.ll_banner_ad);
            AdSize bannerSize;
            // The inner try covers only size calculation, so a failure there falls back to a fixed
            // size and still loads the ad.
            try {
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                float adWidthPixels = outMetrics.widthPixels;
                // Width in dp is pixels divided by density: for example, 1080 px at density 3.0
                // gives 360 dp, the width passed to the adaptive size call.
                int adWidth = (int) (adWidthPixels / density);

                //set banner size
                bannerSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            } catch (Exception ex) {
                // If measuring or the adaptive call throws, the smart banner size is used instead.
                bannerSize = AdSize.SMART_BANNER;
            }
            // The application context is passed, not the activity, while the banner goes into this
            // screen's container.
            AdLoader.loadBanner(getApplicationContext(), bannerAdView, bannerSize);
        } catch (Exception ex) {
            ex.printStackTrace();
            LinearLayout bannerAdView = findViewById(R.id.ll_banner_ad);
            // The container is hidden so a failed ad leaves no empty space in the layout.
            bannerAdView.setVisibility(View.GONE);
        }
    }

    /**
     * On options item selected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button finishes this screen; super still sees every item.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

}
