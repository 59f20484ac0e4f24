/*
 * A delay whose onTick is empty; once millisInFuture has passed, it calls HomeActivity.calculate()
 * on the looper thread that created the timer.
 */
package com.torlarex.agecalculator;

import android.os.CountDownTimer;

/**
 * Lets the ripple finish, then calculates.
 */
class CalculateAnimator extends CountDownTimer {

	private final HomeActivity activity;

	CalculateAnimator(HomeActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		activity.calculate();
	}
}
