/*
 * Lets the user enter a code and submit it either as an inviter code or as a coupon exchange code,
 * depending on the "type" intent extra. initview sets the title, the button text and bindtype from
 * that extra, and onClick sends the trimmed code through the matching ServiceUserImp call. Both
 * calls answer only with a toast of the server's message or of the error, and the screen stays
 * open afterwards.
 */
package dev.sunshine.song.driver.ui.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.retrofit.ServiceUserImp;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityBindInviter extends AActivityBase implements View.OnClickListener {

    @InjectView(R.id.edit_inviter)
    EditText entercode;
    @InjectView(R.id.bind_inviter) Button bind;
    @InjectView(R.id.title_bar) TitleBar titleBar;

    private String type = "";
    /**
     * 0 means exchanging a coupon code and 1 means binding an inviter code; it stays 0 unless type
     * is "type_invite".
     */
    private int bindtype=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindinviter);
        type = getIntent().getStringExtra("type");
        initview();
    }

    public void initview(){
        ButterKnife.inject(this);
        // Only these two exact strings change the screen. Any other value, or none, keeps the
        // layout's title and button text and submits as an exchange.
        if("type_invite".equals(type)){
            titleBar.setTitle(getString(R.string.bind_invitercode));
            bind.setText(getString(R.string.bind_invitercode));
            // Only invite mode gets a new hint; exchange mode keeps the layout's hint.
            entercode.setHint("请输入邀请码");
            bindtype=1;
        }else if("TYPE_EXCHANGE".equals(type)){
            titleBar.setTitle(getString(R.string.exchange_code));
            bind.setText(getString(R.string.exchange_code));
            bindtype=0;
        }
        bind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The code is trimmed first, so a code made only of spaces counts as empty.
        String invitercode = entercode.getText().toString().trim();

        switch (bindtype){
            case 0:
                if(!TextUtils.isEmpty(invitercode)){
                    // The coupon is redeemed against the logged-in user's employee id, and both
                    // success and a server-side refusal just show the returned info text.
                    ServiceUserImp.usecoupon(LoginManager.getInst().getUser().getEmployeeId(), invitercode, new Callback<ResponseBase>() {
                        @Override
                        public void success(ResponseBase responseBase, Response response) {
                            shortToast(responseBase.getInfo());
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            shortToast(error.toString());
                        }
                    });
                }else{
                    shortToast("请输入正确的优惠码");
                }
                break;
            case 1:
                // Binding an inviter needs the user's phone number as well as the code.
                String userphone = LoginManager.getInst().getUser().getPhone();
                if(!TextUtils.isEmpty(userphone)&&!TextUtils.isEmpty(invitercode)){
                    ServiceUserImp.bindinviter(userphone, invitercode, new Callback<ResponseBase>() {
                        @Override
                        public void success(ResponseBase responseBase, Response response) {
                            shortToast(responseBase.getInfo());
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            shortToast(error.toString());
                        }
                    });
                }else{
                    // When both are missing, the phone message wins because it is checked first.
                    if(TextUtils.isEmpty(userphone)){
                        shortToast("请先绑定手机号");
                    }else if(TextUtils.isEmpty(invitercode)){
                        shortToast("请输入正确的邀请码");
                    }
                }
                break;
        }

    }


}
