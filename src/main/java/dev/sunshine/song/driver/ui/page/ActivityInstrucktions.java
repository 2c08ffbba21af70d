/*
 * Static how-to screen: it only sets its layout after the base class has registered the screen.
 */
package dev.sunshine.song.driver.ui.page;

import android.os.Bundle;

import dev.sunshine.song.driver.R;

/**
 * 如何使用：静态说明页。
 */
public class ActivityInstrucktions extends AActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instrucktions);
    }
}
