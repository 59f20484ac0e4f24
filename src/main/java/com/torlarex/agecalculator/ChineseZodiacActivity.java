/*
 * Shows one Chinese zodiac animal chosen by the integer intent extra chinese_zodiac_number, with
 * its display name taken from chinese_zodiac_name. onCreate applies the theme, inflates the
 * layout, binds the views into fields, titles the collapsing toolbar and installs the toolbar as
 * the action bar with an up indicator. A switch on the number then picks the image and five
 * description strings for that animal. Finally it sizes and loads a banner ad into ll_banner_ad,
 * hiding that container if ad setup throws, and onOptionsItemSelected finishes the activity when
 * the up button is pressed.
 */
package com.torlarex.agecalculator;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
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
import com.google.android.gms.ads.AdSize;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Activity class to show details about Chinese Zodiac animals
 */
public class ChineseZodiacActivity extends AppCompatActivity {

    /**
     * Five paragraph views, filled in order with the chosen animal's description strings 1 to 5.
     */
    public TextViewMedium descriptionView1;
    public TextViewMedium descriptionView2;
    public TextViewMedium descriptionView3;
    public TextViewMedium descriptionView4;
    public TextViewMedium descriptionView5;
    /**
     * Shows the animal name in parentheses; for example, a name of Rat displays (Rat).
     */
    public TextViewRegular zodiacValue;
    /**
     * Index read from the intent: 0 to 11 each select an animal, and any other value falls to the
     * default branch.
     */
    public int zodiacNumber = 0;
    public ImageView zodiacImage;
    /**
     * toolbar becomes the support action bar, while collapsingToolbar carries the title text.
     */
    public Toolbar toolbar;
    public CollapsingToolbarLayout collapsingToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated views pick it
        // up.
        setTheme(R.style.ChineseZodiacDetailsTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_chinese_zodiac_detail);
        // Each view is looked up from form_chinese_zodiac_detail only after it is set as content;
        // an earlier lookup would return null.
        collapsingToolbar = findViewById(R.id.ctl_zodiac);
        toolbar = findViewById(R.id.tool_bar);
        zodiacImage = findViewById(R.id.iv_zodiac_detail);
        descriptionView1 = findViewById(R.id.tv_zodiac_desc_1);
        descriptionView2 = findViewById(R.id.tv_zodiac_desc_2);
        descriptionView3 = findViewById(R.id.tv_zodiac_desc_3);
        descriptionView4 = findViewById(R.id.tv_zodiac_desc_4);
        descriptionView5 = findViewById(R.id.tv_zodiac_desc_5);
        zodiacValue = findViewById(R.id.tv_zodiac_value);
        // A missing extra yields 0, which selects the first case.
        zodiacNumber = getIntent().getIntExtra("chinese_zodiac_number", 0);
        // The same name extra titles the toolbar and fills zodiacValue.
        collapsingToolbar.setTitle(getIntent().getStringExtra("chinese_zodiac_name"));
        // If the name extra is absent, getStringExtra returns null and string concatenation shows
        // (null).
        zodiacValue.setText("(" + getIntent().getStringExtra("chinese_zodiac_name") + ")");
        // Only the expanded title color changes; the collapsed title keeps the color set by the
        // layout.
        collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, R.color.transparent));

        // This must run before getSupportActionBar, which otherwise returns null, and the three
        // calls below would then throw.
        setSupportActionBar(toolbar);

        // Enables the up affordance and replaces its icon with ic_action_back_48_white.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back_48_white);

        // Maps 0 monkey, 1 rooster, 2 dog, 3 pig, 4 rat, 5 ox, 6 tiger, 7 rabbit, 8 dragon, 9
        // snake, 10 horse and 11 sheep. Each case sets the matching drawable and the five matching
        // description strings; for example, 4 loads rat_description_1 to rat_description_5 and
        // ic_chinese_zodiac_rat.
        switch (zodiacNumber) {
            // Case 0 sets the image before the text. The order does not affect the result, since
            // each call updates a different view.
            case 0:
                zodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_monkey);
                TextHelper.setStringResource(this, R.string.monkey_description_1, descriptionView1);
                TextHelper.setStringResource(this, R.string.monkey_description_2, descriptionView2);
                TextHelper.setStringResource(this, R.string.monkey_description_3, descriptionView3);
                TextHelper.setStringResource(this, R.string.monkey_description_4, descriptionView4);
                TextHelper.setStringResource(this, R.string.monkey_description_5, descriptionView5);
                break;
            case 1:
                TextHelper.setStringResource(this, R.string.rooster_description_1, descriptionView1);
                TextHelper.setStringResource(this, R.string.rooster_description_2, descriptionView2);
                TextHelper.setStringResource(this, R.string.rooster_description_3, descriptionView3);
                TextHelper.setStringResource(this, R.string.rooster_description_4, descriptionView4);
                TextHelper.setStringResource(this, R.string.rooster_description_5, descriptionView5);
                zodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_rooster);
                break;
            case 2:
                TextHelper.setStringResource(this, R.string.dog_description_1, descriptionView1);
                TextHelper.setStringResource(this, R.string.dog_description_2, descriptionView2);
                TextHelper.setStringResource(this, R.string.dog_description_3, descriptionView3);
                TextHelper.setStringResource(this, R.string.dog_description_4, descriptionView4);
                TextHelper.setStringResource(this, R.string.dog_description_5, descriptionView5);
                zodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_dog);
                break;
            case 3:
                TextHelper.setStringResource(this, R.string.pig_description_1, descriptionView1);
                TextHelper.setStringResource(this, R.string.pig_description_2, descriptionView2);
                TextHelper.setStringResource(this, R.string.pig_description_3, descriptionView3);
                TextHelper.setStringResource(this, R.string.pig_description_4, descriptionView4);
                TextHelper.setStringResource(this, R.string.pig_description_5, descriptionView5);
                zodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_pig);
                break;
            case 4:
                TextHelper.setStringResource(this, R.string.rat_description_1, descriptionView1);
                TextHelper.setStringResource(this, R.string.rat_description_2, descriptionView2);
                TextHelper.setStringResource(this, R.string.rat_description_3, descriptionView3);
                TextHelper.setStringResource(this, R.string.rat_description_4, descriptionView4);
                TextHelper.setStringResource(this, R.string.rat_description_5, descriptionView5);
                zodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_rat);
                break;
            case 5:
                TextHelper.setStringResource(this, R.string.ox_description_1, descriptionView1);
                TextHelper.setStringResource(this, R.string.ox_description_2, descriptionView2);
                TextHelper.setStringResource(this, R.string.ox_description_3, descriptionView3);
                TextHelper.setStringResource(this, R.string.ox_description_4, descriptionView4);
                TextHelper.setStringResource(this, R.string.ox_description_5, descriptionView5);
                zodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_ox);
                break;
            case 6:
                TextHelper.setStringResource(this, R.string.tiger_description_1, descriptionView1);
                TextHelper.setStringResource(this, R.string.tiger_description_2, descriptionView2);
                TextHelper.setStringResource(this, R.string.tiger_description_3, descriptionView3);
                TextHelper.setStringResource(this, R.string.tiger_description_4, descriptionView4);
                TextHelper.setStringResource(this, R.string.tiger_description_5, descriptionView5);
                zodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_tiger);
                break;
            case 7:
                TextHelper.setStringResource(this, R.string.rabbit_description_1, descriptionView1);
                TextHelper.setStringResource(this, R.string.rabbit_description_2, descriptionView2);
                TextHelper.setStringResource(this, R.string.rabbit_description_3, descriptionView3);
                TextHelper.setStringResource(this, R.string.rabbit_description_4, descriptionView4);
                TextHelper.setStringResource(this, R.string.rabbit_description_5, descriptionView5);
                zodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_rabbit);
                break;
            case 8:
                TextHelper.setStringResource(this, R.string.dragon_description_1, descriptionView1);
                TextHelper.setStringResource(this, R.string.dragon_description_2, descriptionView2);
                TextHelper.setStringResource(this, R.string.dragon_description_3, descriptionView3);
                TextHelper.setStringResource(this, R.string.dragon_description_4, descriptionView4);
                TextHelper.setStringResource(this, R.string.dragon_description_5, descriptionView5);
                zodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_dragon);
                break;
            case 9:
                TextHelper.setStringResource(this, R.string.snake_description_1, descriptionView1);
                TextHelper.setStringResource(this, R.string.snake_description_2, descriptionView2);
                TextHelper.setStringResource(this, R.string.snake_description_3, descriptionView3);
                TextHelper.setStringResource(this, R.string.snake_description_4, descriptionView4);
                TextHelper.setStringResource(this, R.string.snake_description_5, descriptionView5);
                zodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_snake);
                break;
            case 10:
                TextHelper.setStringResource(this, R.string.horse_description_1, descriptionView1);
                TextHelper.setStringResource(this, R.string.horse_description_2, descriptionView2);
                TextHelper.setStringResource(this, R.string.horse_description_3, descriptionView3);
                TextHelper.setStringResource(this, R.string.horse_description_4, descriptionView4);
                TextHelper.setStringResource(this, R.string.horse_description_5, descriptionView5);
                zodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_horse);
                break;
            case 11:
                TextHelper.setStringResource(this, R.string.sheep_description_1, descriptionView1);
                TextHelper.setStringResource(this, R.string.sheep_description_2, descriptionView2);
                TextHelper.setStringResource(this, R.string.sheep_description_3, descriptionView3);
                TextHelper.setStringResource(this, R.string.sheep_description_4, descriptionView4);
                TextHelper.setStringResource(this, R.string.sheep_description_5, descriptionView5);
                zodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_sheep);
                break;
            // Any index outside 0 to 11, such as 12 or -1, shows the monkey, the same as case 0.
            default:
                TextHelper.setStringResource(this, R.string.monkey_description_1, descriptionView1);
                TextHelper.setStringResource(this, R.string.monkey_description_2, descriptionView2);
                TextHelper.setStringResource(this, R.string.monkey_description_3, descriptionView3);
                TextHelper.setStringResource(this, R.string.monkey_description_4, descriptionView4);
                TextHelper.setStringResource(this, R.string.monkey_description_5, descriptionView5);
                zodiacImage.setImageResource(R.drawable.ic_chinese_zodiac_monkey);
                break;
        }
        // Back closes the screen, as on the zodiac screen.
        findViewById(R.id.rv_back).setOnClickListener(new ZodiacBackClickListener(this));
        // Ad setup is wrapped so that any exception from it hides the ad container instead of
        // ending onCreate.
        try {
            LinearLayout ad_layout = findViewById(R.id.ll_banner_ad);
            Context context = getApplicationContext();
            AdSize adSize;
            try {
                // Converts the display width to density-independent units, for example 1080 px at
                // density 2.75 gives 392.7, truncated to 392. It then requests an anchored
                // adaptive banner of that width for the current orientation.
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                int adWidth = (int) (widthPixels / density);
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            } catch (Exception e) {
                adSize = AdSize.SMART_BANNER;
            }
            AdLoader.loadBanner(context, ad_layout, adSize);
        } catch (Exception e) {
            // The stack trace is printed, and the container is looked up again because the earlier
            // local is scoped to the try block.
            e.printStackTrace();
            final LinearLayout ad_layout = findViewById(R.id.ll_banner_ad);
            // GONE takes the container out of layout, so it leaves no empty space.
            ad_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home id is the up button enabled in onCreate. Finishing closes this activity, and
        // the item is still passed to the superclass, whose result is returned.
        if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
