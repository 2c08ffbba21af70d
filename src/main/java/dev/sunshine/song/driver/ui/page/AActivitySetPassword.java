/*
 * Base screen for entering a phone number, a captcha and a new password twice, with an optional
 * protocol agreement. Subclasses give the title, decide whether the agreement is shown, and carry
 * out the final request. The captcha button sends a code to the typed phone, records that number
 * and starts a 60 second countdown that blocks repeat requests. Submit checks, in order, the
 * agreement, that the phone still matches the recorded one, the password rules, that the two
 * passwords match, and the captcha format. It passes the trimmed values to request only if every
 * check passes.
 */
package dev.sunshine.song.driver.ui.page;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.service.ServiceCommonImp;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.util.LoginUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class AActivitySetPassword extends AActivityBase implements
        View.OnClickListener {

    @InjectView(R.id.title_bar)
    TitleBar mTitleBar;

    @InjectView(R.id.register_phone_edt)
    EditText mPhoneEdt;
    @InjectView(R.id.register_captcha_edt)
    EditText mCaptchaEdt;
    @InjectView(R.id.register_password_edt)
    EditText mPasswordEdt;
    @InjectView(R.id.register_confirm_password_edt)
    EditText mPasswordEdt2;
    @InjectView(R.id.register_captcha_get)
    TextView mGetCaptTv;
    @InjectView(R.id.register_protocol_layout)
    View mProtocolLayout;
    @InjectView(R.id.register_protocol_radio)
    RadioButton mProtocolRb;
    @InjectView(R.id.register_protocol_txt)
    View mProtocolTv;
    @InjectView(R.id.register_submit)
    Button mSubmitBtn;

    /**
     * Non-null only while a countdown runs. dealCaptchaClickAction ignores taps while it is set,
     * and onFinish clears it.
     */
    private CountDownTimer mTimer;
    /**
     * The number the last captcha was sent to. It stays null until a captcha is requested, so
     * submitting before that fails the phone-changed check.
     */
    private String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
        super.onCreate(savedInstanceState);
        // Runs after setContentView, so ButterKnife can find the form views.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running stops with the screen.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    protected abstract int getTitleRes();

    protected abstract boolean showNotice();

    /**
     * Receives the trimmed phone, password and captcha only after every local check has passed.
     */
    protected abstract void request(String phone, String password, String captcha);

    private void initView() {
        ButterKnife.inject(this);
        mTitleBar.setTitle(getTitleRes());
        mGetCaptTv.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
        mProtocolRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox changes only the look and focusability of submit. Clicks are still
                // handled, and dealSubmitClickAction checks the box again itself.
                if (!isChecked) {
                    mSubmitBtn.setBackgroundColor(getResources().getColor(R.color.grey_10));
                } else {
                    mSubmitBtn.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_red));
                }
                mSubmitBtn.setFocusable(isChecked);
            }
        });
        // When the notice is hidden, its link gets no listener and submit skips the agreement
        // check.
        if (showNotice()) {
            mProtocolLayout.setVisibility(View.VISIBLE);
            mProtocolTv.setOnClickListener(this);
        } else {
            mProtocolLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_captcha_get:
                dealCaptchaClickAction();
                break;
            case R.id.register_protocol_txt:
                startActivity(new Intent(this, ActivityProtocol.class));
                break;
            case R.id.register_submit:
                dealSubmitClickAction();
                break;
            default:
                break;
        }
    }

    private void dealSubmitClickAction() {
        if (showNotice() && !mProtocolRb.isChecked()) {
            shortToast(R.string.agree_protocol);
            return;
        }
        String phone = mPhoneEdt.getText().toString().trim();
        // Compared against the number the captcha went to. A changed number clears the captcha
        // field, so an old code is not reused.
        if (!phone.equals(mPhone)) {
            shortToast(R.string.phone_changed);
            mCaptchaEdt.setText("");
            return;
        }
        String password = mPasswordEdt.getText().toString().trim();
        if (!LoginUtil.checkPassword(password)) {
            shortToast(R.string.password_regex);
            return;
        }
        String password2 = mPasswordEdt2.getText().toString().trim();
        if (!password.equals(password2)) {
            shortToast(R.string.password_not_equal);
            return;
        }
        String captcha = mCaptchaEdt.getText().toString().trim();
        if (!LoginUtil.checkCaptcha(captcha)) {
            shortToast(R.string.captcha_err);
            return;
        }
        request(phone, password, captcha);
    }

    private void dealCaptchaClickAction() {
        // While a countdown runs, taps do nothing, so only one request goes out per 60 seconds.
        if (mTimer == null) {
            String phone = mPhoneEdt.getText().toString().trim();
            if (!LoginUtil.checkPhoneNumber(phone)) {
                shortToast(R.string.phone_err);
                return;
            }
            mPhone = phone;
            // The request is sent before the countdown starts. The countdown runs either way, so a
            // failed send still blocks a retry until it ends.
            requestCaptcha(phone);
            // A total of 60000 ms with a tick each 1000 ms. Integer division shows whole seconds,
            // so 59400 ms left reads "59s".
            mTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mGetCaptTv.setText(millisUntilFinished / 1000 + "s");
                    mGetCaptTv.setTextColor(getResources().getColor(R.color.grey_60));
                }

                @Override
                public void onFinish() {
                    mGetCaptTv.setText(getString(R.string.get_captcha));
                    mGetCaptTv.setTextColor(Color.RED);
                    // Clearing the timer re-enables the captcha button for the next tap.
                    mTimer = null;
                }
            };
            mTimer.start();
        }
    }

    private void requestCaptcha(String phone) {
        ServiceCommonImp.getCaptcha(phone,
                new Callback<ResponseBase>() {
                    @Override
                    public void success(ResponseBase stringResponse, Response response) {
                        // A reply that arrives but reports no success gets the same toast as a
                        // network failure.
                        if (!stringResponse.isSucceed()) {
                            shortToast(R.string.get_captcha_failed);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        shortToast(R.string.get_captcha_failed);
                    }
                });
    }
}
