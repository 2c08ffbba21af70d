package dev.sunshine.song.driver.ui.page;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.song.driver.MyApplication;
import dev.sunshine.song.driver.R;

/**
 * Two-tab page hosting ApplyingRecommend and GoodsRecommend. A radio group switches the tabs and
 * turns the chosen label red.
 */
public class RecommendedTab extends TabActivity {

    TabHost tabHost;
    /**
     * 1 matches no button, so neither label is red until the first selection.
     */
    private int CURRENTVIEW = 1;

    @InjectView(R.id.recommend_tab_rb2)
    RadioButton rbSpeeding;
    @InjectView(R.id.recommend_tab_rb3)
    RadioButton rbIncome;
    @InjectView(R.id.recommend_radio_group)
    RadioGroup billRg;

    private int RED, BLACK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.recommend_tab);
        initview();
    }

    private void initview() {
        ButterKnife.inject(this);
        MyApplication.gApp.addActivity(this);
        tabHost = getTabHost();
        // These tags must match the ones passed to setCurrentTabByTag below.
        TabHost.TabSpec spec = tabHost.newTabSpec("speeding").setIndicator("SPEEDING").setContent(new Intent(this, ApplyingRecommend.class));
        tabHost.addTab(spec);
        spec = tabHost.newTabSpec("income").setIndicator("INCOME").setContent(new Intent(this, GoodsRecommend.class));
        tabHost.addTab(spec);
        billRg.setOnCheckedChangeListener(checkedChangeListener);
        RED = getResources().getColor(R.color.text_red);
        BLACK = getResources().getColor(R.color.black);
    }

    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // An unknown id keeps the previous CURRENTVIEW, so the colors are repainted unchanged.
            switch (i) {
                case R.id.recommend_tab_rb2:
                    tabHost.setCurrentTabByTag("speeding");
                    CURRENTVIEW = 2;
                    break;
                case R.id.recommend_tab_rb3:
                    tabHost.setCurrentTabByTag("income");
                    CURRENTVIEW = 3;
                    break;
            }
            setTabColor(CURRENTVIEW);
        }
    };

    /**
     * Both labels go black first, so only the chosen one ends red. 2 is the first tab and 3 the
     * second.
     */
    private void setTabColor(int wh) {
        rbSpeeding.setTextColor(BLACK);
        rbIncome.setTextColor(BLACK);

        switch (wh) {
            case 2:
                rbSpeeding.setTextColor(RED);
                break;
            case 3:
                rbIncome.setTextColor(RED);
                break;
        }
    }
}
