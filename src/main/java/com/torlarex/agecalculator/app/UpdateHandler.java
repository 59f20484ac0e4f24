package com.torlarex.agecalculator.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Moves the age screen's seconds, minutes and hours on while it is shown. Each update adds the
 * seconds since the first one to the totals and comes back after UPDATE_INTERVAL_MS.
 */
class UpdateHandler extends Handler {

	private final AgeCalculationActivity activity;
	private long startTime = -1;

	UpdateHandler(AgeCalculationActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == activity.MESSAGE_UPDATE) {
			if (startTime < 0) {
				startTime = SystemClock.elapsedRealtime();
			}
			long seconds = activity.seconds + (SystemClock.elapsedRealtime() - startTime) / 1000;
			activity.totalSecondsText.setText(activity.formatter.format(seconds));
			activity.totalMinutesText.setText(activity.formatter.format(seconds / 60));
			activity.totalHoursText.setText(activity.formatter.format(seconds / 3600));
			sendEmptyMessageDelayed(activity.MESSAGE_UPDATE, activity.UPDATE_INTERVAL_MS);
		}
	}
}
