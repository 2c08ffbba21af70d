/*
 * Runs the screen where the logged-in user replaces their phone number by proving control of both
 * the old and the new number. Tapping either get-captcha label requests a verification code for
 * its number and starts a 60-second countdown kept in that label's tag, which blocks repeat
 * requests until it ends. Submit accepts only a new number identical to the one a code was
 * requested for, checks both codes, then calls changePhone and, on a successful reply, updates the
 * stored phone in LoginManager. mNewPhone links the new-number code request to submission.
 */
package dev.sunshine.song.driver.ui.page;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.service.ServiceCommonImp;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.retrofit.ServiceUserImp;
import dev.sunshine.song.driver.util.LoginUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityChangePhone extends AActivityBase implements View.OnClickListener{

    @InjectView(R.id.phone_old_tv)
    TextView mOldPhoneTv;
    @InjectView(R.id.phone_captcha_old_edt)
    EditText mOldCaptchaEdt;
    @InjectView(R.id.phone_captcha_old_get)
    TextView mOldCaptGetTv;

    @InjectView(R.id.phone_new_edt)
    EditText mNewPhoneEdt;
    @InjectView(R.id.phone_captcha_new_edt)
    EditText mNewCaptchaEdt;
    @InjectView(R.id.phone_captcha_new_get)
    TextView mNewCaptGetTv;

    @InjectView(R.id.phone_submit)
    Button mSubmitBtn;

    private String mOldPhone =  LoginManager.getInst().getUser().getPhone();
    private String mNewPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_phone);
        super.onCreate(savedInstanceState);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Countdowns still running (held in the buttons' tags) stop with the screen.
        if (mOldCaptGetTv.getTag() != null) ((CountDownTimer) mOldCaptGetTv.getTag()).cancel();
        if (mNewCaptGetTv.getTag() != null) ((CountDownTimer) mNewCaptGetTv.getTag()).cancel();
    }

    private void initView() {
        ButterKnife.inject(this);

        // The current number is read from the logged-in user; it is shown with its label and sent
        // as the old number both for its code request and in the change request.
        mOldPhone = LoginManager.getInst().getUser().getPhone();
        mOldPhoneTv.setText("原手机号："+mOldPhone);

        mOldCaptGetTv.setOnClickListener(this);
        mNewCaptGetTv.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.phone_captcha_old_get:
                dealCaptchaClickAction(mOldPhone, mOldCaptGetTv);
                break;
            case R.id.phone_captcha_new_get:
                // Only a number that passes LoginUtil.checkPhoneNumber is remembered in mNewPhone
                // and gets a code, so submission can later tell whether the field was edited after
                // the code was sent.
                String newPhone = mNewPhoneEdt.getText().toString().trim();
                if(!LoginUtil.checkPhoneNumber(newPhone)){
                    shortToast(R.string.phone_err);
                    break;
                }
                mNewPhone = newPhone;
                dealCaptchaClickAction(mNewPhone,mNewCaptGetTv);
                break;
            case R.id.phone_submit:
                dealSubmitClickAction();
                break;
            case R.id.register_protocol_txt:
                startActivity(new Intent(this, ActivityProtocol.class));
                break;

        }
    }

    private void dealSubmitClickAction() {

        String newPhone = mNewPhoneEdt.getText().toString().trim();
        // If the field no longer equals the number the code went to, or no code was requested and
        // mNewPhone is still null, the typed new code is cleared and submission stops; e.g. code
        // sent to number A, field now shows number B, toast phone_changed.
        if(!newPhone.equals(mNewPhone)){
            shortToast(R.string.phone_changed);
            mNewCaptchaEdt.setText("");
            return;
        }
        String captchaNew = mNewCaptchaEdt.getText().toString().trim();
        // The new code is checked before the old one, so with both codes bad only one captcha_err
        // toast appears.
        if(!LoginUtil.checkCaptcha(captchaNew)){
            shortToast(R.string.captcha_err);
            return;
        }
        String captchaOld = mOldCaptchaEdt.getText().toString().trim();
        if(!LoginUtil.checkCaptcha(captchaOld)){
            shortToast(R.string.captcha_err);
            return;
        }
        request(mOldPhone, newPhone, captchaOld, captchaNew);

    }

    /**
     * The parameter mOldPhone shadows the field of the same name and receives the field's value;
     * newPhone is final because the callback uses it.
     */
    private void request(String mOldPhone, final String newPhone, String captchaOld, String captchaNew) {
        showProgressDialog(R.string.loading, true);
        ServiceUserImp.changePhone(LoginManager.getInst().getUser().getEmployeeId(), mOldPhone, captchaOld,
                newPhone, captchaNew, new Callback<ResponseBase>() {
                    @Override
                    public void success(ResponseBase responseBase, Response response) {
                        // The server's info message is shown whether the change was accepted or
                        // refused; the stored number changes only when isSucceed reports success.
                        shortToast(responseBase.getInfo());
                        dismissProgressDialog();
                        if(responseBase.isSucceed()){
                            LoginManager.getInst().updatePhone(newPhone);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Network or conversion failures show a generic toast and leave the stored
                        // number unchanged.
                        shortToast(R.string.error_failed);
                        dismissProgressDialog();
                    }
                });
    }

    private void dealCaptchaClickAction(String phone, final TextView view){
        // A non-null tag means this label's countdown is running, so a tap during it does nothing;
        // the tag holds the timer so onDestroy can cancel it.
        if(view.getTag() == null){
            requestCaptcha(phone);
            //开启计时
            CountDownTimer timer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Remaining milliseconds are shown as truncated whole seconds, e.g. 59500 ms
                    // displays 59s, with the text greyed while counting.
                    view.setText(millisUntilFinished/1000+"s");
                    view.setTextColor(getResources().getColor(R.color.grey_10));
                }

                @Override
                public void onFinish() {
                    view.setText(getString(R.string.get_captcha));
                    view.setTextColor(Color.RED);
                    // Clearing the tag re-enables code requests for this label once the 60 seconds
                    // are up.
                    view.setTag(null);
                }
            };
            // The countdown starts as soon as the request is sent, so even a failed request has to
            // wait it out.
            timer.start();
            view.setTag(timer);
        }
    }

    private void requestCaptcha(String phone){
        // Only the outcome is reported here; the code itself is typed in by the user and sent on
        // submission.
        ServiceCommonImp.getCaptcha(phone, new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                shortToast(responseBase.getInfo());
            }

            @Override
            public void failure(RetrofitError error) {
                shortToast(R.string.get_captcha_failed);
            }
        });
    }
}
