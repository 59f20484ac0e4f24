/*
 * Stand-in for the ad service's start-up call (see README): there is no ad service to reach, so
 * starting it does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
