/*
 * Shows the detail screen for one zodiac sign chosen by the launching intent. onCreate inflates
 * the layout and caches the views. setupToolbar then reads the "zodiac_number" and "zodiac_name"
 * extras, storing the number in zodiacNumber and putting the name into the collapsing title and a
 * bracketed label. showZodiacDetails maps that number, from 0 to 11, to one image and five string
 * resources. The screen can be left through the toolbar's home arrow, handled in
 * onOptionsItemSelected, or through the ripple back button, which gets a ZodiacBackClickListener.
 */
package com.torlarex.agecalculator.app;

import android.os.Bundle;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import app.tools.listener.ZodiacBackClickListener;

import com.torlarex.agecalculator.R;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.apptools.views.rippleview.RippleView;

public class ZodiacDetailsActivity extends AppCompatActivity {

    ImageView zodiacImage;
    /**
     * The five description views are filled in order from the selected sign's description_1
     * through description_5 strings.
     */
    TextViewMedium
            description1,
            description2,
            description3,
            description4,
            description5;
    TextViewRegular zodiacValue;
    RippleView backButton;
    private CollapsingToolbarLayout collapsingToolbar;
    private Toolbar toolbar;
    /**
     * Holds the sign index and stays 0 until setupToolbar copies the intent extra into it, so
     * setupToolbar must run before showZodiacDetails reads it.
     */
    int zodiacNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView, so it is already in
        // effect when the layout is inflated.
        setTheme(R.style.ZodiacDetailsTheme);
        super.onCreate(savedInstanceState);
        // Every findViewById call in bindViews depends on this layout being set first; without it
        // they would find nothing and return null.
        setContentView(R.layout.form_zodiac_detail);

        // Binding and cache the views into the fields
        bindViews();

        // Setup the toolbar first
        setupToolbar();

        // Show the zodiac details based on the zodiac number from the intent.
        showZodiacDetails(zodiacNumber);

        // Set click listeners for buttons
        setClickListeners();
    }

    private void setClickListeners() {
        // The listener is given this activity instance, and it is the second exit path alongside
        // the toolbar's home arrow.
        backButton.setOnClickListener(new ZodiacBackClickListener(this));
    }

    /**
     * Each view found is cast to its concrete class, so a layout id bound to a different view
     * class would throw ClassCastException here.
     */
    private void bindViews() {
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.ctl_zodiac);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        zodiacImage = (ImageView) findViewById(R.id.iv_zodiac_detail);
        description1 = (TextViewMedium) findViewById(R.id.tv_zodiac_desc_1);
        description2 = (TextViewMedium) findViewById(R.id.tv_zodiac_desc_2);
        description3 = (TextViewMedium) findViewById(R.id.tv_zodiac_desc_3);
        description4 = (TextViewMedium) findViewById(R.id.tv_zodiac_desc_4);
        description5 = (TextViewMedium) findViewById(R.id.tv_zodiac_desc_5);
        zodiacValue = (TextViewRegular) findViewById(R.id.tv_zodiac_value);
        backButton = (RippleView) findViewById(R.id.rv_back);
    }

    /**
     * Setup the Toolbar so it will have the title. It also enables the Home button to be
     * clicked to behave as a Back button to close the activity. There is no error checking
     * for reading the Intent extras.
     */
    private void setupToolbar() {

        // Read the intent and get the extras in it.
        zodiacNumber = getIntent().getIntExtra("zodiac_number", 0);

        // CollapsingToolBarLayout to set up the activity title
        collapsingToolbar.setTitle(getIntent().getStringExtra("zodiac_name"));
        // The same extra is read a second time; if "zodiac_name" is absent, getStringExtra returns
        // null and the concatenation shows the text "(null)".
        zodiacValue.setText("(" + getIntent().getStringExtra("zodiac_name") + ")");
        // A transparent expanded title hides the name while the toolbar is expanded, so it only
        // appears once the toolbar collapses; zodiacValue shows the name at all times.
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.transparent));

        // Normal ToolBar to set up the navigation button.
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar here only because setSupportActionBar ran just
        // before it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back_48_white);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // android.R.id.home is the id reported by the up arrow that setupToolbar enabled.
        if (itemId == android.R.id.home) {
            finish();
        }
        // Even after finish(), the item is still passed to super and its result is returned, so
        // this method never reports the event as consumed on its own.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Retrieve the right zodiac details based on the int received and set
     * the appropriate zodiac details.
     *
     * @param zodiacNumber The zodiac number.
     */
    private void showZodiacDetails(int zodiacNumber) {

        // Indices run from 0 to 11 in zodiac order, from Aries to Pisces. For example, an intent
        // carrying 4 selects the Leo image and leo_description_1 to leo_description_5. An intent
        // with no number reads as 0 and shows Aries.
        switch (zodiacNumber) {
            case 0:
                // Aries zodiac
                zodiacImage.setImageResource(R.drawable.ic_zodiac_aries);
                // Each case fetches five strings through getResources().getString and sets one on
                // each view, keeping the same 1-to-5 order in all twelve cases.
                description1.setText(getResources().getString(R.string.aries_description_1));
                description2.setText(getResources().getString(R.string.aries_description_2));
                description3.setText(getResources().getString(R.string.aries_description_3));
                description4.setText(getResources().getString(R.string.aries_description_4));
                description5.setText(getResources().getString(R.string.aries_description_5));
                break;
            case 1:
                // Taurus zodiac
                zodiacImage.setImageResource(R.drawable.ic_zodiac_taurus);
                description1.setText(getResources().getString(R.string.taurus_description_1));
                description2.setText(getResources().getString(R.string.taurus_description_2));
                description3.setText(getResources().getString(R.string.taurus_description_3));
                description4.setText(getResources().getString(R.string.taurus_description_4));
                description5.setText(getResources().getString(R.string.taurus_description_5));
                break;
            case 2:
                // Gemini Zodiac
                zodiacImage.setImageResource(R.drawable.ic_zodiac_gemini);
                description1.setText(getResources().getString(R.string.gemini_description_1));
                description2.setText(getResources().getString(R.string.gemini_description_2));
                description3.setText(getResources().getString(R.string.gemini_description_3));
                description4.setText(getResources().getString(R.string.gemini_description_4));
                description5.setText(getResources().getString(R.string.gemini_description_5));
                break;
            case 3:
                // Cancer Zodiac
                zodiacImage.setImageResource(R.drawable.ic_zodiac_cancer);
                description1.setText(getResources().getString(R.string.cancer_description_1));
                description2.setText(getResources().getString(R.string.cancer_description_2));
                description3.setText(getResources().getString(R.string.cancer_description_3));
                description4.setText(getResources().getString(R.string.cancer_description_4));
                description5.setText(getResources().getString(R.string.cancer_description_5));
                break;
            case 4:
                // Leo Zodiac
                zodiacImage.setImageResource(R.drawable.ic_zodiac_leo);
                description1.setText(getResources().getString(R.string.leo_description_1));
                description2.setText(getResources().getString(R.string.leo_description_2));
                description3.setText(getResources().getString(R.string.leo_description_3));
                description4.setText(getResources().getString(R.string.leo_description_4));
                description5.setText(getResources().getString(R.string.leo_description_5));
                break;
            case 5:
                // Virgo Zodiac
                zodiacImage.setImageResource(R.drawable.ic_zodiac_virgo);
                description1.setText(getResources().getString(R.string.virgo_description_1));
                description2.setText(getResources().getString(R.string.virgo_description_2));
                description3.setText(getResources().getString(R.string.virgo_description_3));
                description4.setText(getResources().getString(R.string.virgo_description_4));
                description5.setText(getResources().getString(R.string.virgo_description_5));
                break;
            case 6:
                // Libra Zodiac
                zodiacImage.setImageResource(R.drawable.ic_zodiac_libra);
                description1.setText(getResources().getString(R.string.libra_description_1));
                description2.setText(getResources().getString(R.string.libra_description_2));
                description3.setText(getResources().getString(R.string.libra_description_3));
                description4.setText(getResources().getString(R.string.libra_description_4));
                description5.setText(getResources().getString(R.string.libra_description_5));
                break;
            case 7:
                // Scorpio Zodiac
                zodiacImage.setImageResource(R.drawable.ic_zodiac_scorpio);
                description1.setText(getResources().getString(R.string.scorpio_description_1));
                description2.setText(getResources().getString(R.string.scorpio_description_2));
                description3.setText(getResources().getString(R.string.scorpio_description_3));
                description4.setText(getResources().getString(R.string.scorpio_description_4));
                description5.setText(getResources().getString(R.string.scorpio_description_5));
                break;
            case 8:
                // Sagittarius Zodiac
                zodiacImage.setImageResource(R.drawable.ic_zodiac_sagittarius);
                description1.setText(getResources().getString(R.string.sagittarius_description_1));
                description2.setText(getResources().getString(R.string.sagittarius_description_2));
                description3.setText(getResources().getString(R.string.sagittarius_description_3));
                description4.setText(getResources().getString(R.string.sagittarius_description_4));
                description5.setText(getResources().getString(R.string.sagittarius_description_5));
                break;
            case 9:
                // Capricorn Zodiac
                zodiacImage.setImageResource(R.drawable.ic_zodiac_capricorn);
                description1.setText(getResources().getString(R.string.capricorn_description_1));
                description2.setText(getResources().getString(R.string.capricorn_description_2));
                description3.setText(getResources().getString(R.string.capricorn_description_3));
                description4.setText(getResources().getString(R.string.capricorn_description_4));
                description5.setText(getResources().getString(R.string.capricorn_description_5));
                break;
            case 10:
                // Aquarius Zodiac
                zodiacImage.setImageResource(R.drawable.ic_zodiac_aquarius);
                description1.setText(getResources().getString(R.string.aquarius_description_1));
                description2.setText(getResources().getString(R.string.aquarius_description_2));
                description3.setText(getResources().getString(R.string.aquarius_description_3));
                description4.setText(getResources().getString(R.string.aquarius_description_4));
                description5.setText(getResources().getString(R.string.aquarius_description_5));
                break;
            case 11:
                // Pisces Zodiac
                zodiacImage.setImageResource(R.drawable.ic_zodiac_pisces);
                description1.setText(getResources().getString(R.string.pisces_description_1));
                description2.setText(getResources().getString(R.string.pisces_description_2));
                description3.setText(getResources().getString(R.string.pisces_description_3));
                description4.setText(getResources().getString(R.string.pisces_description_4));
                description5.setText(getResources().getString(R.string.pisces_description_5));
                break;
            // For any number outside 0 to 11 only the Scorpio image is set; the five description
            // views keep the text the layout gives them, and zodiacValue still shows the intent's
            // name.
            default:
                zodiacImage.setImageResource(R.drawable.ic_zodiac_scorpio);
                break;
        }
    }
}
