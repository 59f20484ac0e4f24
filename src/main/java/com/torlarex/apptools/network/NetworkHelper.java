/*
 * Wraps one Activity and a color resource. isNetworkAvailable asks ConnectivityManager for the
 * active network, and showNetworkUnavailable puts a long Snackbar on the activity's content view,
 * tinted with that color.
 */
package com.torlarex.apptools.network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.torlarex.agecalculator.R;

/**
 * Tells whether a network is connected, and tells the user when none is.
 */
public class NetworkHelper {

    private final Activity activity;
    private final int colorRes;

    public NetworkHelper(Activity activity, int colorRes) {
        this.activity = activity;
        this.colorRes = colorRes;
    }

    public boolean isNetworkAvailable() {
        NetworkInfo network = ((ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives null, which counts as unavailable; a network that exists but is
        // not yet connected also gives false.
        return network != null && network.isConnected();
    }

    public void showNetworkUnavailable() {
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content),
                R.string.network_unavailable_text, Snackbar.LENGTH_LONG);
        // colorRes is a resource id, turned into a color value on each call.
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(activity, colorRes));
        snackbar.show();
    }
}
