/*
 * Adds banner AdViews to a screen's LinearLayout, and separately starts the Mobile Ads SDK. The
 * two-argument loadBanner passes AdSize.SMART_BANNER to the three-argument one.
 */
package com.torlarex.agecalculator.ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * Loads the banner ads of the screens.
 */
public final class AdLoader {

    private AdLoader() {
    }

    public static void loadBanner(Context context, LinearLayout container) {
        loadBanner(context, container, AdSize.SMART_BANNER);
    }

    public static void loadBanner(Context context, LinearLayout container, AdSize adSize) {
        AdView adView = new AdView(context);
        adView.setAdSize(adSize);
        // Each call appends a new AdView, so repeated calls stack banners in the container.
        container.addView(adView);
    }

    /**
     * For screens without a banner container.
     */
    public static void loadAds(Context context) {
        MobileAds.initialize(context);
    }
}
