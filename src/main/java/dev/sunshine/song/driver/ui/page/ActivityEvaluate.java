/*
 * Screen where a driver rates a merchant after an order and can share a promotional link. launch
 * passes the order id, phone and fee as extras. onCreate binds views, pre-checks twenty star boxes
 * arranged in four rows of five, and prepares a OnekeyShare dialog. Tapping a star sets that row's
 * score. Submitting sends the four scores and the text. A successful submit opens the share dialog
 * if no share has completed yet, and a completed share requests a voucher and then submits the
 * rating if that has not happened yet. isEvaluate and isShare record which of the two steps is
 * done.
 */
package dev.sunshine.song.driver.ui.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.eventbus.event.EventRefreshMyOrder;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.retrofit.ServiceOrderImp;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityEvaluate extends AActivityBase implements CompoundButton.OnCheckedChangeListener {

    /**
     * The key string differs from the constant name; launch and onCreate both use the constant, so
     * they stay consistent.
     */
    private static final String EXTRA_MER_PHONE = "extra_emp_phone";
    private static final String EXTRA_ORDER_FEE = "extra_order_fee";
    public static final String CURRENT_ORDER_ID = "current_order";
    private String phone;
    private String feeall;
    /**
     * Holds the twenty rating boxes in row-major order: index 0 to 4 is row one, 5 to 9 row two,
     * and so on.
     */
    private List<CheckBox> starBoxes = new ArrayList<>();
    /**
     * Re-entrancy guard. The setChecked calls inside onCheckedChanged fire the listener again, and
     * this flag makes those nested calls return without doing anything.
     */
    private boolean issetting = false;
    /**
     * Starts at 5 because onCreate checks every box, so an untouched row means five stars.
     */
    private float mer_loadingrate = 5;
    private float mer_addressprecisionrate = 5;
    private float mer_payrate = 5;
    private float mer_overallrate = 5;
    /**
     * Set to 1 once a share completes. A later successful submit then skips reopening the share
     * dialog.
     */
    private int isShare = 0;
    /**
     * Cleared after a successful submit. Both the submit button and the post-share path check it
     * to avoid rating twice.
     */
    private boolean isEvaluate = true;
    /**
     * Placeholder value only; setShareParam replaces it before any share can run.
     */
    private String shopurl = "http://www.app.example/";
    private String shareCode = "";
    private String mOrderid;
    /**
     * Icon decoded in onCreate and attached as image data only for the Wechat share branch.
     */
    Bitmap shop;
    OnekeyShare oks = new OnekeyShare();

    @InjectView(R.id.tv_feeall)
    TextView mTvfeeall;
    @InjectView(R.id.tv_userphone)
    TextView mUserphone;
    @InjectView(R.id.img_userpic)
    ImageView mUserPic;
    @InjectView(R.id.evaluate_content)
    EditText mEvaluate;
    @InjectView(R.id.evaluate_submit)
    Button ev_submit;
    @InjectView(R.id.checkbox11)
    CheckBox checkBox11;
    @InjectView(R.id.checkbox12)
    CheckBox checkBox12;
    @InjectView(R.id.checkbox13)
    CheckBox checkBox13;
    @InjectView(R.id.checkbox14)
    CheckBox checkBox14;
    @InjectView(R.id.checkbox15)
    CheckBox checkBox15;
    @InjectView(R.id.checkbox21)
    CheckBox checkBox21;
    @InjectView(R.id.checkbox22)
    CheckBox checkBox22;
    @InjectView(R.id.checkbox23)
    CheckBox checkBox23;
    @InjectView(R.id.checkbox24)
    CheckBox checkBox24;
    @InjectView(R.id.checkbox25)
    CheckBox checkBox25;
    @InjectView(R.id.checkbox31)
    CheckBox checkBox31;
    @InjectView(R.id.checkbox32)
    CheckBox checkBox32;
    @InjectView(R.id.checkbox33)
    CheckBox checkBox33;
    @InjectView(R.id.checkbox34)
    CheckBox checkBox34;
    @InjectView(R.id.checkbox35)
    CheckBox checkBox35;
    @InjectView(R.id.checkbox41)
    CheckBox checkBox41;
    @InjectView(R.id.checkbox42)
    CheckBox checkBox42;
    @InjectView(R.id.checkbox43)
    CheckBox checkBox43;
    @InjectView(R.id.checkbox44)
    CheckBox checkBox44;
    @InjectView(R.id.checkbox45)
    CheckBox checkBox45;
    @InjectView(R.id.evaluate_share)
    Button btShare;

    /**
     * Static entry point that passes the order id, phone and fee as extras. onCreate reads them
     * back with the same keys.
     */
    public static void launch(Context context, String orderid, String phone, String fee) {
        Intent intent = new Intent(context, ActivityEvaluate.class);
        intent.putExtra(CURRENT_ORDER_ID, orderid);
        intent.putExtra(EXTRA_MER_PHONE, phone);
        intent.putExtra(EXTRA_ORDER_FEE, fee);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.inject(this);

        starBoxes.add(checkBox11);
        starBoxes.add(checkBox12);
        starBoxes.add(checkBox13);
        starBoxes.add(checkBox14);
        starBoxes.add(checkBox15);
        starBoxes.add(checkBox21);
        starBoxes.add(checkBox22);
        starBoxes.add(checkBox23);
        starBoxes.add(checkBox24);
        starBoxes.add(checkBox25);
        starBoxes.add(checkBox31);
        starBoxes.add(checkBox32);
        starBoxes.add(checkBox33);
        starBoxes.add(checkBox34);
        starBoxes.add(checkBox35);
        starBoxes.add(checkBox41);
        starBoxes.add(checkBox42);
        starBoxes.add(checkBox43);
        starBoxes.add(checkBox44);
        starBoxes.add(checkBox45);


        // Checking each box before its listener is attached means this setup does not trigger
        // onCheckedChanged or change the scores.
        for (CheckBox checkbox : starBoxes) {
            checkbox.setChecked(true);
            checkbox.setOnCheckedChangeListener(this);
        }

        Intent intent = getIntent();
        if (intent != null) {
            phone = intent.getStringExtra(EXTRA_MER_PHONE);
            mOrderid = intent.getStringExtra(CURRENT_ORDER_ID);
            feeall = intent.getStringExtra(EXTRA_ORDER_FEE);
            mUserphone.setText(phone);
            // Appends the yuan unit to the fee string exactly as received.
            mTvfeeall.setText(feeall + "元");
        }

        ev_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEvaluate) {
                    EvaluateSubmit();
                } else {
                    shortToast("您已评论，无需再评论");
                }
            }
        });

        //分享内容控制
        shop = this.readBitmap(this, R.drawable.icon_head);
        // Must run before setShareParam, which puts the invitation code into the share URL.
        shareCode = LoginManager.getInst().getUser().getInvitationcode();
        // mOrderid is already read from the intent at this point, so the URL carries the current
        // order.
        setShareParam();

        btShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oks.show(ActivityEvaluate.this);
            }
        });
    }

    /**
     * Applied by OnekeyShare when a target platform is chosen. It overrides the default parameters
     * per platform, and other platforms keep what setShareParam set. shopurl is read at share
     * time, so it holds the URL built in setShareParam.
     */
    class Diycontent implements ShareContentCustomizeCallback {
        @Override
        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
            if (platform.getName().equals(QQ.NAME)) {
                paramsToShare.setTitle("送货神器");
                paramsToShare.setText("送货神器智慧物流平台！分享有奖！分享就送现金代金券！");
                paramsToShare.setTitleUrl(shopurl);
                paramsToShare.setUrl(shopurl);
                paramsToShare.setComment("送货神器智慧物流平台！分享有奖！分享就送现金代金券！");
            } else if (platform.getName().equals(Wechat.NAME)) {
                paramsToShare.setTitle("送货神器");
                paramsToShare.setText("送货神器智慧物流平台！分享有奖！分享就送现金代金券！");
                paramsToShare.setTitleUrl(shopurl);
                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                paramsToShare.setImageData(shop);
                paramsToShare.setUrl(shopurl);
            } else if (platform.getName().equals(WechatMoments.NAME)) {
                paramsToShare.setTitle("送货神器智慧物流平台！分享有奖！分享就送现金代金券！");
                paramsToShare.setTitleUrl(shopurl);
                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                paramsToShare.setImageUrl("http://image.app.example/system/icon_head.png");
                paramsToShare.setUrl(shopurl);
            }

        }
    }

    /**
     * Decodes a raw resource as RGB_565, which uses two bytes per pixel instead of four for
     * ARGB_8888.
     */
    public Bitmap readBitmap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
//获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is, null, opt);
    }

    // 提交评论信息
    private void EvaluateSubmit() {
        // Ratings are floats, so string concatenation sends them with a decimal, for example
        // "5.0".
        Map<String, String> map = new HashMap<>();
        map.put("orderid", "" + mOrderid);
        map.put("empid", "" + LoginManager.getInst().getUser().getEmployeeId());
        map.put("mer_loadingrate", "" + mer_loadingrate);
        map.put("mer_addressprecisionrate", "" + mer_addressprecisionrate);
        map.put("mer_payrate", "" + mer_payrate);
        map.put("mer_overallrate", "" + mer_overallrate);
        // Blank text is sent as an empty string, so the mer_ratecontent key is always present.
        if (!TextUtils.isEmpty(mEvaluate.getText().toString())) {
            map.put("mer_ratecontent", mEvaluate.getText().toString());
        } else {
            map.put("mer_ratecontent", "");
        }
        ServiceOrderImp.INST.ratemer(map, new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                shortToast(responseBase.getInfo());
                // Only code 2000 counts as success. Any other code just shows the server's info
                // message, which the line above shows in every case.
                if (responseBase.getCode() == 2000) {
                    EventBusManager.post(new EventRefreshMyOrder());
                    isEvaluate = false;
                    // The share dialog opens after a successful rating only if no share has
                    // completed yet.
                    if (isShare < 1) {
                        oks.show(ActivityEvaluate.this);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                shortToast(error.toString());
            }
        });

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When the user taps box i, j = i / 5 is its row and i % 5 + 1 is its star value. For box
        // 23 (i = 7): j = 1 and index = 3. Boxes 5 to 7 are checked, boxes 8 and 9 are cleared,
        // and mer_addressprecisionrate becomes 3.
        if (!issetting) {
            issetting = true;
            int i = starBoxes.indexOf(buttonView);
            int j = i / 5;
            int index = i % 5 + 1;
            // The range includes i, so even unchecking a box checks it again. A row always keeps
            // at least one star, and scores stay between 1 and 5.
            for (int k = j * 5; k <= i; k++) {
                starBoxes.get(k).setChecked(true);
            }
            for (int k = i + 1; k < (j + 1) * 5; k++) {
                starBoxes.get(k).setChecked(false);
            }
            switch (j) {
                case 0:
                    mer_loadingrate = index;
                    break;
                case 1:
                    mer_addressprecisionrate = index;
                    break;
                case 2:
                    mer_payrate = index;
                    break;
                case 3:
                    mer_overallrate = index;
                    break;
            }

            // Reset only after all nested setChecked calls have returned, so the next user tap is
            // handled again.
            issetting = false;
        }

    }


    private void setShareParam() {
        // Builds the link from the share_url resource plus the employee id, order id and
        // invitation code as query parameters. The values are appended unencoded.
        shopurl = getString(R.string.share_url) + "?createid=" + LoginManager.getInst().getUser().getEmployeeId() + "&orderid=" + mOrderid + "&code=" + shareCode + "&empinvites=1";

        // The SDK is initialised before the dialog parameters are set. Everything here is
        // configuration, and the dialog itself opens only through oks.show.
        ShareSDK.initSDK(this);
        oks.setTitle(getString(R.string.share));
        oks.setTitleUrl(shopurl);

        oks.setText("送货神器");
        oks.setUrl(shopurl);
        oks.setComment("送货神器智慧物流平台！分享有奖！分享就送现金代金券！");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(shopurl);

        //回调信息，可以在这里获取详细的分享信息
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                isShare = 1;
                shareImp();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

                shortToast("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                shortToast("分享取消");
            }
        });
        oks.setShareContentCustomizeCallback(new Diycontent());
    }

    private void shareImp() {
        // Asks the server for a voucher for this order. On code 2000 it also submits the rating if
        // that is still pending, so sharing first also completes the evaluation.
        ServiceOrderImp.shareGetVoucher(mOrderid, new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                if (responseBase.getCode() == 2000) {
                    shortToast("分享成功,获得优惠券");
                    if (isEvaluate) {
                        EvaluateSubmit();
                    }
                } else {
                    shortToast(responseBase.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                shortToast(error.getMessage());
            }
        });
    }
}
