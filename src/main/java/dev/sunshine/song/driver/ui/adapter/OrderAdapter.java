/*
 * Backs a list of delivery orders, rendering either the Order list or the OtherOrder list into
 * rows inflated from item_order and wiring each row's buttons to order requests. setData picks the
 * active list through needother, and getCount, getItem and getView all read that flag, so the two
 * lists are never shown together. Row taps lead to a take dialog, send or install completion,
 * cancel, evaluation or a map screen. Server replies come back through MyCallback, which posts
 * refresh events and then either updates the order's status or drops it from the list before
 * redrawing. getDistance measures whole kilometres from the shared current location to an order's
 * pickup point.
 */
package dev.sunshine.song.driver.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.result.OrderActionResult;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.model.OtherOrder;
import dev.sunshine.common.model.Status;
import dev.sunshine.common.model.Type;
import dev.sunshine.common.util.DataUtil;
import dev.sunshine.common.util.DateUtil;
import dev.sunshine.common.util.DrawableUtil;
import dev.sunshine.common.util.UIHelper;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.data.model.Action;
import dev.sunshine.song.driver.data.model.CouponsInfo;
import dev.sunshine.song.driver.data.model.User;
import dev.sunshine.song.driver.data.model.UserStatus;
import dev.sunshine.song.driver.eventbus.event.EventRefreshMyOrder;
import dev.sunshine.song.driver.eventbus.event.EventRobOk;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.retrofit.ServiceOrderImp;
import dev.sunshine.song.driver.ui.page.ActivityEvaluate;
import dev.sunshine.song.driver.ui.page.ActivityeditWoodmoney;
import dev.sunshine.song.driver.ui.page.MainActivityTab;
import dev.sunshine.song.driver.ui.page.PointNavMap;
import dev.sunshine.song.driver.ui.view.TakeOrderDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderAdapter extends BaseAdapter {

    /**
     * Order rows, shown while needother is false. MyCallback removes acted-on orders from here
     * when mStatusAll is false.
     */
    private List<Order> mData = new ArrayList<>();
    /**
     * OtherOrder rows, shown only while needother is true. Their rows always show a fixed status
     * label, and their action only toasts.
     */
    private List<OtherOrder> mOtherdata = new ArrayList<>();
    private Activity mContext;
    /**
     * Set by both setData overloads. MyCallback reads it to decide whether an acted-on order stays
     * with its new status (true) or is removed (false).
     */
    private boolean mStatusAll;
    /**
     * Coupons handed to TakeOrderDialog when taking an order. This is null until setmCouponList is
     * called.
     */
    private List<CouponsInfo> mCouponList;
    /**
     * Chooses the active list. It is false initially and after the Order overload of setData, and
     * true only after the OtherOrder overload.
     */
    private boolean needother;
    /**
     * Display mode. "ONLY_CRAD" hides every action except taking an order and sets SHOW_PHONE
     * false for the map screen. The constructor and both setData overloads overwrite this default.
     */
    private String isShowType = "ONLY_CRAD";

    public OrderAdapter(Activity context, String type) {
        mContext = context;
        isShowType = type;
    }

    public boolean isNeedother() {
        return needother;
    }

    public String isShowType() {
        return isShowType;
    }

    /**
     * Replaces the Order list and switches the adapter to it; a null list leaves it empty. The
     * method does not call notifyDataSetChanged, so the caller must do so for the rows to change.
     */
    public void setData(List<Order> data, boolean statusAll, String isShowType) {
        mStatusAll = statusAll;
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        needother = false;
        this.isShowType = isShowType;
    }

    //优惠卷
    public void setmCouponList(List<CouponsInfo> couponList) {
        mCouponList = couponList;
    }

    /**
     * Replaces the OtherOrder list and switches to it by setting needother to true, whatever the
     * isneedother argument is. As with the other overload, the caller must notify the list
     * afterwards.
     */
    public void setData(List<OtherOrder> data, boolean statusAll, boolean isneedother, String isShowType) {
        mStatusAll = statusAll;
        mOtherdata.clear();
        if (data != null) {
            mOtherdata.addAll(data);
        }
        needother = true;
        this.isShowType = isShowType;
    }

    /**
     * Appends to the Order list without changing needother, so the new rows appear only while that
     * list is active and after the caller notifies.
     */
    public void addData(List<Order> data) {
        if (data != null) {
            mData.addAll(data);
        }
    }

    /**
     * Appends to the OtherOrder list, which is visible only while needother is true.
     */
    public void addData(List<OtherOrder> data, boolean needother) {
        if (data != null) {
            mOtherdata.addAll(data);
        }
    }

    @Override
    public int getCount() {
        // Counts whichever list needother selects, matching getItem and getView.
        return needother ? mOtherdata.size() : mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads from the same list as getCount, so a position beyond its size throws
        // IndexOutOfBoundsException.
        return needother ? mOtherdata.get(position) : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A recycled row is reused only when its tag holds a ViewHolder. Otherwise a fresh
        // item_order row is inflated, bound through ButterKnife and tagged with its holder.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // without adding it; the list adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Rows are recycled across both branches, so any view a branch does not set keeps the
        // text, visibility or listener from the row's previous use.
        if (needother) {
            final OtherOrder order = mOtherdata.get(position);
            holder.mIdTv.setText(mContext.getString(R.string.order_item_id, order.getOrderid()));
            // After the UTC-to-local conversion, the replace calls turn any remaining 'T' into a
            // space and drop a trailing '.000Z', so a string still in ISO form reads as a date and
            // time.
            String formDateStr = DateUtil.utc2Local(order.getCreatetime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm:ss");
            holder.mTimeTv.setText(mContext.getString(R.string.order_item_time, formDateStr.replace("T", " ").replace(".000Z", "")));
            holder.mEndTv.setText(mContext.getString(R.string.order_item_end, order.getDesaddress()));

            // Orders below STATUS_FINISHED get the expected-income prefix. Finished and later
            // statuses get the plain income prefix.
            if (order.getStatus() < Status.STATUS_FINISHED) {
                holder.prefeetv.setText("预计收益：");
            } else {
                holder.prefeetv.setText("收益：");
            }
            float feeall = order.getDdiscountmoney() - order.getWoodmoney() + order.getWoodmoney();
            holder.mFeeTv.setText(mContext.getString(R.string.fee_num_unit, feeall));
            final int type = order.getOrdertype();
            String str = order.getOrdertypename();
            holder.mTypeTv.setText(str);
            // Install orders have no pickup line, so the start text is hidden and the end-only
            // icon is used. Every other type shows both addresses with the start-end icon.
            if (type == Type.TYPE_INSTALL) {
                holder.mStartTv.setVisibility(View.GONE);
                holder.mAddressIconV.setImageResource(R.drawable.end);
            } else {
                holder.mStartTv.setVisibility(View.VISIBLE);
                holder.mStartTv.setText(mContext.getString(R.string.order_item_start, order.getOriaddress()));
                holder.mAddressIconV.setImageResource(R.drawable.start_end);
            }
            order.getStatus();
            str = "待接单";
            holder.mStatusTv.setText(str);
            // The action is looked up for STATUS_TO_TAKE regardless of the order's own status. Its
            // only handler is the default branch, so a tap just shows the already-handled toast.
            final Action action = Action.getAction(Status.STATUS_TO_TAKE);
            // Either no action or a positive mer_overallrate hides the whole action area.
            if (action == null || order.getMer_overallrate() > 0) {
                holder.mActionLayout.setVisibility(View.GONE);
            } else {
                holder.mActionLayout.setVisibility(View.VISIBLE);
                holder.mActionTv.setText(action.getName());
                holder.mActionTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (action.getId()) {
                            default:
                                UIHelper.shortToast(mContext, "该订单已被处理！");
                                break;
                        }
                    }
                });
            }
        } else {
            final Order order = mData.get(position);
            holder.mIdTv.setText(mContext.getString(R.string.order_item_id, order.getOrderid()));
            String formDateStr = DateUtil.utc2Local(order.getCreatetime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm:ss");
            holder.mTimeTv.setText(mContext.getString(R.string.order_item_time, formDateStr.replace("T", " ").replace(".000Z", "")));
            holder.mEndTv.setText(mContext.getString(R.string.order_item_end, order.getDesaddress()));
            // Builds the goods summary from the block, soft and other item counts.
            String softBlooStr = "板式(" + order.getOrder_blocknum() + "件)  软体(" + order.getOrder_softnum() + "套)";
            softBlooStr += " 其它货物(" + order.getOrder_othernum() + "件)";
            holder.proInformTv.setText(mContext.getString(R.string.order_item_pro, softBlooStr));
            // Statuses below 6 use the expected-income prefix, later ones the plain one.
            if (order.getStatus() < Status.STATUS_FINISHED) {
                holder.prefeetv.setText("预计收益：");
            } else {
                holder.prefeetv.setText("收益：");
            }
            float feeall = order.getDdiscountmoney();
            holder.mFeeTv.setText(mContext.getString(R.string.fee_num_unit, feeall));
            String bespeaktime = order.getBespeaktime();
            // An absent, empty or literal "null" booking time is replaced by the immediate-use
            // label. Any other value is converted from UTC with the same pattern as the creation
            // time.
            if (bespeaktime == null || bespeaktime.equals("") || bespeaktime.equals("null")) {
                bespeaktime = "马上用车";
            } else {
                bespeaktime = DateUtil.utc2Local(bespeaktime, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm:ss");
            }
            holder.serviceTimeTv.setText(mContext.getString(R.string.order_item_service_time, bespeaktime));
            holder.myDistanceTv.setText(mContext.getString(R.string.order_item_distance, DataUtil.changeTwoFormat(String.valueOf(order.getDistance())) + "km"));
            //我的位置和上货点之间的距离
            int myDistence = getDistance(order);
            // The label resource depends on order type: install orders use their own wording.
            // getDistance returns 0 when no location is known.
            holder.myDistanceTv.setText(mContext.getString(order.getOrdertype() == Type.TYPE_INSTALL ? R.string.order_item_my_distance_install : R.string.order_item_my_distance, myDistence + "km"));
            final int type = order.getOrdertype();
            String orderInformDetailStr = order.getOrdertypename();
            String pointsNumStr = "";
            String minCarType = "";
            // Only send orders gain a sub-type suffix and a carpool or whole-vehicle tag. spetype
            // 0 adds the ship text and a point count, spetype 1 adds the pickup text, and other
            // values add nothing.
            if (order.getOrdertype() == Type.TYPE_SEND) {
                if (order.getOrder_spetype() == 0) {
                    orderInformDetailStr += "/发货";
                    // The point count shown is order_points_count + 1. For example, an order with
                    // 2 points counted shows 3.
                    pointsNumStr = "卸货点" + (order.getOrder_points_count() + 1);
                } else if (order.getOrder_spetype() == 1) {
                    orderInformDetailStr += "/取货";
                }
                if (order.getOrder_combine() == 1) {
                    orderInformDetailStr += "(拼车)";
                    // minCarType is set only for carpool send orders. It is placed before the car
                    // name when the distance part is appended below.
                    minCarType = "最少车型";
                } else {
                    orderInformDetailStr += "(整车)";
                }
            }
            if (order.getOrder_rightnow() == 1) {
                orderInformDetailStr += "-及时拼";
            }
            // Send and send-install orders also get the distance formatted by changeTwoFormat,
            // then the car name in parentheses. The unloading-point text set earlier is appended
            // last of all.
            if (order.getOrdertype() == Type.TYPE_SEND || order.getOrdertype() == Type.TYPE_SEND_INSTALL) {
                orderInformDetailStr += "运输距离" + DataUtil.changeTwoFormat(String.valueOf(order.getDistance())) + "Km";
                orderInformDetailStr += minCarType + "(" + order.getCarname() + ")";
            }
            orderInformDetailStr += pointsNumStr;
            holder.mTypeTv.setText(orderInformDetailStr);
            // Combine 0 hides the badge and combine 1 shows the carpool icon. The immediate flag
            // then overrides either case with its own icon. Any other combine value without the
            // flag leaves the badge as the recycled row had it.
            if (order.getOrder_combine() == 0) {
                holder.carTypeIv.setVisibility(View.GONE);
            } else if (order.getOrder_combine() == 1) {
                holder.carTypeIv.setVisibility(View.VISIBLE);
                holder.carTypeIv.setImageResource(R.drawable.order_no_combine);
            }
            if (order.getOrder_rightnow() == 1) {
                holder.carTypeIv.setVisibility(View.VISIBLE);
                holder.carTypeIv.setImageResource(R.drawable.order_time_combine);
            }
            // Install and send-install orders swap the goods summary for floor and product
            // details; the other types do the reverse.
            if (order.getOrdertype() == Type.TYPE_INSTALL || order.getOrdertype() == Type.TYPE_SEND_INSTALL) {
                holder.proInformLayout.setVisibility(View.GONE);
                holder.proInstallLayout.setVisibility(View.VISIBLE);
                String floorStr = "楼层信息:";
                if (order.getOrder_floor_haslift() == 1) {
                    floorStr += "有电梯";
                } else {
                    floorStr += "无电梯   " + order.getOrder_floor_level() + "层";
                }
                holder.floorTv.setText(floorStr);
                String installProStr = "";
                // Names and counts are parallel comma-separated lists matched by index. For
                // example, names "A,B" with nums "2,1" give " A(2) B(1)". productnums needs at
                // least as many entries as productnames, or indexing throws. When there are no
                // names, installProTv keeps its earlier text.
                if (!TextUtils.isEmpty(order.getProductnames())) {
                    String[] productNames = order.getProductnames().split(",");
                    String[] productNum = order.getProductnums().split(",");
                    for (int proNum = 0; proNum < productNames.length; proNum++) {
                        installProStr += " " + productNames[proNum] + "(" + productNum[proNum] + ")";
                    }
                    holder.installProTv.setText(installProStr);
                }
            } else {
                holder.proInformLayout.setVisibility(View.VISIBLE);
                holder.proInstallLayout.setVisibility(View.GONE);

            }
            if (type == Type.TYPE_INSTALL) {
                holder.mStartTv.setVisibility(View.GONE);
                holder.mAddressIconV.setImageResource(R.drawable.end);
            } else {
                holder.mStartTv.setVisibility(View.VISIBLE);
                holder.mStartTv.setText(mContext.getString(R.string.order_item_start, order.getOriaddress()));
                holder.mAddressIconV.setImageResource(R.drawable.start_end);
            }
            // The same status supplies both the label from Status.getName and the action chosen
            // below.
            final int status = order.getStatus();
            String str = Status.getName(status);
            holder.mStatusTv.setText(str);
            if ("ONLY_CRAD".equals(isShowType) || !"MY_ORDER".equals(isShowType)) {
            }

            final Action action = Action.getAction(status);
            // A null action or a positive mer_overallrate hides the action area.
            if (action == null || order.getMer_overallrate() > 0) {
                holder.mActionLayout.setVisibility(View.GONE);
            } else {

                //取消功能ID =1
                if (action.getId() == 1) {
                    // Action id 1 is cancel, so the cancel text replaces the main action text.
                    // Every other action shows the action text and hides cancel.
                    holder.mActionTv.setVisibility(View.GONE);
                    holder.mCancelTv.setVisibility(View.VISIBLE);
                } else {
                    holder.mActionTv.setVisibility(View.VISIBLE);
                    holder.mCancelTv.setVisibility(View.GONE);
                }

                // In ONLY_CRAD mode only ACTION_TAKE_ORDER keeps the area visible. Other modes
                // show whatever action the status maps to.
                if (("ONLY_CRAD".equals(isShowType) && action.getId() != Action.ACTION_TAKE_ORDER)) {
                    holder.mActionLayout.setVisibility(View.GONE);
                } else {
                    holder.mActionLayout.setVisibility(View.VISIBLE);
                }
                holder.mActionTv.setText(action.getName());
                holder.mActionTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dispatches on the action id. Ids without a case do nothing when tapped.
                        switch (action.getId()) {
                            case Action.ACTION_TAKE_ORDER:
                                // 接单
                                showTakeDialog(order);
                                break;
                            case Action.ACTION_SEND_OK:
                                // 送货完成
                                try {
                                    // Completion is held back until proof exists. If a return bill
                                    // is required with no logistics voucher pictures, or a wood
                                    // result is required with no wood money pictures, the edit
                                    // screen opens instead of the request. Because && binds
                                    // tighter than ||, each requirement is checked against its own
                                    // pictures.
                                    if (order.getIsneedbackbill() == 1 && (order.getLogisticsvoucherpics() == null || order.getLogisticsvoucherpics().size() <= 0) || order.getIsneedwood_result_back() == 1 && (order.getWoodmoneypics() == null || order.getWoodmoneypics().size() <= 0)) {
                                        ActivityeditWoodmoney.launch(mContext, order.getOrderid());
                                    } else {
                                        requestSendOk(order);
                                    }
                                } catch (Exception e) {
                                    // An exception while checking or requesting is only printed,
                                    // so the tap then shows nothing to the driver.
                                    e.printStackTrace();
                                }


                                break;
                            case Action.ACTION_INSTALL_OK:
                                // 装机完成
                                if (order.getIsneedinstall_result_back() == 1 && (order.getInstallpics() == null || order.getInstallpics().size() <= 0)) {
                                    // Install completion likewise opens the edit screen while
                                    // required install pictures are missing.
                                    ActivityeditWoodmoney.launch(mContext, order.getOrderid());
                                } else {
                                    requestInstallOk(order);
                                }
                                break;
                            // The evaluation screen receives the order id, merchant phone and
                            // discount money, the last converted to a string.
                            case Action.ACTION_TO_Evaluate:
                                // 评价
                                ActivityEvaluate.launch(mContext, order.getOrderid(),
                                        order.getMerphone(), order.getDdiscountmoney() + "");
                                break;
                        }
                    }
                });

                // The map and cancel listeners are attached only in this branch. They capture this
                // row's order, so a tap always refers to the order bound most recently.
                holder.navMapTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        order.getPoints();
                        Intent intent = new Intent(mContext, PointNavMap.class);
                        intent.putExtra("ORDER_ID", order.getOrderid());
                        // SHOW_PHONE is false only in ONLY_CRAD mode.
                        intent.putExtra("SHOW_PHONE", !"ONLY_CRAD".equals(isShowType));
                        intent.putExtras(intent);
                        mContext.startActivity(intent);
                    }
                });


                holder.mCancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder(order);
                    }
                });


            }
        }

        return convertView;

    }

    /**
     * Shows TakeOrderDialog with the fee, the coupon list and a notice ending in the driver's
     * distance to pickup. Confirming sends a take request with the chosen coupon id, and the
     * dialog is dismissed after every OK. Cancelling runs no code here.
     */
    private void showTakeDialog(final Order order) {
        int poinDistanceVal = getDistance(order);
        String distanceStr = mContext.getString(order.getOrdertype() == Type.TYPE_INSTALL ? R.string.order_item_my_distance_install : R.string.order_item_my_distance, poinDistanceVal + "(km)");
        float feeallMoney = order.getDdiscountmoney() - order.getWoodmoney() + order.getWoodmoney();
        final Dialog myDialog = new TakeOrderDialog(mContext, R.style.MyDialog, feeallMoney, mCouponList, "接单提醒", "如有异议请与发货方/司机协商解决，（包括但不仅限于运费）\n\n" + distanceStr);
        myDialog.show();
        ((TakeOrderDialog) myDialog).setOnTakeOrderDialog(new TakeOrderDialog.IOnTakeOrderDialog() {
            @Override
            public void onOkListen(double couponMoney, double couponLimit, String couponId) {
                // An order without an id gets a toast instead of a request.
                if (order == null || TextUtils.isEmpty(order.getOrderid())) {
                    UIHelper.shortToast(mContext, "下次下手快点哦");
                } else {
                    requestTakeOrder(order, couponId);
                }
                myDialog.dismiss();
            }

            @Override
            public void onCancelListen() {

            }
        });
    }

    /**
     * The take request is sent only when UserStatus returns no error message for the logged-in
     * user's status; otherwise that message is toasted. LoginManager must already hold a user.
     */
    private void requestTakeOrder(final Order order, String voucherid) {
        User user = LoginManager.getInst().getUser();
        String errMessage = UserStatus.takeOrderErrMessage(user.getStatus());
        if (errMessage == null) {
            ServiceOrderImp.take(order, voucherid, new MyCallback(order));
        } else {
            UIHelper.shortToast(mContext, errMessage);
        }

    }

    /**
     * Cancel, send and install requests all reply through MyCallback, so they share the same list
     * update and events.
     */
    private void cancelOrder(final Order order) {
        ServiceOrderImp.cancelOrder(order.getOrderid(), new MyCallback(order));
    }

    private void requestPeekGoods(final Order order) {
    }

    private void requestSendOk(final Order order) {
        ServiceOrderImp.send(order.getOrderid(), new MyCallback(order));
    }

    private void requestInstallOk(final Order order) {
        ServiceOrderImp.install(order.getOrderid(), new MyCallback(order));
    }

    /**
     * Holds one row's child views. The constructor fills them through ButterKnife, so each id must
     * exist in the inflated row layout.
     */
    class ViewHolder {
        @InjectView(R.id.order_item_id)
        TextView mIdTv;
        @InjectView(R.id.order_item_time)
        TextView mTimeTv;
        @InjectView(R.id.order_item_address_icon)
        ImageView mAddressIconV;
        @InjectView(R.id.order_item_start)
        TextView mStartTv;
        @InjectView(R.id.order_item_end)
        TextView mEndTv;
        @InjectView(R.id.order_item_type)
        TextView mTypeTv;
        @InjectView(R.id.order_item_fee)
        TextView mFeeTv;
        @InjectView(R.id.order_item_status)
        TextView mStatusTv;
        @InjectView(R.id.order_detail_cancel)
        TextView mCancelTv;
        @InjectView(R.id.order_action_layout)
        View mActionLayout;
        @InjectView(R.id.order_action)
        TextView mActionTv;
        @InjectView(R.id.order_item_prefee)
        TextView prefeetv;
        @InjectView(R.id.order_item_service_time)
        TextView serviceTimeTv;
        @InjectView(R.id.order_item_pro_inform)
        LinearLayout proInformLayout;
        @InjectView(R.id.order_item_tv_pro_inform)
        TextView proInformTv;
        @InjectView(R.id.order_item_order_my_distan)
        TextView myDistanceTv;
        @InjectView(R.id.order_ll_type_pro_install)
        LinearLayout proInstallLayout;
        @InjectView(R.id.order_item_floor_inform)
        TextView floorTv;
        @InjectView(R.id.order_item_install_pro)
        TextView installProTv;
        @InjectView(R.id.order_map)
        TextView navMapTv;
        @InjectView(R.id.order_car_type_iv)
        ImageView carTypeIv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Handles the server reply for one order action, keeping the Order it acts on so the list can
     * be updated.
     */
    public class MyCallback implements Callback<ResponseT<OrderActionResult>> {

        private Order mOrder;

        public MyCallback(Order order) {
            mOrder = order;
        }

        @Override
        public void success(ResponseT<OrderActionResult> responseBase,
                            Response response) {
            // The server's info is toasted on every reply. A non-success reply toasts it again and
            // posts EventRobOk without touching the list.
            UIHelper.shortToast(mContext, responseBase.getInfo());
            if (responseBase.isSucceed()) {
                EventBusManager.post(new EventRefreshMyOrder());
                // With mStatusAll the order stays and takes its new status from the reply data.
                // Otherwise it is removed from mData (matched by equals) and EventRobOk is posted.
                // Both paths redraw the list.
                if (mStatusAll) {
                    mOrder.setStatus(responseBase.getData().getStatus());
                    notifyDataSetChanged();
                } else {
                    mData.remove(mOrder);
                    EventBusManager.post(new EventRobOk());
                    notifyDataSetChanged();
                }
            } else {
                UIHelper.shortToast(mContext, responseBase.getInfo());
                EventBusManager.post(new EventRobOk());
            }
        }

        @Override
        public void failure(RetrofitError error) {

            // Network or parse errors show a generic failure toast and leave the list unchanged.
            UIHelper.shortToast(mContext, R.string.error_failed);
        }

    }

    /**
     * Returns 0 until MainActivityTab.myLocation is set. Otherwise it uses the straight-line
     * distance from the driver to the order's origin, given by the map SDK in metres. Integer
     * division drops the fraction, so 2750 m gives 2.
     */
    public int getDistance(Order order) {
        int distance = 0;
        if (MainActivityTab.myLocation != null) {
            double oriLon = order.getOrilongitude();
            double oriLat = order.getOrilatitude();

            LatLng bdOri = new LatLng(oriLat, oriLon);
            LatLng bdMy = new LatLng(MainActivityTab.myLocation.getLatitude(), MainActivityTab.myLocation.getLongitude());
            int poinDistanceTem = (int) DistanceUtil.getDistance(bdMy, bdOri);
            distance = poinDistanceTem / 1000;

        }
        return distance;
    }


    /**
     * Configured by setShareParam. shopurl holds the link built there and is read again by
     * Diycontent when a platform is chosen.
     */
    OnekeyShare oks = new OnekeyShare();
    private String shopurl = "http://www.shop.example/";

    /**
     * Builds the share link from the share_url resource with the user's employee id, the order id
     * and the invitation code, then sets the share text and callbacks. A completed share calls
     * shareImp to claim a voucher for the order.
     */
    private void setShareParam(final String orderId) {
        String shareCode = LoginManager.getInst().getUser().getInvitationcode();
        shopurl = mContext.getString(R.string.share_url) + "?createid=" + LoginManager.getInst().getUser().getEmployeeId() + "&orderid=" + orderId + "&code=" + shareCode + "&empinvites=1";
        oks.setTitle(mContext.getString(R.string.share));
        oks.setTitleUrl(shopurl);
        oks.setText("送货神器");
        oks.setUrl(shopurl);
        oks.setComment("送货神器智慧物流平台！分享有奖！分享就送现金代金券！");
        oks.setSite(mContext.getString(R.string.app_name));
        oks.setSiteUrl(shopurl);
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {

                UIHelper.shortToast(mContext, "分享失败");
            }

            @Override
            public void onComplete(Platform platform, int action,
                                   HashMap<String, Object> result) {
                shareImp(orderId);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                UIHelper.shortToast(mContext, "分享取消");
            }
        });

        // Diycontent rewrites the parameters per platform just before sharing.
        oks.setShareContentCustomizeCallback(new Diycontent());


    }


    /**
     * Asks the server for a voucher for the shared order. Code 2000 shows the success toast and
     * other codes show the server's info. A network failure shows nothing.
     */
    private void shareImp(String orderId) {
        ServiceOrderImp.shareGetVoucher(orderId, new Callback<ResponseBase>() {

            @Override
            public void success(ResponseBase responseBase, Response response) {
                if (responseBase.getCode() == 2000) {
                    UIHelper.shortToast(mContext, "分享成功,获得优惠券");
                } else {
                    UIHelper.shortToast(mContext, responseBase.getInfo());
                }

            }

            @Override
            public void failure(RetrofitError error) {
                error.getMessage();
            }
        });
    }

    class Diycontent implements ShareContentCustomizeCallback {
        @Override
        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
            // Per-platform overrides: QQ gets title, text, links and comment. WeChat friends get a
            // web-page share with the head icon as image data. Moments get a web-page share whose
            // title is the long text used elsewhere as body. Other platforms keep what
            // setShareParam set.
            Bitmap shop = DrawableUtil.readBitmap(mContext, R.drawable.icon_head);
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
                paramsToShare.setUrl(shopurl);
            }
        }
    }
}
