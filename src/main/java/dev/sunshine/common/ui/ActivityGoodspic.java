/*
 * Screen that inflates the activity_goodspic layout when created and does nothing else;
 * GoodsDisplayAdapter opens it with a list of picture strings.
 */
package dev.sunshine.common.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Gallery;

import dev.sunshine.common.R;

import java.util.ArrayList;

public class ActivityGoodspic extends Activity{

    Gallery goodsimag;
    ArrayList<String> picurls;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodspic);
    }

}
