/*
 * Only dismisses; unlike CancelClickListener, it leaves the underlying activity running.
 */
package app.tools.util.rating;

import android.content.DialogInterface;

/**
 * Closes the dialog.
 */
public class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
