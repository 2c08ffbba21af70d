/*
 * Shows a driver's account screen with total, balance, withdrawable money, a list of ad banners
 * and entries to related screens. onCreate sets up the views and click handlers and loads the
 * banners once. onResume reloads the account and withdrawal figures every time the screen comes
 * back to the front. Retrofit callbacks write their results straight into the injected views. The
 * isbankseted flag links the account response, the card-binding result and the withdrawal click:
 * it decides whether withdrawing opens card binding or an amount dialog.
 */
package dev.sunshine.song.driver.ui.page;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Bank;
import dev.sunshine.common.util.DataUtil;
import dev.sunshine.common.util.ViewScoreUtil;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.data.model.Account;
import dev.sunshine.song.driver.data.model.Banner;
import dev.sunshine.song.driver.data.model.Withdrawalsinfo;
import dev.sunshine.song.driver.retrofit.ServiceUserImp;
import dev.sunshine.song.driver.ui.adapter.BannerAdapter;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityBill extends AActivityBase implements View.OnClickListener {
    @InjectView(R.id.my_bill_ll_message)
    LinearLayout llMesaage;
    @InjectView(R.id.scroll)
    ScrollView scroll;
    @InjectView(R.id.account_tv_total)
    TextView tvTotal;
    @InjectView(R.id.account_balance)
    TextView tvBalance;
    @InjectView(R.id.account_tv_withdrawal_money)
    TextView tvWithdrawalMoney;
    @InjectView(R.id.account_ll_withdrawall)
    LinearLayout llWithdrawall;
    @InjectView(R.id.account_ll_intergral)
    LinearLayout llIntergral;
    @InjectView(R.id.account_ll_vouchers)
    LinearLayout llVouchers;
    @InjectView(R.id.account_listview)
    ListView listview;
    @InjectView(R.id.account_rl_income)
    RelativeLayout rlIncome;
    @InjectView(R.id.account_rl_spend)
    RelativeLayout rlSpend;
    @InjectView(R.id.account_ll_whew)
    LinearLayout llWhew;
    private BannerAdapter adapter;
    /**
     * Holds the ads list last received by getAdv, which hands the same list to the adapter, so a
     * row position in the list view indexes it directly.
     */
    private List<Banner.AdsBean> mList;
    /**
     * Becomes true once setBankInfo gets a non-empty bank name and card number. Nothing here sets
     * it back to false.
     */
    private boolean isbankseted=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        // Must come after setContentView, because the views are looked up in the inflated layout.
        // initView then relies on every injected field being non-null.
        ButterKnife.inject(this);
        initView();
        // Banners load only once per creation, while the account figures load in onResume instead.
        getAdv();
    }

    private void initView() {
        tvTotal.setFocusable(true);
        tvTotal.setFocusableInTouchMode(true);
        tvTotal.requestFocus();
        llWithdrawall.setOnClickListener(this);
        llIntergral.setOnClickListener(this);
        llVouchers.setOnClickListener(this);
        rlIncome.setOnClickListener(this);
        rlSpend.setOnClickListener(this);
        llWhew.setOnClickListener(this);
        llMesaage.setOnClickListener(this);
        adapter = new BannerAdapter(this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row can only be clicked after getAdv has filled the adapter from mList, so the
                // position is valid for this list.
                Banner.AdsBean adv = mList.get(position);
                if (adv.getLink() != null && adv.getLink().length() > 4) {
                    Uri uri = Uri.parse(adv.getLink());
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                }
            }
        });
    }


    private void getAccount() {
        ServiceUserImp.account(new Callback<ResponseT<Account>>() {
            @Override
            public void success(ResponseT<Account> accountResponseT, Response response) {
                // The total is shown formatted by DataUtil.changeTwoFormat with no unit, and the
                // balance gets the same formatting plus a " 元" suffix.
                if (accountResponseT.isSucceed()) {
                    Account info=accountResponseT.getData();
                    tvTotal.setText(DataUtil.changeTwoFormat(String.valueOf(info.getTotal())));
                    tvBalance.setText(DataUtil.changeTwoFormat(String.valueOf(info.getBalance()))+" 元");
                    // Passes the account's bank details on, so an account that already has a card
                    // skips the binding screen on the next withdrawal click.
                    setBankInfo(info.getBankname(),info.getCardno());
                } else {
                    shortToast(accountResponseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }
    private void getAdv() {
        ServiceUserImp.getPublicads(new Callback<ResponseT<Banner>>() {
            @Override
            public void success(ResponseT<Banner> bannerResponseT, Response response) {
                // Success here is judged by the response code 2000 rather than isSucceed, which
                // the other calls use.
                if (bannerResponseT.getCode()==2000) {
                    Banner info = bannerResponseT.getData();
                    if (info != null) {
                        mList = info.getAds();
                        adapter.setData(mList);
                        ViewScoreUtil.setListViewHeightBasedOnChildren(listview);
                        adapter.notifyDataSetChanged();
                        // Posting runs the scroll after the work already queued on the main
                        // thread. This lets the ScrollView jump back to the top once the list has
                        // taken in its new rows.
                        listview.post(new Runnable() {
                            @Override
                            public void run() {
                                scroll.scrollTo(0, 0);
                            }
                        });
                    }
                } else {
                    shortToast(bannerResponseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    private void withdrawData() {
        ServiceUserImp.withdrawalsinfo(new Callback<ResponseT<Withdrawalsinfo>>() {
            @Override
            public void success(ResponseT<Withdrawalsinfo> responseT, Response response) {
                if (responseT.isSucceed()) {
                    Withdrawalsinfo info = responseT.getData();
                    if (info != null) {
                        // A zero or negative amount is shown as "0 元". For example, a money value
                        // of 12.5 shows as "12.5 元".
                        if (info.getMoney() > 0) {
                            tvWithdrawalMoney.setText(info.getMoney() + " 元");
                        } else {
                            tvWithdrawalMoney.setText("0 元");
                        }
                    } else {
                        shortToast("获取提现信息失败");
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                shortToast(error.toString());
            }
        });
    }

    /**
     * Whatever the response says, its message is toasted and both the account and withdrawal
     * requests run again, so the figures on screen follow the server after the submission.
     */
    private void WithdrawalsSubmit(float money) {
        ServiceUserImp.withdrawalssubmit(money, new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                shortToast(responseBase.getInfo());
                getAccount();
                withdrawData();
            }
            @Override
            public void failure(RetrofitError error) {
                shortToast(error.toString());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //消息中心
            case R.id.my_bill_ll_message:
                startActivity(new Intent(this,SystemMessage.class));
                break;
            case R.id.account_ll_withdrawall:
                // With no card recorded, opens card binding with request code 2; its result comes
                // back through onActivityResult.
                if(isbankseted==false){
                    startActivityForResult(new Intent(this, ActivityBindBankCard.class),2);
                }else {
                    ShowWithdrawalsDialog();
                }
                break;
            case R.id.account_ll_intergral:
                Intent intentpoint = new Intent(this, ActivityAccountHistory.class);
                // The points, income and spending entries open the same history activity and
                // differ only in the "extra_type" extra.
                intentpoint.putExtra("extra_type",ActivityAccountHistory.TYPE_Pointlist);
                startActivity(intentpoint);
                break;
            //红包
            case R.id.account_ll_whew:
                startActivity(new Intent(this, RedEnvelope.class));
                break;
            //代金券
            case R.id.account_ll_vouchers:
                startActivity(new Intent(this,ActivityCoupons.class));
                break;
            //总收入
            case R.id.account_rl_income:
                Intent intentIncome = new Intent(this, ActivityAccountHistory.class);
                intentIncome.putExtra("extra_type", ActivityAccountHistory.TYPE_INCOME);
                startActivity(intentIncome);
                break;
            //总支出
            case R.id.account_rl_spend:
                Intent intentOut = new Intent(this, ActivityAccountHistory.class);
                intentOut.putExtra("extra_type", ActivityAccountHistory.TYPE_OUTGOING);
                startActivity(intentOut);
                break;
        }
    }

    private void ShowWithdrawalsDialog() {
        // The layout is inflated with a null parent because the dialog provides its own container
        // through setView.
        View view= LayoutInflater.from(this).inflate(R.layout.vw_withdrawals,null);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view).create();
        TextView tvInfo= (TextView) view.findViewById(R.id.text_info_withdrawals);
        final EditText editText= (EditText) view.findViewById(R.id.fee_add_edt);
        Button confirm= (Button) view.findViewById(R.id.btn_confirm_withdrawals);
        Button setall= (Button)view. findViewById(R.id.btn_all_withdrawals);
        DataUtil.setEditText(editText,2);
        View.OnClickListener listener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.btn_confirm_withdrawals:
                        // On empty input it shows a toast and leaves the switch, so the dialog
                        // stays open for another try.
                        if(TextUtils.isEmpty(editText.getText().toString())){
                            shortToast("请输入提现金额");
                            break;
                        }
                        // The text is trimmed before parsing, so " 50.5 " becomes 50.5. The dialog
                        // closes right after the request is sent, and the reply is reported later
                        // by the toast in WithdrawalsSubmit.
                        float money=Float.parseFloat(editText.getText().toString().trim());
                        WithdrawalsSubmit(money);
                        dialog.cancel();
                        break;
                    case R.id.btn_all_withdrawals:
                        dialog.cancel();
                        break;
                }
            }
        };
        confirm.setOnClickListener(listener);
        setall.setOnClickListener(listener);
        dialog.show();
    }

    private void setBankInfo(String name,String num){
        if(TextUtils.isEmpty(name)||TextUtils.isEmpty(num))return;
        // Builds a masked card number from the first and last four characters. For example,
        // "6222000011112222" becomes "6222 **** **** 2222".
        StringBuilder sb=new StringBuilder(num.substring(0,4));
        sb.append(" **** **** ");
        sb.append(num.substring(num.length()-4));
        // Reached only after both values pass the emptiness check above.
        isbankseted=true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. The Bank parcel stored under "result" goes through
        // setBankInfo, so the next withdrawal click opens the amount dialog directly.
        if(resultCode==RESULT_OK){
            Bank bank = data.getParcelableExtra("result");
            setBankInfo(bank.getBankname(),bank.getNum());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after returning from card binding or any of the screens
        // started from onClick, so the shown figures pick up changes made there.
        getAccount();
        withdrawData();
    }
}
