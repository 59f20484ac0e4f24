/*
 * A delay that ignores ticks; once millisInFuture ends, it opens the store page of the package
 * given at construction. Each timer holds one package name, fixed for its lifetime.
 */
package com.torlarex.agecalculator.moreapps;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;

/**
 * Lets the ripple finish, then opens the app's store page.
 */
class OpenAppTimer extends CountDownTimer {

    private final MoreAppsActivity activity;
    private final String packageName;

    OpenAppTimer(MoreAppsActivity activity, long millisInFuture, long countDownInterval, String packageName) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName)));
    }
}
