/*
 * Static page: it only sets its layout, with no input and no network calls, and the base class
 * handles its registration with the application.
 */
package dev.sunshine.song.driver.ui.page;

import android.os.Bundle;

import dev.sunshine.song.driver.R;

/**
 * 我的推荐的第一页：说明推荐货源的做法，提交在第二页 GoodsRecommend。
 */
public class ApplyingRecommend extends AActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applying_recommend);
    }
}
