/*
 * A one-shot delay whose onTick is empty, so only millisInFuture counts; at the end it sets
 * isBirthdayDatePending, which TodayDateAnimator clears, and shows the birthday date picker.
 */
package com.torlarex.agecalculator;

import android.os.CountDownTimer;

/**
 * Lets the ripple finish, then picks the birthday date.
 */
class BirthdayDateAnimator extends CountDownTimer {

	private final HomeActivity activity;

	BirthdayDateAnimator(HomeActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		activity.isBirthdayDatePending = true;
		activity.birthdayDatePicker.show();
	}
}
