/*
 * First forward step: from the age screen it starts ZodiacCalculationActivity, copying birthday
 * and today into the extras birthday_date_time and today_date_time, the keys each later step also
 * uses.
 */
package com.torlarex.agecalculator.app;

import android.content.Intent;
import android.view.View;

/**
 * Opens the zodiac screen with both dates.
 */
class NextClickListener implements View.OnClickListener {

	private final AgeCalculationActivity activity;

	NextClickListener(AgeCalculationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ZodiacCalculationActivity.class);
		intent.putExtra("birthday_date_time", activity.birthday);
		intent.putExtra("today_date_time", activity.today);
		activity.startActivity(intent);
	}
}
