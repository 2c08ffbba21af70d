/*
 * Lets the user change their password. A tap on submit runs dealSubmitClickAction, which checks
 * the old and new passwords with LoginUtil.checkPassword and requires the confirmation to equal
 * the new one, then requestChangePassword sends the old and new passwords to the server. The
 * server's message is shown in either case, and the screen closes only on success.
 */
package dev.sunshine.song.driver.ui.page;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.retrofit.ServiceUserImp;
import dev.sunshine.song.driver.util.LoginUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityChangePassword extends AActivityBase implements View.OnClickListener {

    @InjectView(R.id.change_password_old_edt)
    EditText mOldEdt;
    @InjectView(R.id.change_password_new_edt)
    EditText mNewEdt;
    @InjectView(R.id.change_password_confirm_edt)
    EditText mConfirmEdt;
    @InjectView(R.id.change_password_submit)
    Button mSubmitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Here the layout is set before super.onCreate, the reverse of the other screens; initView
        // still runs after both, so the views exist when they are injected.
        setContentView(R.layout.activity_change_password);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        ButterKnife.inject(this);
        mSubmitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the submit button has this listener, so any other id falls through without action.
        switch (v.getId()) {
            case R.id.change_password_submit:
                dealSubmitClickAction();
                break;
        }
    }

    private void dealSubmitClickAction() {
        String oldPassword = mOldEdt.getText().toString().trim();
        if (!LoginUtil.checkPassword(oldPassword)) {
            shortToast(R.string.password_regex);
            return;
        }
        String password = mNewEdt.getText().toString().trim();
        if (!LoginUtil.checkPassword(password)) {
            shortToast(R.string.password_regex);
            return;
        }
        String password2 = mConfirmEdt.getText().toString().trim();
        // The confirmation needs no rule check of its own, since it must equal the new password,
        // which has already passed.
        if (!password.equals(password2)) {
            shortToast(R.string.password_not_equal);
            return;
        }

        requestChangePassword(oldPassword, password);
    }

    private void requestChangePassword(String oldPassword, final String password) {
        showProgressDialog(R.string.set_ing, true);
        ServiceUserImp.changePassword(oldPassword, password, new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase myResponse, Response response) {
                dismissProgressDialog();
                shortToast(myResponse.getInfo());

                if (myResponse.isSucceed()) {
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A network failure shows a fixed message and leaves the fields filled for a
                // retry.
                dismissProgressDialog();
                shortToast(R.string.set_password_failed);
            }
        });
    }
}
