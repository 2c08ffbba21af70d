/*
 * Shows a static screen: beyond AActivityBase's setup it only inflates the activity_agreement
 * layout.
 */
package dev.sunshine.song.driver.ui.page;

import android.os.Bundle;

import dev.sunshine.song.driver.R;

/**
 * 这是说明界面
 */
public class ActivityAgreement extends AActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
    }


}
