/*
 * Finishes BirthdaysActivity, dropping it from the back stack so the screen that started it shows
 * again.
 */
package com.torlarex.agecalculator.app;

import android.view.View;

/**
 * Closes the birthdays screen.
 */
class BirthdaysPreviousClickListener implements View.OnClickListener {

	private final BirthdaysActivity activity;

	BirthdaysPreviousClickListener(BirthdaysActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
