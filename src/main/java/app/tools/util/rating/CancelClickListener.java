package app.tools.util.rating;

import android.content.DialogInterface;

/**
 * Closes the dialog and leaves the screen, as the back press meant.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {

    public RateAppHelper helper;

    public CancelClickListener(RateAppHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        helper.activity.finish();
    }
}
