/*
 * Stores the inverse of the box: checking never-show writes show_promo_ad false, unchecking writes
 * true, and each change is applied in the background.
 */
package com.torlarex.agecalculator.promo;

import android.widget.CompoundButton;

/**
 * Stores whether the promo shows again.
 */
class NeverShowCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final PromoFullScreenActivity activity;

    NeverShowCheckListener(PromoFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.preferences.edit().putBoolean("show_promo_ad", !isChecked).apply();
    }
}
