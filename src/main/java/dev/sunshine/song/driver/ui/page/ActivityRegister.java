/*
 * Registration form built on the shared set-password screen, which supplies the title, turns the
 * notice on and sends phone, password and captcha to the register service. On success it logs in
 * the returned user, reports RESULT_OK and closes; otherwise it shows the server's message.
 */
package dev.sunshine.song.driver.ui.page;

import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.data.model.User;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.retrofit.ServiceUserImp;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityRegister extends AActivitySetPassword {
    @Override
    protected int getTitleRes() {
        return R.string.register;
    }

    @Override
    protected boolean showNotice() {
        return true;
    }

    @Override
    protected void request(String phone, String password, String captcha) {
        // The progress dialog is dismissed in both the success and the failure callbacks.
        showProgressDialog(R.string.doing_register, true);
        ServiceUserImp.register(phone, password, captcha, new Callback<ResponseT<User>>() {
            @Override
            public void success(ResponseT<User> myResponse, Response response) {
                dismissProgressDialog();
                if(myResponse.isSucceed()){
                    shortToast(R.string.register_succeed);
                    // The returned user is stored as logged in before RESULT_OK is reported and
                    // the screen finishes.
                    LoginManager.getInst().login(myResponse.getData());
                    setResult(RESULT_OK);
                    finish();
                }else {
                    shortToast(myResponse.getInfo());
                }
            }
            @Override
            public void failure(RetrofitError error) {
                shortToast(R.string.register_failed);
                dismissProgressDialog();
            }
        });
    }
}
