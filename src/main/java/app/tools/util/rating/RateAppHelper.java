package app.tools.util.rating;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;

/**
 * What the rating dialog's listeners share: the store package to open, the activity that Back
 * was leaving, and the preference key the never-show box stores.
 */
public class RateAppHelper {

    public Context context;
    public SharedPreferences preferences;
    public Activity activity;
    public String packageName;
    public String neverShowKey;
    public RatingChecker ratingChecker;
    public CheckBox neverShowCheckBox;

    public RateAppHelper(Context context, SharedPreferences preferences, Activity activity,
                         String packageName, String neverShowKey) {
        this.context = context;
        this.preferences = preferences;
        this.activity = activity;
        this.packageName = packageName;
        this.neverShowKey = neverShowKey;
    }
}
