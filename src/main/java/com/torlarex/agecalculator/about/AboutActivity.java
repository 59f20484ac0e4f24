/*
 * Shows the app's version on an about screen. onCreate inflates the layout, reads the installed
 * package's version name and writes it after a localized label. It then makes the toolbar the
 * action bar with a back arrow and, on Lollipop and later, tints the status bar. The home item
 * closes the screen.
 */
package com.torlarex.agecalculator.about;

import androidx.appcompat.app.AppCompatActivity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.torlarex.agecalculator.R;
import com.torlarex.apptools.text.TextViewRegular;

public class AboutActivity extends AppCompatActivity {

    public String versionName = "";
    public TextViewRegular versionText;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_about);

        versionText = (TextViewRegular) findViewById(R.id.tv_version);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);

        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(
                    this.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package manager cannot find this app's own package, a fixed string is shown
            // instead of the empty initial value.
            versionName = "2.1.15";
        }
        // getText returns a CharSequence; joining it with a String makes plain text, so any
        // styling in the resource is dropped.
        versionText.setText(getResources().getText(R.string.common_version_text) + " " + versionName);

        // setSupportActionBar must run before the getSupportActionBar calls, which would otherwise
        // return null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.common_about_us_text));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);

        // setStatusBarColor exists only from API 21 on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.blue_dark));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        // The home case finishes first and then still passes the item on for default handling.
        return super.onOptionsItemSelected(item);
    }
}
