/*
 * Shows the installed package's version name on the about layout.
 */
package dev.sunshine.song.driver.ui.page;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import dev.sunshine.song.driver.R;

/**
 * 关于我们：应用名和版本号。
 */
public class ActivityAbout extends AActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Stays empty if the package lookup fails, so the label then shows only its prefix.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.about_version)).setText("版本号：" + version);
    }
}
