/*
 * Shows the installed version name on the about screen and wires two buttons: one reopens
 * HelpActivity with the "help" extra so the intro runs as help, and the other opens WebPage with
 * the privacy policy.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * App name and version, the intro again as help, and the privacy policy.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // The label is set only when the package lookup succeeds; on NameNotFoundException the
        // stack trace is printed and the label keeps its layout text.
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.about_version)).setText("Version " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // With "help" set to true, HelpActivity shows the pages and finishes without starting
        // SplashActivity or touching the first-launch flag.
        findViewById(R.id.about_help).setOnClickListener(v ->
                startActivity(new Intent(this, HelpActivity.class).putExtra("help", true)));
        findViewById(R.id.about_privacy).setOnClickListener(v -> startActivity(new Intent(this, WebPage.class)));
    }
}
