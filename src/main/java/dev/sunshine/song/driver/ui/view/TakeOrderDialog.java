/*
 * Shows a confirmation dialog for taking an order, with a title, content text, two buttons and a
 * voucher row. On creation it counts the vouchers whose limit does not exceed the order amount and
 * preselects the first such voucher. Tapping the voucher row opens ActivityCoupons, and a
 * CouponsEvent posted on the bus replaces the selection. OK passes the current voucher amount,
 * limit and id to the listener, while Cancel notifies the listener and dismisses. The dialog
 * listens on the event bus from onCreate until dismiss.
 */
package dev.sunshine.song.driver.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.data.event.CouponsEvent;
import dev.sunshine.song.driver.data.model.CouponsInfo;
import dev.sunshine.song.driver.ui.page.ActivityCoupons;

import java.util.List;

/*
 * 接单
 * */
public class TakeOrderDialog extends Dialog {
    /**
     * 内部确认的接口
     */
    public interface IOnTakeOrderDialog {
        /**
         * Receives the current voucher. If no voucher was chosen or preselected, the values are 0,
         * 0 and an empty id.
         */
        public void onOkListen(double couponMoney, double couponLimit, String couponId);

        /**
         * Called just before the dialog dismisses itself on Cancel.
         */
        public void onCancelListen();
    }

    /**
     * Stays null until setOnTakeOrderDialog is called. Both buttons check it before calling.
     */
    private IOnTakeOrderDialog onDialog = null;
    private Context mContext = null;
    /**
     * These defaults stay in place unless a constructor overrides them. Only the seven-argument
     * constructor sets the button labels, and the two- and three-argument constructors leave the
     * content empty.
     */
    private String titleStr = "提示信息", okStr = "确定", cancelStr = "取消",
            contentStr = "";
    /**
     * Assigned in onCreate. Both the preselection there and onEvent write the chosen voucher
     * amount into it.
     */
    TextView couponTv = null;
    /**
     * Holds the current voucher choice, which is read when OK is pressed.
     */
    private double couponMoney = 0, couponLimit = 0;
    private String couponId = "";
    /**
     * The order amount. It is compared against each voucher's limit and sent on to
     * ActivityCoupons.
     */
    private float allMoney = 0;
    /**
     * Set only by the constructor that takes a list. When it is null, no voucher is counted or
     * preselected.
     */
    private List<CouponsInfo> mCouponList;

    public TakeOrderDialog(Context context) {
        super(context);
        mContext = context;
    }

    public TakeOrderDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    public TakeOrderDialog(Context context, int theme, float allMoney,
                           String title, String contentStr) {
        super(context, theme);
        mContext = context;
        titleStr = title;
        this.contentStr = contentStr;
        this.allMoney = allMoney;
    }

    public TakeOrderDialog(Context context, int theme, float allMoney,
                           String title, String contentStr, String okStr, String cancelStr) {
        super(context, theme);
        mContext = context;
        this.contentStr = contentStr;
        this.titleStr = title;
        this.okStr = okStr;
        this.cancelStr = cancelStr;
        this.allMoney = allMoney;
    }

    public TakeOrderDialog(Context context, int theme, float allMoney, List<CouponsInfo> couponsInfoList,
                           String title, String contentStr) {
        super(context, theme);
        mContext = context;
        titleStr = title;
        this.contentStr = contentStr;
        this.allMoney = allMoney;
        mCouponList = couponsInfoList;
    }

    protected TakeOrderDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Replaces the preselected voucher with the one carried by the event. It reads the event's
     * mer_ fields, whereas the preselection reads the list's emp_ fields.
     */
    public void onEvent(CouponsEvent event) {
        couponMoney = event.getMer_v_money();
        couponTv.setText(mContext.getString(R.string.fee_num_unit, couponMoney));
        couponLimit = event.getMer_v_limit();
        couponId = event.getMer_vouchersid() + "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusManager.register(this);
        setContentView(R.layout.dialog_take_order);
        TextView titleTv = (TextView) findViewById(R.id.dialog_common_tv_title);
        TextView content1Tv = (TextView) findViewById(R.id.dialog_common_tv_content1);
        TextView content2Tv = (TextView) findViewById(R.id.dialog_common_tv_content2);
        TextView couponCountTv = (TextView) findViewById(R.id.dialogt_coupon_count);
        LinearLayout couponLayout = (LinearLayout) findViewById(R.id.create_fee_voucher_layout);
        couponTv = (TextView) findViewById(R.id.take_order_voucher_value);
        Button okBtn = (Button) findViewById(R.id.dialog_button_ok);
        Button cancelBtn = (Button) findViewById(R.id.dialog_button_cancel);

        titleTv.setText(titleStr);
        content1Tv.setText(contentStr);
        okBtn.setText(okStr);
        cancelBtn.setText(cancelStr);
        // Example: vouchers with limits 10, 30 and 50 and an order of 30 give a count of 2.
        couponCountTv.setText("(" + getCouponLimitCount(allMoney) + "张可用)");
        // Picks the first qualifying voucher in list order, not the largest one. If none
        // qualifies, the voucher fields keep their defaults.
        CouponsInfo couponsInfo = getUserCouponInform(allMoney);
        if (couponsInfo != null) {
            couponMoney = couponsInfo.getEmp_v_money();
            couponTv.setText(mContext.getString(R.string.fee_num_unit, couponMoney));
            couponLimit = couponsInfo.getEmp_v_limit();
            couponId = couponsInfo.getEmp_vouchersid() + "";
        }

        // 添加按钮监听
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike Cancel, OK does not dismiss the dialog, which leaves closing it to the
                // listener.
                if (onDialog != null) {
                    onDialog.onOkListen(couponMoney, couponLimit, couponId);
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialog != null) {
                    onDialog.onCancelListen();
                }
                TakeOrderDialog.this.dismiss();
            }
        });
        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the order amount and a CAN_CLICK flag of true to ActivityCoupons. A
                // CouponsEvent posted afterwards updates the selection through onEvent.
                Intent intentCoupon = new Intent(mContext, ActivityCoupons.class);
                intentCoupon.putExtra("CAN_CLICK", true);
                intentCoupon.putExtra("ORDER_MONEY", allMoney);
                mContext.startActivity(intentCoupon);
            }
        });
    }

    /**
     * Undoes the registration of onCreate, so a dismissed dialog hears no more coupon choices.
     */
    @Override
    public void dismiss() {
        EventBusManager.unregister(this);
        super.dismiss();
    }

    /**
     * Counts vouchers whose limit is at most allMoney, so a limit equal to the amount counts. A
     * null list gives 0.
     */
    private int getCouponLimitCount(float allMoney) {
        int canCouponCount = 0;
        if (mCouponList != null) {//获取消费金额可用的优惠券张数
            for (CouponsInfo info : mCouponList) {
                if (info.getEmp_v_limit() <= allMoney) {
                    canCouponCount++;
                }
            }
        }
        return canCouponCount;
    }

    /**
     * Returns the first voucher in list order whose limit is within allMoney, or null when the
     * list is null or nothing matches.
     */
    private CouponsInfo getUserCouponInform(float allMoney) {//自动选择消费金额可用的优惠券
        CouponsInfo couponsInfo = null;
        if (mCouponList != null) {
            for (CouponsInfo info : mCouponList) {
                if (info.getEmp_v_limit() <= allMoney) {
                    couponsInfo = info;
                    break;
                }
            }
        }
        return couponsInfo;
    }

    /**
     * 设置接口.
     */
    public void setOnTakeOrderDialog(IOnTakeOrderDialog listen) {
        // Replaces any earlier listener. With null, both buttons skip the callback.
        onDialog = listen;
    }

}
