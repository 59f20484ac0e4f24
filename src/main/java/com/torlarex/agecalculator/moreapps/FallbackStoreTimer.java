package com.torlarex.agecalculator.moreapps;

import android.os.CountDownTimer;

/**
 * Lets the ripple finish, then tells the user the store can't be reached.
 */
class FallbackStoreTimer extends CountDownTimer {

    private final MoreAppsActivity activity;

    FallbackStoreTimer(MoreAppsActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.networkHelper.showNetworkUnavailable();
    }
}
