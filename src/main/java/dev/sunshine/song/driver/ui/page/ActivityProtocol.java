/*
 * Shows the protocol layout and binds views; setContentView runs here before super.onCreate.
 */
package dev.sunshine.song.driver.ui.page;

import android.os.Bundle;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class ActivityProtocol extends AActivityBase{
    @Override
    public void onCreate(Bundle savedInstanceState){
        setContentView(R.layout.activity_protocol);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView(){
        ButterKnife.inject(this);
    }

}
