/*
 * Hands the click to PromoFullScreenActivity.openPhotoEditorMarket, as InstallLayoutClickListener
 * does, so the button and the layout behave the same.
 */
package com.torlarex.agecalculator.promo;

import android.view.View;

/**
 * Opens the promoted app's store page.
 */
class InstallButtonClickListener implements View.OnClickListener {

    private final PromoFullScreenActivity activity;

    InstallButtonClickListener(PromoFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPhotoEditorMarket();
    }
}
