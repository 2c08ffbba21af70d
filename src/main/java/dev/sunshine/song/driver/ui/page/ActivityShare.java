/*
 * Shows the logged-in user's invitation code and a QR code of a signup URL that carries that code,
 * and shares the invitation through a one-key share dialog. initview must run before the dialog is
 * set up, because it reads the code and appends it to driverurl, which the dialog and per-platform
 * texts use. Diycontent rewrites the shared content for QQ and three WeChat targets. When a share
 * completes, share() reports it to the server, and the reply decides whether the user is told they
 * earned points.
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
import cn.sharesdk.wechat.favorite.WechatFavorite;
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

public class ActivityShare extends AActivityBase implements View.OnClickListener {
    Button share;
    TextView textView;
    Bitmap driver;
    Bitmap shop;
    ImageView imgview;
    TitleBar title;

    private TextView target;
    private String invitecode;

    private String mnextbitType = "driver";
    /**
     * initview appends "?code=" plus the invitation code to this URL; shopurl stays unchanged.
     */
    private String driverurl = "http://www.delivery-app.example/shsq.htm";
    private String shopurl = "http://www.delivery-app.example/shsq.htm";

    OnekeyShare oks = new OnekeyShare();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Starts the share SDK before the dialog is configured or shown.
        ShareSDK.initSDK(this);
        initview();
        oks.setTitle(getString(R.string.share));
        oks.setTitleUrl(driverurl);
        // The general text uses the fixed base URL, while QQ gets driverurl with the code through
        // Diycontent.
        oks.setText("送货神器，加入有礼：http://www.delivery-app.example/shsq.htm，使用邀请码：" + invitecode + " 注册就送现金抵用券！");
        oks.setUrl(driverurl);
        oks.setComment("我是测试评论文本");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(driverurl);

        // 执行分享回调函数
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Runs only on a completed share; errors and cancels do nothing.
                share();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });

        // Lets each platform get its own title, text and links instead of the defaults set above.
        oks.setShareContentCustomizeCallback(new Diycontent());

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only for a logged-in user; otherwise a toast asks the user to
                // log in.
                if (LoginManager.getInst().isLogin())
                    oks.show(ActivityShare.this);
                else
                    shortToast("请先登录");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void share() {
        ServiceUserImp.share(new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                // The server's answer decides the toast: success means points were granted,
                // otherwise the user is told that only the first share of the day earns points.
                if (responseBase.isSucceed())
                    shortToast("分享成功！获得积分");
                else
                    shortToast("每天首次分享才能获得积分！");
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    public void initview() {
        imgview = (ImageView) findViewById(R.id.img_code);
        textView = (TextView) findViewById(R.id.text_invitecode);
        title = (TitleBar) findViewById(R.id.title_bar);
        share = (Button) findViewById(R.id.btn_share);
        target = (TextView) findViewById(R.id.text_target);
        invitecode = LoginManager.getInst().getUser().getInvitationcode();
        // A null invitation code is concatenated as the text "null", while the label below is set
        // only when the code is non-null.
        driverurl = driverurl + "?code=" + invitecode;
        if (LoginManager.getInst().getUser().getInvitationcode() != null) {
            textView.setText("我的邀请码：" + invitecode);
        }
        // Both QR codes are 300 pixels. On a WriterException the bitmaps stay null, and the image
        // view is given null.
        try {
            driver = EncodingHandler.createQRCode(driverurl, 300);
            shop = EncodingHandler.createQRCode(shopurl, 300);
        } catch (WriterException e) {

            e.printStackTrace();
        }
        // Only the driver QR code is displayed; the shop code is used as the WeChat share image.
        imgview.setImageBitmap(driver);

    }

    class Diycontent implements ShareContentCustomizeCallback {

        @Override
        public void onShare(Platform platform, cn.sharesdk.framework.Platform.ShareParams paramsToShare) {
            // Platforms are matched by name; any other platform keeps the dialog's default
            // content.
            if (platform.getName().equals(QQ.NAME)) {
                paramsToShare.setTitle("送货神器，加入有礼");
                paramsToShare.setText("送货神器，加入有礼：" + driverurl + "，使用邀请码：" + invitecode + " 注册就送现金抵用券！");
                paramsToShare.setTitleUrl(driverurl); // 标题的超链接
                paramsToShare.setUrl(driverurl);
                paramsToShare.setComment("送货神器，加入有礼，赶快加入！");
            } else if (platform.getName().equals(Wechat.NAME)) {
                paramsToShare.setTitle("送货神器，加入有礼");
                paramsToShare.setText("使用邀请码：" + invitecode + " 注册就送现金抵用券！");
                paramsToShare.setTitleUrl(driverurl);
                // Shares as a web page, so WeChat shows a link card to driverurl instead of plain
                // text.
                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                paramsToShare.setImageData(shop);
                paramsToShare.setUrl(driverurl);

            } else if (platform.getName().equals(WechatMoments.NAME)) {
                paramsToShare.setTitle("加入送货神器，使用邀请码：" + invitecode + " 注册就送现金抵用券！");
                paramsToShare.setTitleUrl(driverurl);
                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                paramsToShare.setUrl(driverurl);
            }else  if (platform.getName().equals(WechatFavorite.NAME)){
                paramsToShare.setTitle("送货神器，加入有礼");
                paramsToShare.setUrl(driverurl);
            }

        }
    }
}
