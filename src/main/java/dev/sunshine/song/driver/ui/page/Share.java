/*
 * Activity that shows the logged-in user's invitation code and a QR code of an invite link, and
 * shares that link through ShareSDK's one-key share dialog. initview reads the code and appends it
 * to driverurl, then builds the QR bitmaps. onCreate must call it before configuring the share
 * dialog, whose fields use invitecode and driverurl. Diycontent rewrites the content for QQ,
 * WeChat and WeChat Moments when one of them is picked. A completed share is reported to the
 * server through ServiceUserImp.share, and the reply decides which toast appears.
 */
package dev.sunshine.song.driver.ui.page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.zxing.WriterException;
import com.zxing.encoding.EncodingHandler;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.retrofit.ServiceUserImp;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Share extends AActivityBase implements View.OnClickListener {
	private String mnextbitType = "driver";
	/**
	 * initview appends "?code=" plus the invitation code to this value, while shopurl stays
	 * unchanged.
	 */
	private String driverurl = "http://www.delivery-app.example/shsq.htm";
	private String shopurl = "http://www.delivery-app.example/shsq.htm";
	ImageView imgview;
	TextView textView;
	TitleBar title;
	Bitmap driver;
	Bitmap shop;
	Button share;
	/**
	 * One dialog instance is configured once in onCreate and shown again on every button press.
	 */
	OnekeyShare oks = new OnekeyShare();
	/**
	 * Called for the platform the user picks. Platforms other than these three keep the defaults
	 * set on oks.
	 */
	class Diycontent implements ShareContentCustomizeCallback {
		@Override
		public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
			if (platform.getName().equals(QQ.NAME)) {
				paramsToShare.setTitle("送货神器，加入有礼");
				// The QQ text embeds driverurl, which already carries the invitation code.
				paramsToShare.setText("送货神器，加入有礼：" + driverurl + "，使用邀请码：" + invitecode + " 注册就送现金抵用券！");
				paramsToShare.setTitleUrl(driverurl);
				paramsToShare.setUrl(driverurl);
				paramsToShare.setComment("送货神器，加入有礼，赶快加入！");
			} else if (platform.getName().equals(Wechat.NAME)) {
				paramsToShare.setTitle("送货神器，加入有礼");
				paramsToShare.setText("使用邀请码："+invitecode+" 注册就送现金抵用券！");
				paramsToShare.setTitleUrl(driverurl);
				paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
				// WeChat gets the QR bitmap encoded from shopurl as its image. That bitmap is null
				// if encoding failed.
				paramsToShare.setImageData(shop);
				paramsToShare.setUrl(driverurl);
			} else if (platform.getName().equals(WechatMoments.NAME)) {
				paramsToShare.setTitle("加入送货神器，使用邀请码："+invitecode+" 注册就送现金抵用券！");
				paramsToShare.setTitleUrl(driverurl);
				paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
				paramsToShare.setUrl(driverurl);
			}

		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		// The SDK is initialised before any share settings are made.
		ShareSDK.initSDK(this);
		// Must run before the settings below, because they read invitecode and the code-bearing
		// driverurl.
		initview();
		oks.setTitle(getString(R.string.share));
		oks.setTitleUrl(driverurl); // 标题的超链接
		oks.setText("送货神器，加入有礼：http://www.delivery-app.example/shsq.htm，使用邀请码："+invitecode+" 注册就送现金抵用券！");
		oks.setUrl(driverurl);
		  oks.setComment("我是测试评论文本"); // 我对这条分享的评论
		oks.setSite(getString(R.string.app_name)); // 分享此内容的网站名称
		oks.setSiteUrl(driverurl); // 分享此内容的网站地址
		oks.setCallback(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable throwable) {
			}

			@Override
			public void onComplete(Platform platform, int action,
					HashMap<String, Object> result) {
				// Only a completed share is reported to the server. Errors and cancels are
				// ignored.
				share();
			}

			@Override
			public void onCancel(Platform platform, int action) {
			}
		});
		oks.setShareContentCustomizeCallback(new Diycontent());

		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Login is checked at click time, so the dialog never opens for a logged-out user.
				if (LoginManager.getInst().isLogin()) {
					oks.show(Share.this);
				} else {
					shortToast("请先登录");
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * A succeeded reply toasts that points were earned, and any other reply toasts that only the
	 * first share each day earns points. A network failure shows nothing.
	 */
	private void share() {
		ServiceUserImp.share(new Callback<ResponseBase>() {
			@Override
			public void success(ResponseBase t, Response response) {
				if (t.isSucceed()) {
					shortToast("分享成功！获得积分");
				} else {
					shortToast("每天首次分享才能获得积分！");
				}
			}

			@Override
			public void failure(RetrofitError error) {

			}
		});
	}

	@Override
	public void onClick(View v) {
	}

	private String invitecode;

	public void initview() {
		imgview = (ImageView) this.findViewById(R.id.img_code);
		textView = (TextView) findViewById(R.id.text_invitecode);
		title = (TitleBar) findViewById(R.id.title_bar);
		share = (Button) findViewById(R.id.btn_share);
		target = (TextView) findViewById(R.id.text_target);

		invitecode = LoginManager.getInst().getUser().getInvitationcode();
		// String concatenation turns a null code into the text "null" within the link.
		driverurl = driverurl + "?code=" + invitecode;
		// The label is set only when the user has a code. Otherwise the layout's text stays.
		if (LoginManager.getInst().getUser().getInvitationcode() != null) {
			textView.setText("我的邀请码：" + invitecode);
		}
		try {
			driver = EncodingHandler.createQRCode(driverurl, 300);
			shop = EncodingHandler.createQRCode(shopurl, 300);
		} catch (WriterException e) {
			e.printStackTrace();
		}
		imgview.setImageBitmap(driver);
	}

	private TextView target;
}
