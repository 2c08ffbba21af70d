/*
 * Displays the invite-earnings rules: on creation the screen only inflates its fixed layout,
 * holding no state and making no server calls.
 */
package dev.sunshine.song.driver.ui.page;

import android.os.Bundle;

import dev.sunshine.song.driver.R;

/**
 * 邀请赚钱的规则：静态说明页。
 */
public class MakeMoneyRule extends AActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.make_money_rule);
    }
}
