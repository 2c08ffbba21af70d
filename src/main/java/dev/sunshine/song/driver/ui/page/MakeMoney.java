/*
 * Shows a driver's earnings screen. It fetches account and earnings data through ServiceUserImp,
 * fills the totals text views, and draws the daily invitation earnings as an achartengine line
 * chart. The getMarketMoney callback writes time, inviteFee, max and withdrawalMoney, and lineView
 * and the withdrawal dialog read them later. Bank binding state, set by getAccount or by
 * onActivityResult, decides whether the withdrawal button opens the bank-card screen or the amount
 * dialog. The invite dialogs send a phone number along with the user's invitation code. A
 * successful withdrawal fetches the earnings again.
 */
package dev.sunshine.song.driver.ui.page;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Bank;
import dev.sunshine.common.ui.widget.InviteDialog;
import dev.sunshine.common.util.DataUtil;
import dev.sunshine.song.driver.util.LoginUtil;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.data.model.Account;
import dev.sunshine.song.driver.data.model.MarketMoney;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.retrofit.ServiceUserImp;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * One onClick handles every click registered in initView, choosing the action by view id.
 */
public class MakeMoney extends AActivityBase implements View.OnClickListener {

    @InjectView(R.id.make_money_line)
    LinearLayout llLine;
    @InjectView(R.id.title_back)
    ImageView titleBack;
    @InjectView(R.id.title_info)
    LinearLayout titleInfo;
    @InjectView(R.id.make_money_ll_rule)
    LinearLayout llRule;
    @InjectView(R.id.make_money_tv_driver)
    TextView inviteDriver;
    @InjectView(R.id.make_money_tv_good)
    TextView inviteGood;
    @InjectView(R.id.make_money_tv_month_fee)
    TextView tvMonthFee;   //本月金额
    @InjectView(R.id.make_money_tv_total_moeny)
    TextView tvTotalMoeny; //累计收益
    @InjectView(R.id.make_money_today_fee)
    TextView tvTodayFee; //今日收益
    @InjectView(R.id.make_moeny_tv_total_balance)
    TextView tvTotalBalance;
    @InjectView(R.id.make_money_withdrawal)
    ImageView withdrawal;
    /**
     * Largest daily invitation fee seen by lineView, used to size the Y axis. It starts at 0 and
     * keeps its old value when no fee data has arrived.
     */
    private double max;
    private double min;
    private PopupWindow inviteWindow = null;
    /**
     * time and inviteFee are parallel arrays of the same length, and index i is plotted at x = i +
     * 1. Both stay null until a response carries at least one day. A later response without days
     * leaves the previous arrays in place.
     */
    private String[] time = null;
    private double[] inviteFee = null;
    /**
     * Only setBankInfo sets this, and nothing sets it back to false.
     */
    private boolean isbankseted = false;
    /**
     * Cash amount from the last earnings response, used as the upper limit in the withdrawal
     * dialog.
     */
    private double withdrawalMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.make_money);
        // Must follow setContentView so the ids resolve, and must precede initView, which
        // dereferences the injected fields.
        ButterKnife.inject(this);
        initView();
        getAccount();
        // onResume also calls getMarketMoney, so a fresh start sends two earnings requests and
        // each successful one redraws the chart.
        getMarketMoney();
    }

    private void initView() {
        titleBack.setOnClickListener(this);
        titleInfo.setOnClickListener(this);
        inviteDriver.setOnClickListener(this);
        inviteGood.setOnClickListener(this);
        llRule.setOnClickListener(this);
        withdrawal.setOnClickListener(this);
    }

    private void getAccount() {
        ServiceUserImp.account(new Callback<ResponseT<Account>>() {
            @Override
            public void success(ResponseT<Account> accountResponseT, Response response) {
                if (accountResponseT.isSucceed()) {
                    Account info = accountResponseT.getData();
                    // Only this response and onActivityResult feed setBankInfo. A failed request
                    // leaves isbankseted false.
                    setBankInfo(info.getBankname(), info.getCardno());
                } else
                    shortToast(accountResponseT.getInfo());
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    private void getMarketMoney() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The logged-in user's employee id is sent as a string, which the + "" concatenation
        // produces.
        params.put("empid", LoginManager.getInst().getUser().getEmployeeId() + "");
        ServiceUserImp.getMarketMoney(params, new Callback<ResponseT<MarketMoney>>() {
            @Override
            public void success(ResponseT<MarketMoney> marketMoneyResponseT, Response response) {
                // Here only response code 2000 counts as success. getAccount checks isSucceed()
                // instead.
                if (marketMoneyResponseT.getCode() == 2000) {
                    MarketMoney info = marketMoneyResponseT.getData();
                    if (info == null)
                        return;
                    List<MarketMoney.AccountBean> account = info.getAccount();
                    if (account != null) {
                        // Only the first account entry is read. Its values are written as text
                        // through string concatenation.
                        MarketMoney.AccountBean accountBean = account.get(0);
                        tvTodayFee.setText(accountBean.getDaymoney() + "");
                        tvTotalBalance.setText(accountBean.getTotalleft() + "");
                        tvMonthFee.setText(accountBean.getMonthmoney() + "");
                        tvTotalMoeny.setText(accountBean.getTotal() + "");
                        withdrawalMoney = accountBean.getCashtotal();
                    }
                    List<MarketMoney.DatasBean> data = info.getDatas();
                    // The arrays are rebuilt from scratch whenever the list has entries, sized to
                    // the list.
                    if (data != null && !data.isEmpty() && data.size() > 0) {
                        time = new String[data.size()];
                        inviteFee = new double[data.size()];
                        for (int i = 0; i < data.size(); i++) {
                            MarketMoney.DatasBean datasBean = data.get(i);
                            String times = datasBean.getDay();
                            double fee = datasBean.getInvitemoney();
                            // Keeps only the last four characters of each day string. lineView
                            // later splits them as two plus the rest, so a value ending in WXYZ is
                            // labelled WX-YZ.
                            time[i] = times.substring(times.length() - 4, times.length());
                            inviteFee[i] = fee;
                        }
                    }
                    // replace the previous chart instead of stacking a new one on each refresh
                    llLine.removeAllViews();
                    // This runs even when no day data arrived, in which case the chart uses the
                    // arrays from an earlier response or is drawn empty.
                    llLine.addView(lineView());
                } else {
                    shortToast(marketMoneyResponseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });

    }

    public View lineView() {
        DisplayMetrics metric = new DisplayMetrics();
        // Sizes are chosen from the screen width in pixels.
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）

        //不同屏幕使用不同的尺寸
        float titletextsize;
        float contenttextsize;
        float pointsize;
        int[] pingsize;
        // For example, a width of 1080 takes the first branch: axis titles 35, labels 30, point
        // size 10, margins {100, 100, 70, 50}, which achartengine's setMargins reads as top, left,
        // bottom, right. A width of 720 takes the second branch, and 700 or less takes the last.
        if (width > 1000) {
            titletextsize = 35f;
            contenttextsize = 30f;
            pointsize = 10f;
            pingsize = new int[]{100, 100, 70, 50};
        } else if (width > 700) {
            titletextsize = 26f;
            contenttextsize = 23f;
            pointsize = 7f;
            pingsize = new int[]{80, 80, 53, 32};
        } else {
            titletextsize = 20f;
            contenttextsize = 18f;
            pointsize = 5f;
            pingsize = new int[]{60, 60, 30, 20};
        }
        // 创建一个数据集的实例,如x轴，y轴
        XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
        // 创建一个数据集的实例，这个数据集将被用来创建图表
        XYSeries series = new XYSeries("收益曲线图");
        Random r = new Random();
        // max is seeded from the first fee before the loop, so it reflects only the current data.
        // With no data, max keeps whatever value it already had.
        if (inviteFee != null) {
            max = inviteFee[0];
            for (int i = 0; i < inviteFee.length; i++) {
                if (max < inviteFee[i])
                    max = inviteFee[i];
                // x positions begin at 1, which leaves x = 0 empty at the left edge of the axis.
                series.add(i + 1, inviteFee[i]);
            }
        }
        mDataset.addSeries(series);
        // 创建XYMultipleSeriesRenderer来自定义图表
        XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
        mRenderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);
        mRenderer.setXTitle(null);
        mRenderer.setYTitle(null);
        mRenderer.setAxisTitleTextSize(titletextsize);

        mRenderer.setChartTitle("");
        mRenderer.setChartTitleTextSize(10f);
        mRenderer.setLabelsTextSize(contenttextsize); //横竖坐标内容
        mRenderer.setLegendTextSize(contenttextsize); //图例
        mRenderer.setPointSize(pointsize); //线图上的点
        mRenderer.setYAxisMin(0);
        mRenderer.setXAxisMin(0);
        // Adds a quarter of headroom above the highest point, so a peak of 80 gives a Y maximum of
        // 100. With max still 0 the Y range collapses to 0.
        mRenderer.setYAxisMax(max + max / 4.0);
        mRenderer.setYLabels(10);
        // The visible x range is fixed at 0 to 8 whatever the number of points.
        mRenderer.setXAxisMax(8);
        mRenderer.setZoomEnabled(false, false);
        mRenderer.setPanEnabled(false, false);
        if (time != null) {
            for (int i = 0; i < time.length; i++) {
                // Labels are placed at the same x = i + 1 positions as the points, so each label
                // sits under its day's value.
                mRenderer.addXTextLabel(i + 1, time[i].substring(0, 2) + "-" + time[i].substring(2, time[i].length()));
            }
        }
        // Zero numeric x labels means only the text labels added above appear on the x axis.
        mRenderer.setXLabels(0);
        // background
        mRenderer.setApplyBackgroundColor(true);
        //背景色
        mRenderer.setBackgroundColor(Color.WHITE);
        //MarginsColor
        mRenderer.setMarginsColor(Color.WHITE);

        mRenderer.setYLabelsAlign(Paint.Align.RIGHT);
        mRenderer.setXLabelsAlign(Paint.Align.CENTER);
        //四周的距离
        mRenderer.setMargins(pingsize);
        //是否显示网格
        mRenderer.setShowGridX(true);

        XYSeriesRenderer r2 = new XYSeriesRenderer();
        r2.setColor(Color.RED);
        r2.setPointStyle(PointStyle.CIRCLE);
        //副渲染器1 设置点的样式
        r2.setFillPoints(true);
        //设置 显示 点的 积分(升，降) 数值
        r2.setDisplayChartValues(true);
        // 设置 字体大小
        r2.setChartValuesSpacing(10f);
        r2.setChartValuesTextSize(contenttextsize);
        //设置 值 与 点的 距离
        r2.setDisplayChartValuesDistance(5);
        r2.setLineWidth(3);
        mRenderer.addSeriesRenderer(r2);
        // Returns a new chart view on every call, which getMarketMoney puts into llLine.
        return ChartFactory.getLineChartView(this, mDataset, mRenderer);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_info:
                startActivity(new Intent(this, RecordTab.class));
                break;
            case R.id.make_money_tv_driver:
                // The driver invite passes 1 and the other invite passes 0; showPop sends this
                // value as isemp.
                showPop(1);
                break;
            case R.id.make_money_tv_good:
                showPop(0);
                break;
            case R.id.make_money_ll_rule:
                startActivity(new Intent(this, MakeMoneyRule.class));
                break;
            case R.id.make_money_withdrawal:
                // Without a bound card, the bank-card screen opens with request code 2, and its
                // result returns through onActivityResult.
                if (!isbankseted)
                    startActivityForResult(new Intent(this, ActivityBindBankCard.class), 2);
                else {
                    ShowWithdrawalsDialog();
                }
                break;
            default:
                break;
        }
    }

    private void showPop(final int type) {
        final Dialog myDialog = new InviteDialog(this, R.style.Translucent_NoTitle);
        // The listener is attached after show(), and it only needs to be in place before the user
        // taps invite.
        myDialog.show();
        ((InviteDialog) myDialog).setInviteListen(new InviteDialog.IListenInvite() {
            @Override
            public void onclickInvite(String phone) {
                // An invalid number shows a toast and leaves the dialog open for another try.
                if (!LoginUtil.checkPhoneNumber(phone)) {
                    shortToast("请输入正确的手机号码");
                } else {
                    myDialog.dismiss();
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("empinvites", "1");
                    params.put("isemp", type + "");
                    params.put("phone", phone);
                    // The request carries the current user's invitation code and employee id
                    // together with the invitee's phone.
                    params.put("code", LoginManager.getInst().getUser().getInvitationcode());
                    params.put("empid", LoginManager.getInst().getUser().getEmployeeId() + "");
                    ServiceUserImp.inviteIn(params, new Callback<ResponseBase>() {
                        @Override
                        public void success(ResponseBase responseBase, Response response) {
                            if (responseBase.getCode() == 2000) {
                                shortToast("邀请成功");
                            } else {
                                shortToast(responseBase.getInfo());
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {

                        }
                    });
                }
            }
        });
    }

    private void ShowWithdrawalsDialog() {
        // Inflated with a null parent and placed into an AlertDialog, so a fresh dialog and fresh
        // views are built on each click.
        View view = LayoutInflater.from(this).inflate(R.layout.vw_withdrawals, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        TextView infoText = (TextView) view.findViewById(R.id.text_info_withdrawals);
        final EditText editText = (EditText) view.findViewById(R.id.fee_add_edt);
        Button confirm = (Button) view.findViewById(R.id.btn_confirm_withdrawals);
        Button setall = (Button) view.findViewById(R.id.btn_all_withdrawals);
        // The hint shows the withdrawalMoney captured from the last earnings response.
        editText.setHint("本次可提现金额" + withdrawalMoney + "元");
        DataUtil.setEditText(editText, 2);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_confirm_withdrawals:
                        // An empty field stops here before parsing, and the dialog stays open.
                        if (TextUtils.isEmpty(editText.getText().toString())) {
                            shortToast("请输入提现金额");
                            return;
                        }
                        double money = Double.parseDouble(editText.getText().toString().trim());
                        // Checks run in order: with 50 available, 60 is rejected as too large. Any
                        // amount is rejected while withdrawalMoney is 0. With 50 available, 0 or a
                        // negative amount fails the second check.
                        if (withdrawalMoney == 0 || withdrawalMoney < money) {
                            shortToast("输入金额不能大于可提现金额");
                            return;
                        } else if (money <= 0.0) {
                            shortToast("输入金额不能小于0");
                            return;
                        }
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("empid", LoginManager.getInst().getUser().getEmployeeId() + "");
                        params.put("money", money + "");
                        // The amount is sent as the string form of the parsed double, with type
                        // fixed to "0".
                        params.put("type", "0");
                        ServiceUserImp.cashMarketMoney(params, new Callback<ResponseBase>() {
                            @Override
                            public void success(ResponseBase responseBase, Response response) {
                                if (responseBase.getCode() == 2000) {
                                    // Refetching updates the totals, the chart and
                                    // withdrawalMoney, so the next dialog shows the new limit.
                                    getMarketMoney();
                                    shortToast("提现成功");
                                } else {
                                    shortToast(responseBase.getInfo());
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {

                            }
                        });
                        // The dialog closes as soon as the request is sent, before the server
                        // answers. A failed request gives no message, because failure is empty.
                        dialog.cancel();
                        break;
                    // This button closes the dialog without sending a request.
                    case R.id.btn_all_withdrawals:
                        dialog.cancel();
                        break;
                    default:
                        break;
                }
            }
        };
        confirm.setOnClickListener(listener);
        setall.setOnClickListener(listener);
        dialog.show();
    }

    /**
     * 设置绑定的银行卡号
     */

    private void setBankInfo(String name, String num) {
        // Nothing changes unless both the bank name and the card number are non-empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(num)) {
        } else {
            // The masked string reads the first and last four characters of the number. With a
            // 16-digit number it becomes the first four digits, " **** **** ", then the last four.
            StringBuilder sb = new StringBuilder(num.substring(0, 4));
            sb.append(" **** **** ");
            sb.append(num.substring(num.length() - 4));
            isbankseted = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked. Request code 2 is the only one this activity starts for a
        // result, and the result intent is expected to carry a Bank under "result".
        if (resultCode == RESULT_OK) {
            Bank bank = data.getParcelableExtra("result");
            setBankInfo(bank.getBankname(), bank.getNum());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here also refreshes the figures after returning from screens such as
        // RecordTab or the bank-card screen.
        getMarketMoney();
    }
}
