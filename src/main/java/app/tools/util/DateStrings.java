package app.tools.util;

import android.widget.EditText;

/**
 * Checks on the form's text fields.
 */
public final class DateStrings {

    private DateStrings() {
    }

    public static boolean isEmpty(EditText field) {
        return field.getText().length() == 0;
    }
}
