/*
 * Turns the TextInputLayout end icon into a checkable toggle that masks or reveals the EditText's
 * text by swapping its transformation method. initialize sets the icon, description and click
 * handler, then registers editTextAttachedListener and endIconChangedListener with the layout. The
 * attached listener shows the icon, syncs its checked state and installs passwordTextWatcher,
 * which re-syncs the checked state before each text change; the end-icon-changed listener re-masks
 * the text and removes that watcher.
 */
package app.ui.textfield.endicon;

import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import b.c.b.b.q.n;

import com.torlarex.agecalculator.R;
import com.google.android.material.textfield.TextInputLayout;

public class PasswordToggleDelegate extends EndIconDelegate {

    /**
     * The checked state is the inverse of isPasswordVisible, so the icon reads checked while the
     * text is shown unmasked.
     */
    public final TextWatcher passwordTextWatcher = new n() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            endIconView.setChecked(!isPasswordVisible(PasswordToggleDelegate.this));
        }
    };

    public final TextInputLayout.f editTextAttachedListener = new TextInputLayout.f() {

        public void a(TextInputLayout textInputLayout) {
            EditText editText = textInputLayout.getEditText();
            textInputLayout.setEndIconVisible(true);
            textInputLayout.setEndIconCheckable(true);
            endIconView.setChecked(!isPasswordVisible(PasswordToggleDelegate.this));

            // Removing before adding keeps a single registration when this listener fires more
            // than once for the same EditText.
            editText.removeTextChangedListener(passwordTextWatcher);
            editText.addTextChangedListener(passwordTextWatcher);
        }
    };

    public final TextInputLayout.g endIconChangedListener = new TextInputLayout.g() {

        public void a(TextInputLayout textInputLayout, int previousIcon) {
            EditText editText = textInputLayout.getEditText();

            // The password toggle was the previous end icon: hide the text again and drop its watcher
            if (editText != null && previousIcon == 1) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // The removal is posted to the EditText's queue, so it runs after the current
                // callback returns rather than inside it.
                editText.post(new Runnable() {

                    public void run() {
                        editText.removeTextChangedListener(passwordTextWatcher);
                    }
                });
            }
        }
    };

    public PasswordToggleDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    /**
     * Returns true when the text is masked, meaning the transformation method is a
     * PasswordTransformationMethod, and false when there is no EditText.
     */
    public static boolean isPasswordVisible(PasswordToggleDelegate delegate) {
        EditText editText = delegate.textInputLayout.getEditText();
        return editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }

    @Override
    public void initialize() {
        textInputLayout.setEndIconDrawable(a.b.d.a.a_2.b(context, R.drawable.design_password_eye));
        textInputLayout.setEndIconContentDescription(textInputLayout.getResources().getText(R.string.password_toggle_content_description));
        textInputLayout.setEndIconOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditText editText = textInputLayout.getEditText();
                if (editText == null) {
                    return;
                }
                // The selection end is saved before the transformation method is swapped and
                // reapplied afterwards, so the cursor stays put; -1, meaning no selection, is not
                // reapplied.
                int selection = editText.getSelectionEnd();
                if (isPasswordVisible(PasswordToggleDelegate.this)) {
                    editText.setTransformationMethod(null);
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                if (selection >= 0) {
                    editText.setSelection(selection);
                }
                textInputLayout.o();
            }
        });

        // Register the listener that sets up the EditText once it is attached
        textInputLayout.a(editTextAttachedListener);

        // Listen for end icon changes to undo the toggle's setup
        textInputLayout.g0.add(endIconChangedListener);

        EditText editText = textInputLayout.getEditText();
        // Compares the whole input type against each variation constant, so it matches only when
        // the type equals one of the four exactly.
        if (editText != null && (editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                || editText.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD
                || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)) {

            // Password input types start hidden
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
