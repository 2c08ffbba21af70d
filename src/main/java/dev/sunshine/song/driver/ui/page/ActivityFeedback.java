/*
 * Feedback screen where the user types text and submits it to the server, taps the contact number
 * to place a call, or taps the about link to open ActivityAbout. onCreate binds views through the
 * generated injector and registers this activity as the only click listener. onClick dispatches on
 * view id, and requestFeedback shows a progress dialog that each callback path dismisses before it
 * shows a toast.
 */
package dev.sunshine.song.driver.ui.page;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.service.ServiceCommonImp;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.manager.LoginManager;

import java.io.IOException;
import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityFeedback extends AActivityBase implements View.OnClickListener {

	@InjectView(R.id.feedback_content)
	EditText mContentV;
	@InjectView(R.id.feedback_submit)
	View mSubmitV;

	@InjectView(R.id.contact_phone)
	TextView mPhoneTv;
	@InjectView(R.id.text_aboutus)
	TextView tvAboutus;

	private static final String PHONE = "000-00000000";
	private MediaPlayer mMediaPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		// This must follow setContentView, because the injector finds the views in the content set
		// on the line before.
		ButterKnife.inject(this);
		// 设置btn点击事件
		mSubmitV.setOnClickListener(this);
		mPhoneTv.setText(PHONE);
		mPhoneTv.setOnClickListener(this);
		tvAboutus.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.contact_phone:// 拨打电话
			Intent phone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ PHONE));
			startActivity(phone);
			break;
		case R.id.feedback_submit:// 提交反馈
			// The text goes out unchecked, so empty input is still sent as an empty content value.
			String content = mContentV.getText().toString();
			requestFeedback(content);
			break;
			case R.id.text_aboutus:
				startActivity(new Intent(this,ActivityAbout.class));
			break;
		default:
			break;

		}
	}

	private void startAlarm() {
		mMediaPlayer = MediaPlayer.create(this, R.raw.knock);
		try {
			mMediaPlayer.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mMediaPlayer.start();
	}

	private Uri getSystemDefaultRingtoneUri() {
		return RingtoneManager.getActualDefaultRingtoneUri(this,
				RingtoneManager.TYPE_RINGTONE);
	}

	private void requestFeedback(String content) {
		// 提交反馈
		showProgressDialog(R.string.loading, true);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", "0");
		params.put("content", content);
		// The phone key is added only for a logged-in user; otherwise the request carries just
		// type and content.
		if (LoginManager.getInst().isLogin()) {
			params.put("phone", LoginManager.getInst().getUser().getPhone());
		}
		ServiceCommonImp.feedback(params, new Callback<ResponseBase>() {

			@Override
			public void success(ResponseBase responseBase, Response response) {
				dismissProgressDialog();
				// The server's info message is shown on both outcomes, but the screen closes only
				// when the response reports success, which leaves the typed text in place for a
				// retry.
				shortToast(responseBase.getInfo());
				if (responseBase.isSucceed()) {
					finish();
				}
			}

			@Override
			public void failure(RetrofitError error) {
				dismissProgressDialog();
				shortToast(R.string.feedback_failed);
			}
		});
	}
}
