/*
 * Lists seven other apps as ripple items and sends each tap toward that app. onCreate binds the
 * views, creates a NetworkHelper, styles the toolbar and status bar, and then registers the
 * activity itself as the one click listener for all seven items. onClick maps the tapped view's id
 * to a package name and checks connectivity. It then starts either an OpenAppTimer for that
 * package or a FallbackStoreTimer, and both get this activity and the values 300L and 150L.
 */
package com.torlarex.agecalculator.moreapps;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.torlarex.agecalculator.R;
import com.torlarex.apptools.network.NetworkHelper;
import com.torlarex.apptools.views.rippleview.RippleView;

public class MoreAppsActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    RippleView
            photoEditorView,
            healthFitnessView,
            unitConverterView,
            expenseManagerView,
            currencyConverterView,
            bmiView,
            healthManagerView;
    /**
     * Created in onCreate before any click listener is set, so it already exists whenever onClick
     * uses it.
     */
    NetworkHelper networkHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_more_apps);

        // Bind the views into the private fields
        bindViews();

        // Set up the network helper passing a color
        networkHelper = new NetworkHelper(this, R.color.indigo_dark);

        // Set up the toolbar
        setupToolbar();

        // Set the status bar color
        applyStatusBarColor();

        // Set the click listeners
        setClickListeners();
    }

    /**
     * Set the click listeners of each item
     */
    private void setClickListeners() {
        // Only these seven views have this activity as their listener, so onClick is reached for
        // no other view.
        healthFitnessView.setOnClickListener(this);
        unitConverterView.setOnClickListener(this);
        expenseManagerView.setOnClickListener(this);
        currencyConverterView.setOnClickListener(this);
        bmiView.setOnClickListener(this);
        healthManagerView.setOnClickListener(this);
        photoEditorView.setOnClickListener(this);
    }

    /**
     * Bind the views to local fields
     */
    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        photoEditorView = (RippleView) findViewById(R.id.rv_photo_editor);
        healthFitnessView = (RippleView) findViewById(R.id.rv_health_and_Fitness);
        unitConverterView = (RippleView) findViewById(R.id.rv_unit_converter);
        expenseManagerView = (RippleView) findViewById(R.id.rv_expense_manager);
        currencyConverterView = (RippleView) findViewById(R.id.rv_currency_converter);
        bmiView = (RippleView) findViewById(R.id.rv_bmi);
        healthManagerView = (RippleView) findViewById(R.id.rv_health_manager);
    }

    /**
     * Setup the toolbar
     */
    private void setupToolbar() {
        // Set up the ToolBar as ActionBar
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.more_apps_text));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back_48_white);
        // The title colour is set on the Toolbar itself after the toolbar has become the action
        // bar.
        toolbar.setTitleTextColor(Color.WHITE);
    }

    /**
     * Set the color of the Status Bar to a darker indigo shade
     */
    private void applyStatusBarColor() {
        // Check the SdkVersion and then change it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Window.setStatusBarColor exists only from API 21, which is why the version check is
            // there; older devices keep the theme's status bar colour.
            getWindow().setStatusBarColor(getResources().getColor(R.color.indigo_dark));
        }
    }

    @Override
    public void onClick(View v) {
        String packageName = "";
        // Maps the tapped item's id to its package; for example, tapping rv_bmi sets packageName
        // to "com.torlarex.bodymassindex". An id with no matching case leaves the initial value.
        switch (v.getId()) {
            case R.id.rv_photo_editor:
                packageName = "com.examplestudio.photoeditor";
                break;
            case R.id.rv_health_and_Fitness:
                packageName = "com.exampleworks.healthandfitnesspro";
                break;
            case R.id.rv_unit_converter:
                packageName = "com.exampleworks.unitconverter";
                break;
            case R.id.rv_expense_manager:
                packageName = "com.torlarex.expensemanager";
                break;
            case R.id.rv_currency_converter:
                packageName = "com.torlarex.simplecurrencyconverter";
                break;
            case R.id.rv_bmi:
                packageName = "com.torlarex.bodymassindex";
                break;
            case R.id.rv_health_manager:
                packageName = "com.torlarex.healthmanager";
                break;
        }

        // Check if network is available. If yes, start the timer for the
        // chosen app, else start the fallback timer.
        if (networkHelper.isNetworkAvailable()) {
            // The package name and both timing values are passed to the timer unchanged; this
            // method builds no intent itself.
            new OpenAppTimer(this, 300L, 150L, packageName).start();
        } else {
            // When there is no network, the chosen packageName is not used and only the fallback
            // timer runs.
            new FallbackStoreTimer(this, 300L, 150L).start();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        }
        // The item still goes to super after finish(), and its result is returned.
        return super.onOptionsItemSelected(item);
    }
}
