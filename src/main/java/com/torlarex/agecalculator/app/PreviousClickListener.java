/*
 * Finishes AgeCalculationActivity, so the back stack returns to whatever screen started it.
 */
package com.torlarex.agecalculator.app;

import android.view.View;

/**
 * Closes the age screen.
 */
class PreviousClickListener implements View.OnClickListener {

	private final AgeCalculationActivity activity;

	PreviousClickListener(AgeCalculationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
