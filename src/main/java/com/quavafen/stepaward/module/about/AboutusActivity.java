/*
 * Shows the app name and the installed version name in one centered text view built in code, with
 * no layout file.
 */
package com.quavafen.stepaward.module.about;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.quavafen.stepaward.R;

/**
 * The "/main/AboutusPage" route: the app's name and version.
 */
public class AboutusActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String version;
        // getPackageInfo declares a checked exception even for the app's own package; in that case
        // the version line shows empty.
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        // Two lines: the app name, then the version label with the version name, for example a
        // second line ending in 1.0 for version 1.0.
        textView.setText(getString(R.string.app_name) + "\n版本 " + version);
        setContentView(textView);
    }
}
