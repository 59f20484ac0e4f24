package app.support.text.format;

import android.content.Context;
import android.widget.TextView;

/**
 * Sets a string resource on a detail screen's text view.
 */
public final class TextHelper {

    private TextHelper() {
    }

    public static void setStringResource(Context context, int stringId, TextView view) {
        view.setText(context.getString(stringId));
    }
}
