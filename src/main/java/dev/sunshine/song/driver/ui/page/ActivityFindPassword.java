/*
 * Password reset screen reached from the forgotten-password path. It fills in the hooks of
 * AActivitySetPassword: a title resource, false for showNotice, and a request that sends phone,
 * new password and captcha to ServiceUserImp.resetPassword.
 */
package dev.sunshine.song.driver.ui.page;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.retrofit.ServiceUserImp;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 通过忘记密码设置密码界面
 */
public class ActivityFindPassword extends AActivitySetPassword {

	@Override
	protected int getTitleRes() {
		return R.string.set_password;
	}

	@Override
	protected boolean showNotice() {
		return false;
	}

	@Override
	protected void request(String phone, String password, String captcha) {
		showProgressDialog(R.string.set_ing, true);
		ServiceUserImp.resetPassword(phone, password, captcha,
				new Callback<ResponseBase>() {
					@Override
					public void success(ResponseBase myResponse,
							Response response) {
						dismissProgressDialog();
						shortToast(myResponse.getInfo());
						// The screen finishes only on a successful response; a server-reported
						// error keeps the form open after its message is shown.
						if (myResponse.isSucceed()) {
							finish();
						}
					}

					@Override
					public void failure(RetrofitError error) {
						shortToast(R.string.set_password_failed);
						dismissProgressDialog();
					}
				});
	}

}
