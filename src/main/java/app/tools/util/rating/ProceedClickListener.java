/*
 * Opens the store page for the package named in the shared RateAppHelper when the dialog button it
 * listens to is clicked.
 */
package app.tools.util.rating;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's store page.
 */
public class ProceedClickListener implements DialogInterface.OnClickListener {

    public RateAppHelper helper;

    public ProceedClickListener(RateAppHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Starts from the helper's context, and the market: address needs an installed store app
        // to handle it.
        helper.context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + helper.packageName)));
    }
}
