/*
 * Starts ChineseZodiacDetailsActivity for the sign on the calculation screen, sending zodiacIndex
 * and the signNames entry at that index; the index must lie within signNames or the lookup throws.
 */
package com.torlarex.agecalculator.app;

import android.content.Intent;
import android.view.View;

/**
 * Opens the details of the shown Chinese zodiac sign.
 */
class ChineseZodiacSignClickListener implements View.OnClickListener {

	private final ChineseZodiacCalculationActivity activity;

	ChineseZodiacSignClickListener(ChineseZodiacCalculationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChineseZodiacDetailsActivity.class);
		intent.putExtra("chinese_zodiac_number", activity.zodiacIndex);
		intent.putExtra("chinese_zodiac_name", activity.signNames[activity.zodiacIndex]);
		activity.startActivity(intent);
	}
}
