/*
 * The empty onTick makes it a plain delay; at the end it clears isBirthdayTimePending, the flag
 * BirthdayTimeAnimator sets, then shows today's time picker.
 */
package com.torlarex.agecalculator;

import android.os.CountDownTimer;

/**
 * Lets the ripple finish, then picks the time for today.
 */
class TodayTimeAnimator extends CountDownTimer {

	private final HomeActivity activity;

	TodayTimeAnimator(HomeActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		activity.isBirthdayTimePending = false;
		activity.todayTimePicker.show();
	}
}
