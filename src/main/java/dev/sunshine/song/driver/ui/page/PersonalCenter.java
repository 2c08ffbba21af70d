package dev.sunshine.song.driver.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.image.ImageShape;
import dev.sunshine.common.image.MyImageLoader;
import dev.sunshine.common.ui.ActivityWebview;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.data.model.Account;
import dev.sunshine.song.driver.data.model.UserStatus;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.retrofit.ServiceUserImp;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Account page. It shows the profile fetched on each resume, links to the related screens, and
 * switches push notices on the server.
 */
public class PersonalCenter extends AActivityBase implements View.OnClickListener {

    @InjectView(R.id.personal_iv_head) ImageView ivHead;
    @InjectView(R.id.personal_tv_name) TextView tvName;
    @InjectView(R.id.personal_tv_phone) TextView tvPhone;
    @InjectView(R.id.personal_tv_score) TextView tvScore;
    @InjectView(R.id.personal_tv_identity) TextView tvIdentity;
    @InjectView(R.id.personal_tv_status) TextView tvStatus;

    @InjectView(R.id.personal_ll_information) LinearLayout llInfo;
    @InjectView(R.id.personal_ll_identity) LinearLayout llIdentity;
    @InjectView(R.id.personal_ll_share) LinearLayout llShare;
    @InjectView(R.id.personal_ll_bind_invite_code) LinearLayout llBind;
    @InjectView(R.id.personal_ll_exchange_invite_code) LinearLayout llExchange;
    @InjectView(R.id.personal_ll_help) LinearLayout llHelp;
    @InjectView(R.id.personal_ll_about) LinearLayout llAbout;
    @InjectView(R.id.personal_ll_learn) LinearLayout llLearn;
    @InjectView(R.id.personal_ll_invite) LinearLayout llInvite;
    @InjectView(R.id.personal_ll_address) LinearLayout llMyAddress;
    @InjectView(R.id.personal_cb_notice)
    CheckBox cbNotice;
    @InjectView(R.id.personal_ll_bank) LinearLayout llBank;

    /**
     * Guards the notice checkbox. True means the next check change comes from the user and must be
     * sent. False means a request is in flight or a revert is expected, so that change is not
     * sent.
     */
    private Boolean isUpChoose = true;
    /**
     * Stays null until the first successful account fetch. Until then the bank entry does nothing.
     */
    private Account info = null;
    private String learUrl = "http://learn.example/tutorial";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_center);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        llInfo.setOnClickListener(this);
        llIdentity.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llBind.setOnClickListener(this);
        llExchange.setOnClickListener(this);
        llHelp.setOnClickListener(this);
        llAbout.setOnClickListener(this);
        llLearn.setOnClickListener(this);
        llInvite.setOnClickListener(this);
        llMyAddress.setOnClickListener(this);
        llBank.setOnClickListener(this);
        tvPhone.setText(LoginManager.getInst().getUser().getPhone());
        // The saved state is restored before the listener is attached, so restoring it sends no
        // server request. It defaults to on when nothing is stored.
        cbNotice.setChecked(PreferenceUtil.getBoolean("push",true));
        cbNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // A user change sends the new state and blocks taps until the reply. If the reply
                // reverts the box, that second change lands in the else branch. It only re-arms
                // the flag, so no request is sent for it.
                if (isUpChoose) {
                    cbNotice.setClickable(false);
                    setRecMsg(isChecked);
                    isUpChoose = false;
                } else {
                    isUpChoose = true;
                }

            }
        });
    }

    private void getAccount() {

        ServiceUserImp.account(new Callback<ResponseT<Account>>() {
            @Override
            public void success(ResponseT<Account> responseT, Response response) {
                if (responseT.isSucceed()) {
                    info = responseT.getData();
                    tvName.setText(info.getName());
                    // Concatenating gives a CharSequence, so the value is never taken as a string
                    // resource id.
                    tvScore.setText(info.getRate() + "");

                    if (!TextUtils.isEmpty(info.getAvatar())) {
                        MyImageLoader.display(info.getAvatar(), ivHead, ImageShape.CIRCLE);
                    }
                    // Status codes are 0 not reviewed, 1 awaiting review, 2 rejected, 3 approved
                    // and 99 disabled. Any other code leaves the previous text.
                    if (info.getStatus() == UserStatus.STATUS_NONE) {
                        tvStatus.setText("未审核");
                    } else if (info.getStatus() == UserStatus.STATUS_VERIFYING) {
                        tvStatus.setText("待审核");
                    } else if (info.getStatus() == UserStatus.STATUS_VERIFY_FAILED) {
                        tvStatus.setText("审核未通过");
                    } else if (info.getStatus() == UserStatus.STATUS_VERIFIED) {
                        tvStatus.setText("审核通过");

                        // The role is shown only for approved accounts: 0 is driver, 1 installer,
                        // 2 both.
                        if (info.getType() == 0) {
                            tvIdentity.setText("司机");
                        } else if (info.getType() == 1) {
                            tvIdentity.setText("安装工");
                        } else if (info.getType() == 2) {
                            tvIdentity.setText("司机、安装工");
                        }
                    } else if (info.getStatus() == UserStatus.STATUS_FORBIDDEN) {
                        tvStatus.setText("禁用");
                    }
                } else {
                    shortToast(responseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * 拼接银行卡号的掩码形式
     */
    private void setBankInfo(String name, String num) {

        // num needs at least four characters, or substring throws. For example, "6222021234567890"
        // gives "6222 **** **** 7890".
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(num)) {
            StringBuilder sb = new StringBuilder(num.substring(0, 4));

            sb.append(" **** **** ");
            sb.append(num.substring(num.length() - 4));
        }
    }

    @Override public void onClick(View v) {

        switch (v.getId()) {
            case R.id.personal_ll_information:       //个人信息
                startActivity(new Intent(this, ActivityProfile.class));
                break;
            case R.id.personal_ll_identity:     //实名认证
                startActivity(new Intent(this, ActivityVerify.class));
                break;
            case R.id.personal_ll_bank:         //银行卡
                if (info == null) {
                    break;
                }
                Intent intentBank = new Intent(this, ActivityBindBankCard.class);

                intentBank.putExtra("bankName", info.getBankname());
                // A null or empty card number is passed as "", so this extra is never null.
                intentBank.putExtra("bankNo", TextUtils.isEmpty(info.getCardno()) ? "" : info.getCardno());
                intentBank.putExtra("bank_branch_name", info.getBank_branch_name());
                intentBank.putExtra("bankUserName", info.getBankUserName());
                startActivity(intentBank);
                break;
            case R.id.personal_ll_share:      //分享

                startActivity(new Intent(this, Share.class));
                break;
            case R.id.personal_ll_bind_invite_code:   //绑定推荐人
                Intent intent = new Intent(this, ActivityBindInviter.class);

                // This opens the same activity as the exchange entry below. Only this extra
                // differs between the two.
                intent.putExtra("type", "type_invite");
                startActivity(intent);
                break;
            case R.id.personal_ll_exchange_invite_code:    //兑换推荐码

                Intent intent2 = new Intent(this, ActivityBindInviter.class);

                intent2.putExtra("type", "TYPE_EXCHANGE");
                startActivity(intent2);
                break;
            case R.id.personal_ll_learn:        //教程
                Intent intentLearn = new Intent(this, ActivityWebview.class);

                intentLearn.putExtra("url", learUrl);
                startActivity(intentLearn);

                break;
            case R.id.personal_ll_invite:               //邀请有奖

                startActivity(new Intent(this, MakeMoney.class));
                break;
            case R.id.personal_ll_address:      //我的推荐
                startActivity(new Intent(this, RecommendedTab.class));
                break;
            case R.id.personal_ll_help:
                startActivity(new Intent(this, ActivityHelp.class));
                break;
            case R.id.personal_ll_about:

                startActivity(new Intent(this, ActivityAbout.class));
                break;
            default:
                break;
        }
    }

    /**
     * Sends the notice setting for the current employee as ison "1" or "0". The stored "push"
     * value is kept in step with the box.
     */
    private void setRecMsg(final Boolean isAcc) {
        Map<String, String> params = new HashMap<>();
        params.put("empid", LoginManager.getInst().getUser().getEmployeeId() + "");
        params.put("ison", isAcc ? "1" : "0");
        ServiceUserImp.setRecMsg(params, new Callback<ResponseBase>() {
            @Override public void success(ResponseBase responseT, Response response) {
                // Tapping is enabled again on every reply, success or failure.
                cbNotice.setClickable(true);
                if (responseT.isSucceed()) {
                    PreferenceUtil.saveBoolean("push",isAcc);
                    isUpChoose = true;
                } else {
                    // Reverting fires the check listener once more. isUpChoose is false here, so
                    // the listener only resets the flag.
                    cbNotice.setChecked(!isAcc);
                    PreferenceUtil.saveBoolean("push",!isAcc);
                    shortToast(responseT.getInfo());
                }
            }

            @Override public void failure(RetrofitError error) {
                cbNotice.setClickable(true);
                cbNotice.setChecked(!isAcc);
                PreferenceUtil.saveBoolean("push",!isAcc);
            }
        });
    }

    /**
     * Fetches the account again each time the page comes to the front, so edits made in child
     * screens show up.
     */
    @Override protected void onResume() {
        super.onResume();
        getAccount();
        if (LoginManager.getInst().isLogin())
            LoginManager.getInst().refresh();
    }
}
