/*
 * Builds a profile card from layout_profile and makes its four text views clickable. The
 * constructor stores the context, inflates the layout into this view and binds the fields. That
 * same context is later used to start activities. Each of the four clicks starts ActivityLogin.
 */
package dev.sunshine.song.driver.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.ui.page.ActivityLogin;

/**
 * 个人主页ProfileCard
 */
public class ProfileCard extends LinearLayout implements View.OnClickListener {

    @InjectView(R.id.nav_money)
    TextView mMoneyTv;
    @InjectView(R.id.nav_verify)
    TextView mVerifyTv;
    @InjectView(R.id.nav_bill)
    TextView mBillTv;
    @InjectView(R.id.nav_setting)
    TextView mSettingTv;

    private Context mContext;

    /**
     * The (Context, AttributeSet) constructor is the one Android calls when the card is declared
     * in an XML layout.
     */
    public ProfileCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children to the card. This must
        // happen before ButterKnife.inject, which looks for the four ids among them.
        LayoutInflater.from(mContext).inflate(R.layout.layout_profile, this);
        ButterKnife.inject(this);

        mMoneyTv.setOnClickListener(this);
        mVerifyTv.setOnClickListener(this);
        mBillTv.setOnClickListener(this);
        mSettingTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All four ids lead to the same intent. The switch only tells them apart by id.
        switch (v.getId()) {
            case R.id.nav_money:
                mContext.startActivity(new Intent(mContext, ActivityLogin.class));
                break;

            case R.id.nav_verify:
                mContext.startActivity(new Intent(mContext, ActivityLogin.class));
                break;

            case R.id.nav_bill:
                mContext.startActivity(new Intent(mContext, ActivityLogin.class));
                break;
            case R.id.nav_setting:
                mContext.startActivity(new Intent(mContext, ActivityLogin.class));
                break;
        }
    }
}
