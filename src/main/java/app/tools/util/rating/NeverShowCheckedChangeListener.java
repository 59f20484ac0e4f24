/*
 * Saves the box's state under helper.neverShowKey on every change: checked stores true, unchecked
 * stores false, and apply() writes it in the background without blocking.
 */
package app.tools.util.rating;

import android.widget.CompoundButton;

/**
 * Stores the never-show box's state under the helper's key.
 */
public class NeverShowCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public RateAppHelper helper;

    public NeverShowCheckedChangeListener(RateAppHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        helper.preferences.edit().putBoolean(helper.neverShowKey, isChecked).apply();
    }
}
