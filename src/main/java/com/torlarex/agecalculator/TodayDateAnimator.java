/*
 * The empty onTick makes it a plain delay; at the end it clears isBirthdayDatePending, the flag
 * BirthdayDateAnimator sets, then shows today's date picker.
 */
package com.torlarex.agecalculator;

import android.os.CountDownTimer;

/**
 * Lets the ripple finish, then picks today's date.
 */
class TodayDateAnimator extends CountDownTimer {

	private final HomeActivity activity;

	TodayDateAnimator(HomeActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		activity.isBirthdayDatePending = false;
		activity.todayDatePicker.show();
	}
}
