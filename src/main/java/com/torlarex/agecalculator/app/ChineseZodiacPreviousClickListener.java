/*
 * Finishes ChineseZodiacCalculationActivity, so the back stack returns to the screen that opened
 * it, such as the zodiac screen.
 */
package com.torlarex.agecalculator.app;

import android.view.View;

/**
 * Closes the Chinese zodiac screen.
 */
class ChineseZodiacPreviousClickListener implements View.OnClickListener {

	private final ChineseZodiacCalculationActivity activity;

	ChineseZodiacPreviousClickListener(ChineseZodiacCalculationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
