/*
 * Shows the picture and five description texts for one Chinese zodiac sign chosen by a number from
 * the launching intent, with the sign's name in a collapsing toolbar. onCreate applies a dedicated
 * theme before super.onCreate and inflates the layout. It then binds the views and only afterwards
 * reads the extras, because readIntentExtras writes into the bound toolbar and text views.
 * showDescriptions fills the picture and texts for the number stored in zodiacIndex. Last, a
 * ZodiacBackClickListener is attached to the back ripple button, while the toolbar home button
 * finishes the activity.
 */
package com.torlarex.agecalculator.app;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import app.tools.listener.ZodiacBackClickListener;

import com.torlarex.agecalculator.R;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.apptools.views.rippleview.RippleView;

public class ChineseZodiacDetailsActivity extends androidx.appcompat.app.AppCompatActivity {

	/**
	 * Five text slots that showDescriptions fills from the five numbered string resources of a
	 * single sign.
	 */
	TextViewMedium description1, description2, description3, description4,
			description5;
	/**
	 * Shows the sign name in parentheses, taken from the chinese_zodiac_name extra.
	 */
	TextViewRegular valueText;
	private Toolbar toolbar;
	ImageView image;
	/**
	 * Sign number from the chinese_zodiac_number extra, 0 when the extra is absent. Its numbering,
	 * 0 monkey through 11 sheep, is the same year-remainder order that
	 * ChineseZodiacCalculationActivity uses.
	 */
	int zodiacIndex = 0;
	RippleView backButton;
	/**
	 * Holds the sign name as its title; readIntentExtras makes the expanded title transparent.
	 */
	private CollapsingToolbarLayout collapsingToolbar;

	/**
	 * setTheme runs before super.onCreate and setContentView so the dedicated theme styles the
	 * window and the inflated views; calling it after inflation would not restyle views already
	 * created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// set theme
		setTheme(R.style.ChineseZodiacDetailsTheme);

		// init
		super.onCreate(savedInstanceState);
		// Inflates the layout before bindViews looks up any view in it.
		setContentView(R.layout.form_chinese_zodiac_detail);

		// Bind fields from XML
		bindViews();

		// Read bundle extras
		readIntentExtras();

		// Show details of the selected Chinese Zodiac
		showDescriptions(zodiacIndex);

		// Click Listeners
		setupClickListeners();

	}

	// Bind fields from XML
	private void bindViews() {
		// Every later step uses these references, so bindViews must run before readIntentExtras
		// and showDescriptions.
		collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.ctl_zodiac);
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		image = (ImageView) findViewById(R.id.iv_zodiac_detail);
		description1 = (TextViewMedium) findViewById(R.id.tv_zodiac_desc_1);
		description2 = (TextViewMedium) findViewById(R.id.tv_zodiac_desc_2);
		description3 = (TextViewMedium) findViewById(R.id.tv_zodiac_desc_3);
		description4 = (TextViewMedium) findViewById(R.id.tv_zodiac_desc_4);
		description5 = (TextViewMedium) findViewById(R.id.tv_zodiac_desc_5);
		backButton = (RippleView) findViewById(R.id.rv_back);
		valueText = (TextViewRegular) findViewById(R.id.tv_zodiac_value);
	}

	/**
	 * Runs last in onCreate, after the picture and texts are already filled.
	 */
	private void setupClickListeners() {
		backButton
				.setOnClickListener(new ZodiacBackClickListener(this));
	}

	// Read bundle extras
	private void readIntentExtras() {
		// Besides reading the extras, this sets the toolbar as the action bar, which must happen
		// before getSupportActionBar is used for the home indicator.
		Intent intent = getIntent();
		// Read values from previous intent
		zodiacIndex = intent.getIntExtra("chinese_zodiac_number", 0);

		// Set Toolbar
		collapsingToolbar.setTitle(getIntent().getStringExtra(
				"chinese_zodiac_name"));
		// String concatenation turns a missing name into the text (null).
		valueText.setText("("
				+ getIntent().getStringExtra("chinese_zodiac_name") + ")");
		// A transparent expanded title hides the name while the bar is expanded, leaving valueText
		// to show it; the collapsed title keeps its colour.
		collapsingToolbar.setExpandedTitleColor(getResources().getColor(
				R.color.transparent));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(
				R.drawable.ic_action_back_48_white);
	}

	// Toolbar back button listener
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home finishes the activity; the item is still passed to super, and its result is
		// returned for every item.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	// Show details of the selected Chinese Zodiac
	private void showDescriptions(int zodiacNumber) {
		// Each case sets one sign's picture and its five string resources, named after the animal.
		// The numbers follow year modulo 12, starting at monkey, so they line up with showZodiac
		// in ChineseZodiacCalculationActivity.
		switch (zodiacNumber) {
		// Number 0 is the monkey, the sign of years such as 1992, where 1992 % 12 is 0.
		case 0:
			image.setImageResource(R.drawable.ic_chinese_zodiac_monkey);
			description1.setText(getResources().getString(
					R.string.monkey_description_1));
			description2.setText(getResources().getString(
					R.string.monkey_description_2));
			description3.setText(getResources().getString(
					R.string.monkey_description_3));
			description4.setText(getResources().getString(
					R.string.monkey_description_4));
			description5.setText(getResources().getString(
					R.string.monkey_description_5));
			break;
		case 1:
			description1.setText(getResources().getString(
					R.string.rooster_description_1));
			description2.setText(getResources().getString(
					R.string.rooster_description_2));
			description3.setText(getResources().getString(
					R.string.rooster_description_3));
			description4.setText(getResources().getString(
					R.string.rooster_description_4));
			description5.setText(getResources().getString(
					R.string.rooster_description_5));
			image.setImageResource(R.drawable.ic_chinese_zodiac_rooster);
			break;
		case 2:
			description1.setText(getResources().getString(
					R.string.dog_description_1));
			description2.setText(getResources().getString(
					R.string.dog_description_2));
			description3.setText(getResources().getString(
					R.string.dog_description_3));
			description4.setText(getResources().getString(
					R.string.dog_description_4));
			description5.setText(getResources().getString(
					R.string.dog_description_5));
			image.setImageResource(R.drawable.ic_chinese_zodiac_dog);
			break;
		case 3:
			description1.setText(getResources().getString(
					R.string.pig_description_1));
			description2.setText(getResources().getString(
					R.string.pig_description_2));
			description3.setText(getResources().getString(
					R.string.pig_description_3));
			description4.setText(getResources().getString(
					R.string.pig_description_4));
			description5.setText(getResources().getString(
					R.string.pig_description_5));
			image.setImageResource(R.drawable.ic_chinese_zodiac_pig);
			break;
		// The rat sits at 4 because the numbering follows year modulo 12; for example, 2008 % 12
		// is 4.
		case 4:
			description1.setText(getResources().getString(
					R.string.rat_description_1));
			description2.setText(getResources().getString(
					R.string.rat_description_2));
			description3.setText(getResources().getString(
					R.string.rat_description_3));
			description4.setText(getResources().getString(
					R.string.rat_description_4));
			description5.setText(getResources().getString(
					R.string.rat_description_5));
			image.setImageResource(R.drawable.ic_chinese_zodiac_rat);
			break;
		case 5:
			description1.setText(getResources().getString(
					R.string.ox_description_1));
			description2.setText(getResources().getString(
					R.string.ox_description_2));
			description3.setText(getResources().getString(
					R.string.ox_description_3));
			description4.setText(getResources().getString(
					R.string.ox_description_4));
			description5.setText(getResources().getString(
					R.string.ox_description_5));
			image.setImageResource(R.drawable.ic_chinese_zodiac_ox);
			break;
		case 6:
			description1.setText(getResources().getString(
					R.string.tiger_description_1));
			description2.setText(getResources().getString(
					R.string.tiger_description_2));
			description3.setText(getResources().getString(
					R.string.tiger_description_3));
			description4.setText(getResources().getString(
					R.string.tiger_description_4));
			description5.setText(getResources().getString(
					R.string.tiger_description_5));
			image.setImageResource(R.drawable.ic_chinese_zodiac_tiger);
			break;
		case 7:
			description1.setText(getResources().getString(
					R.string.rabbit_description_1));
			description2.setText(getResources().getString(
					R.string.rabbit_description_2));
			description3.setText(getResources().getString(
					R.string.rabbit_description_3));
			description4.setText(getResources().getString(
					R.string.rabbit_description_4));
			description5.setText(getResources().getString(
					R.string.rabbit_description_5));
			image.setImageResource(R.drawable.ic_chinese_zodiac_rabbit);
			break;
		case 8:
			description1.setText(getResources().getString(
					R.string.dragon_description_1));
			description2.setText(getResources().getString(
					R.string.dragon_description_2));
			description3.setText(getResources().getString(
					R.string.dragon_description_3));
			description4.setText(getResources().getString(
					R.string.dragon_description_4));
			description5.setText(getResources().getString(
					R.string.dragon_description_5));
			image.setImageResource(R.drawable.ic_chinese_zodiac_dragon);
			break;
		case 9:
			description1.setText(getResources().getString(
					R.string.snake_description_1));
			description2.setText(getResources().getString(
					R.string.snake_description_2));
			description3.setText(getResources().getString(
					R.string.snake_description_3));
			description4.setText(getResources().getString(
					R.string.snake_description_4));
			description5.setText(getResources().getString(
					R.string.snake_description_5));
			image.setImageResource(R.drawable.ic_chinese_zodiac_snake);
			break;
		case 10:
			description1.setText(getResources().getString(
					R.string.horse_description_1));
			description2.setText(getResources().getString(
					R.string.horse_description_2));
			description3.setText(getResources().getString(
					R.string.horse_description_3));
			description4.setText(getResources().getString(
					R.string.horse_description_4));
			description5.setText(getResources().getString(
					R.string.horse_description_5));
			image.setImageResource(R.drawable.ic_chinese_zodiac_horse);
			break;
		// Number 11, the sheep, is the last valid case.
		case 11:
			description1.setText(getResources().getString(
					R.string.sheep_description_1));
			description2.setText(getResources().getString(
					R.string.sheep_description_2));
			description3.setText(getResources().getString(
					R.string.sheep_description_3));
			description4.setText(getResources().getString(
					R.string.sheep_description_4));
			description5.setText(getResources().getString(
					R.string.sheep_description_5));
			image.setImageResource(R.drawable.ic_chinese_zodiac_sheep);
			break;
		// Any number outside 0 to 11, negative ones included, falls back to the monkey content,
		// the same as case 0.
		default:
			description1.setText(getResources().getString(
					R.string.monkey_description_1));
			description2.setText(getResources().getString(
					R.string.monkey_description_2));
			description3.setText(getResources().getString(
					R.string.monkey_description_3));
			description4.setText(getResources().getString(
					R.string.monkey_description_4));
			description5.setText(getResources().getString(
					R.string.monkey_description_5));
			image.setImageResource(R.drawable.ic_chinese_zodiac_monkey);
			break;
		}
	}
}
