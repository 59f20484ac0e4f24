/*
 * Starts ZodiacDetailsActivity with the shown sign's zodiacIndex and the signNames entry at that
 * index; an index outside signNames throws before the screen starts.
 */
package com.torlarex.agecalculator.app;

import android.content.Intent;
import android.view.View;

/**
 * Opens the details of the shown zodiac sign.
 */
class ZodiacSignClickListener implements View.OnClickListener {

	private final ZodiacCalculationActivity activity;

	ZodiacSignClickListener(ZodiacCalculationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ZodiacDetailsActivity.class);
		intent.putExtra("zodiac_number", activity.zodiacIndex);
		intent.putExtra("zodiac_name", activity.signNames[activity.zodiacIndex]);
		activity.startActivity(intent);
	}
}
