package app.support.text.format;

import android.content.Context;
import android.widget.TextView;

/**
 * Small text helpers for the detail screens.
 */
public final class TextHelper {

    private TextHelper() {
    }

    public static void setStringResource(Context context, int stringId, TextView view) {
        view.setText(context.getString(stringId));
    }
}
