package app.tools.util.rating;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Asks for a rating only when the store can be reached.
 */
public class RatingChecker {

    public Context context;

    public RatingChecker(Context context) {
        this.context = context;
    }

    public boolean shouldAskForRating() {
        NetworkInfo network = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
