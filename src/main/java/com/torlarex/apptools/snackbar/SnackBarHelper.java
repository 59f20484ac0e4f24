/*
 * Shows a long Snackbar whose single action only dismisses it early.
 */
package com.torlarex.apptools.snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows a message whose action closes it.
 */
public final class SnackBarHelper {

    private SnackBarHelper() {
    }

    public static void show(View view, String message, String action) {
        final Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        // The lambda captures the final local snackbar, which is why it is created before
        // setAction.
        snackbar.setAction(action, v -> snackbar.dismiss());
        snackbar.show();
    }
}
