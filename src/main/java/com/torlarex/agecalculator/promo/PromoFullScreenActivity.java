package com.torlarex.agecalculator.promo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torlarex.agecalculator.R;
import com.torlarex.apptools.network.NetworkHelper;

/**
 * Full-screen promo for a single store listing. Opening that listing records "show_promo_ad" as
 * false in the "PromoPhotoEditor" preferences; that file and key name must match whatever reads
 * them.
 */
public class PromoFullScreenActivity extends AppCompatActivity {

    SharedPreferences preferences;
    RelativeLayout installLayout;
    ImageView installButton, closeButton;
    CheckBox neverShowCheckBox;
    NetworkHelper networkHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_promo_photo_editor);

        // Bind the views
        bindViews();

        // Set up the views and listeners for the it
        setupViews();

        // Set the status bar color
        applyStatusBarColor();
    }

    /**
     * Set the Status Bar color to a darker shade of light_green
     */
    private void applyStatusBarColor() {
        // Check the SdkVersion and then change it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Guarded because Window.setStatusBarColor exists only from API 21.
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.light_green_dark));
        }
    }

    /**
     * Bind the views to the local fields
     */
    private void bindViews() {
        neverShowCheckBox = (CheckBox) findViewById(R.id.cb_promo_never_show);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        installButton = (ImageView) findViewById(R.id.iv_install);
        installLayout = (RelativeLayout) findViewById(R.id.rl_install);
    }

    /**
     * Setup the views and listeners included in this class.
     */
    private void setupViews() {
        networkHelper = new NetworkHelper(this, R.color.indigo_dark);
        // MODE_PRIVATE keeps this preferences file to this app. The name must match the reader of
        // "show_promo_ad".
        preferences = getSharedPreferences("PromoPhotoEditor", MODE_PRIVATE);

        // Set click listeners
        neverShowCheckBox.setOnCheckedChangeListener(new NeverShowCheckListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));
        installLayout.setOnClickListener(new InstallLayoutClickListener(this));
        installButton.setOnClickListener(new InstallButtonClickListener(this));
    }

    /**
     * Open the Photo Editor Market Page in the app if connectivity is
     * available and set the Shared Preferences to save the new state of
     * the app. If there is no connectivity, let the network helper handle it.
     */
    final void openPhotoEditorMarket() {
        // Save the Shared Preferences to set the promo to not show
        // and open the Photo Editor market page.
        if (networkHelper.isNetworkAvailable()) {
            // The flag is written only when a network is available. With no connection nothing is
            // stored, so the promo state is unchanged.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("show_promo_ad", false);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();
            // The market: scheme is resolved by whichever installed app handles store links.
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details" +
                    "?id=com.examplestudio.photoeditor"));
            startActivity(marketIntent);
            // Finishing after launching the store removes the promo from the back stack, so Back
            // from the store does not return to it.
            finish();
        } else {
            networkHelper.showNetworkUnavailable();
        }
    }
}
