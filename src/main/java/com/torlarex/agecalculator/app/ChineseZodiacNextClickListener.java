/*
 * Last forward step of the chain from age to zodiac to Chinese zodiac to birthdays: it starts
 * BirthdaysActivity with activity.birthday and activity.today under the same two keys every step
 * uses.
 */
package com.torlarex.agecalculator.app;

import android.content.Intent;
import android.view.View;

/**
 * Opens the birthdays screen with both dates.
 */
class ChineseZodiacNextClickListener implements View.OnClickListener {

	private final ChineseZodiacCalculationActivity activity;

	ChineseZodiacNextClickListener(ChineseZodiacCalculationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, BirthdaysActivity.class);
		intent.putExtra("birthday_date_time", activity.birthday);
		intent.putExtra("today_date_time", activity.today);
		activity.startActivity(intent);
	}
}
