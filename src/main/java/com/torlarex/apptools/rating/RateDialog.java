/*
 * Builds the rating AlertDialog from R.layout.dialog_rating and wires its three listeners to one
 * RateAppHelper, so they share its context, preferences, package name, activity and key. Construct
 * it, then call show(); each show inflates a fresh view and builds a new dialog.
 */
package com.torlarex.apptools.rating;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.tools.util.rating.CancelClickListener;
import app.tools.util.rating.NeverShowCheckedChangeListener;
import app.tools.util.rating.ProceedClickListener;
import app.tools.util.rating.RateAppHelper;

import com.torlarex.agecalculator.R;

/**
 * Asks the user to rate the app before leaving: rate opens the store page, cancel leaves, and
 * the never-show box stores the key.
 */
public class RateDialog {

    private final RateAppHelper helper;
    private final int colorRes;

    public RateDialog(Activity context, SharedPreferences preferences, Activity activity,
                      int colorRes, String packageName, String key) {
        // The first argument becomes helper.context, used to inflate and build the dialog;
        // activity is the one CancelClickListener finishes, and the two need not be the same.
        this.helper = new RateAppHelper(context, preferences, activity, packageName, key);
        this.colorRes = colorRes;
    }

    public void show() {
        // The null parent is fine here, because setView supplies the dialog's own container.
        View ratingView = LayoutInflater.from(helper.context).inflate(R.layout.dialog_rating, null);
        helper.neverShowCheckBox = ratingView.findViewById(R.id.cb_rating_never_show);
        helper.neverShowCheckBox.setOnCheckedChangeListener(new NeverShowCheckedChangeListener(helper));
        AlertDialog dialog = new AlertDialog.Builder(helper.context)
                .setView(ratingView)
                .setPositiveButton(R.string.common_proceed_text, new ProceedClickListener(helper))
                .setNegativeButton(R.string.common_cancel_text, new CancelClickListener(helper))
                .create();
        // getButton returns the buttons only after show() has created them, so the text recoloring
        // must come after this call.
        dialog.show();
        int color = ContextCompat.getColor(helper.context, colorRes);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
    }
}
