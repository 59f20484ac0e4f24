/*
 * Finishes PromoFullScreenActivity; closing writes no preference, and only the check box does.
 */
package com.torlarex.agecalculator.promo;

import android.view.View;

/**
 * Closes the promo.
 */
class CloseClickListener implements View.OnClickListener {

    private final PromoFullScreenActivity activity;

    CloseClickListener(PromoFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
