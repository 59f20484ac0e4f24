/*
 * Finishes ZodiacCalculationActivity, returning through the back stack to the screen that opened
 * it, such as the age screen.
 */
package com.torlarex.agecalculator.app;

import android.view.View;

/**
 * Closes the zodiac screen.
 */
class ZodiacPreviousClickListener implements View.OnClickListener {

	private final ZodiacCalculationActivity activity;

	ZodiacPreviousClickListener(ZodiacCalculationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
