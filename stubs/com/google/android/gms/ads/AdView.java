/*
 * Stand-in for the ad service's banner view (see README): a plain grey box with the word "Ad" at
 * the banner's height. It fetches nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.GRAY);
    }

    public void setAdSize(AdSize adSize) {
        setHeight(adSize.getHeightInPixels(getContext()));
    }
}
