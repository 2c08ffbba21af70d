/*
 * Splash screen that shows its layout and, after a one-second delay posted to a Handler, opens
 * MainActivityTab and finishes so that back does not return here.
 */
package dev.sunshine.song.driver.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import dev.sunshine.song.driver.R;

/**
 * 启动页面，1秒后进入首页
 */

public class ActivityGuide2 extends AActivityBase {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide2);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(ActivityGuide2.this, MainActivityTab.class));
                finish();
            }
        }, 1000);
    }
}
