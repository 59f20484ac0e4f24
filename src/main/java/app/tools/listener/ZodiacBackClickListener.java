/*
 * Finishes whatever Activity it was built with; the field is a plain Activity, so any details
 * screen can reuse it.
 */
package app.tools.listener;

import android.app.Activity;
import android.view.View;

/**
 * Closes a details screen.
 */
public class ZodiacBackClickListener implements View.OnClickListener {

    public Activity activity;

    public ZodiacBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
