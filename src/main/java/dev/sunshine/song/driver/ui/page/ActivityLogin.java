/*
 * Runs the login screen: it checks the phone and password locally, calls the login service, and on
 * success stores the user, saves the app's version code and opens the main tab screen.
 * Registration is started for a result, so a successful registration skips login and opens the
 * main and verify screens directly. The back key needs two presses within two seconds to exit,
 * tracked in exitTime. Views are bound in initView, which runs after the layout is set.
 */
package dev.sunshine.song.driver.ui.page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.util.AppUtil;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.driver.MyApplication;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.data.model.User;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.retrofit.ServiceUserImp;
import dev.sunshine.song.driver.util.LoginUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityLogin extends AActivityBase implements View.OnClickListener {

    /**
     * Request code that ties the registration result back to onActivityResult.
     */
    private static final int REQUEST_REGISTER = 11;
    
    @InjectView(R.id.login_phone_edt)
    EditText mPhoneEdt;
    @InjectView(R.id.login_password_edt)
    EditText mPasswordEdt;
    @InjectView(R.id.login_submit)
    Button mSubmit;
    @InjectView(R.id.login_register)
    TextView mRegister;
    @InjectView(R.id.login_set_password)
    TextView mGetPassword;

    /**
     * Time in milliseconds of the last back press that showed the exit hint. Starting at 0 makes
     * the first press only show the hint.
     */
    private long exitTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before initView so the injected ids can be found.
        setContentView(R.layout.activity_login);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        ButterKnife.inject(this);
        mSubmit.setOnClickListener(this);
        mRegister.setOnClickListener(this);
        mGetPassword.setOnClickListener(this);
        // setFlags replaces the paint's whole flag set, so these texts are drawn with underline as
        // their only flag.
        mRegister.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mGetPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from registration acts here; a cancelled registration leaves login
        // showing. The verify screen is started last, so it appears above the main screen, and
        // finish removes login from the back stack.
        if (requestCode == REQUEST_REGISTER && resultCode == Activity.RESULT_OK) {
            startActivity(new Intent(mActivity, MainActivityTab.class));
            startActivity(new Intent(mActivity, ActivityVerify.class));
            finish();
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_set_password:
                startActivity(new Intent(this, ActivityFindPassword.class));
                break;
            case R.id.login_register:
                startActivityForResult(new Intent(this, ActivityRegister.class), REQUEST_REGISTER);
                break;
            case R.id.login_submit:
                // Input is trimmed before checking, so surrounding spaces neither fail validation
                // nor reach the server. Each failed check breaks out early, so only the first bad
                // field gets a toast.
                String phone = mPhoneEdt.getText().toString().trim();
                if (!LoginUtil.checkPhoneNumber(phone)) {
                    shortToast(R.string.phone_err);
                    break;
                }
                String password = mPasswordEdt.getText().toString().trim();
                if (!LoginUtil.checkPassword(password)) {
                    shortToast(R.string.password_regex);
                    break;
                }
                requestLogin(phone, password);
                break;
        }
    }

    private void requestLogin(String userName, String password) {
        // Both callbacks dismiss this dialog before anything else.
        showProgressDialog(R.string.doing_login, true);
        ServiceUserImp.login(userName, password, new Callback<ResponseT<User>>() {
            @Override
            public void success(ResponseT<User> myResponse, Response response) {
                dismissProgressDialog();
                // A successful HTTP call can still carry a refused login; in that case the
                // server's info text is shown.
                if (myResponse.isSucceed()) {
                    User user = myResponse.getData();
                    LoginManager.getInst().login(user);
                    // Failing to read or save the version code is only logged, and login still
                    // proceeds.
                    try {
                        String newVersionCode = AppUtil.getVersonCode(ActivityLogin.this);
                        PreferenceUtil.saveString("versionCode",newVersionCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MyApplication.gApp.systemExit();
                    startActivity(new Intent(ActivityLogin.this, MainActivityTab.class));
                    finish();
                } else {
                    shortToast(myResponse.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                shortToast(R.string.login_failed);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms compares against 0, so it shows the hint and sets
            // exitTime to 10000. A press at 11500 ms gives a difference of 1500, so the app exits.
            // Exactly 2000 also exits, because the test is strict.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                MyApplication.gApp.systemExit();
                finish();
                // finish alone would not end the process; System.exit does.
                System.exit(0);
            }
            // Back key-down events are consumed in both branches, so the base class never handles
            // them. All other keys go to super.
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
