/*
 * Second forward step: starts ChineseZodiacCalculationActivity and passes on the same birthday and
 * today values, under the keys NextClickListener used to reach this screen.
 */
package com.torlarex.agecalculator.app;

import android.content.Intent;
import android.view.View;

/**
 * Opens the Chinese zodiac screen with both dates.
 */
class ZodiacNextClickListener implements View.OnClickListener {

	private final ZodiacCalculationActivity activity;

	ZodiacNextClickListener(ZodiacCalculationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChineseZodiacCalculationActivity.class);
		intent.putExtra("birthday_date_time", activity.birthday);
		intent.putExtra("today_date_time", activity.today);
		activity.startActivity(intent);
	}
}
