/*
 * A one-shot delay whose onTick is empty, so only millisInFuture counts; at the end it sets
 * isBirthdayTimePending, which TodayTimeAnimator clears, and shows the birthday time picker.
 */
package com.torlarex.agecalculator;

import android.os.CountDownTimer;

/**
 * Lets the ripple finish, then picks the birthday time.
 */
class BirthdayTimeAnimator extends CountDownTimer {

	private final HomeActivity activity;

	BirthdayTimeAnimator(HomeActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		activity.isBirthdayTimePending = true;
		activity.birthdayTimePicker.show();
	}
}
