/*
 * Shows one delivery or installation order to a driver and lets them act on it. onCreate injects
 * the views, fetches the driver's vouchers and loads the order whose id came in the launching
 * intent. A successful load stores it in mOrder and calls updateView, which fills every section,
 * derives the status Action and configures sharing. Every click goes through onClick, which
 * refuses to act until mOrder is set. Take, send, install and cancel call ServiceOrderImp with
 * callbacks that toast the server message, then reload or close the screen.
 */
package dev.sunshine.song.driver.ui.page;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.tencent.android.tpush.XGPushManager;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.result.OrderActionResult;
import dev.sunshine.common.model.Address;
import dev.sunshine.common.model.Goods;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.model.Status;
import dev.sunshine.common.ui.adapter.PointAdapter;
import dev.sunshine.common.ui.widget.CommonDialog;
import dev.sunshine.common.util.DrawableUtil;
import dev.sunshine.common.util.UIHelper;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.data.model.Action;
import dev.sunshine.song.driver.data.model.CouponsInfo;
import dev.sunshine.song.driver.data.model.User;
import dev.sunshine.song.driver.data.model.UserStatus;
import dev.sunshine.song.driver.eventbus.event.EventRefreshMyOrder;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.retrofit.ServiceOrderImp;
import dev.sunshine.song.driver.ui.adapter.GoodsDisplayAdapter;
import dev.sunshine.song.driver.ui.view.TakeOrderDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 订单详情页面
 */
public class ActivityOrderDetail extends AActivityBase
        implements View.OnClickListener,
        PointAdapter.IOnLocateClickListener,
        PointAdapter.IOnCallClickListener {

    /**
     * These fields are filled by ButterKnife.inject in initView from the activity_order_detail1
     * layout and are null before that call. A missing id makes the injection throw.
     */
    @InjectView(R.id.order_detail_type)             TextView mTypeTv;
    @InjectView(R.id.order_detail_status)           TextView mStatusTv;
    @InjectView(R.id.order_detail_end_icon)         ImageView mEndIconV;
    @InjectView(R.id.order_detail_start_address)    TextView mStartTv;
    @InjectView(R.id.order_detail_start_user)       TextView mStartUserTv;
    @InjectView(R.id.order_detail_end_address)      TextView mEndTv;
    @InjectView(R.id.order_detail_end_user)         TextView mEndUserTv;
    @InjectView(R.id.order_detail_address_divider)  View mAddressDividerV;
    @InjectView(R.id.order_detail_start_locate)     View mStartLocateV;
    @InjectView(R.id.order_detail_start_call)       View mStartPhoneV;
    @InjectView(R.id.order_detail_end_locate)       View mEndLocateV;
    @InjectView(R.id.order_detail_end_call)         View mEndPhoneV;
    @InjectView(R.id.order_detail_points)           ListView mPointsLv;
    @InjectView(R.id.order_detail_remarks)          TextView mRemarksTv;
    @InjectView(R.id.order_detail_distance)         TextView mDistanceTV;
    @InjectView(R.id.order_detail_fee_car)          TextView mFeeCarTv;
    @InjectView(R.id.order_detail_fee_install)      TextView mFeeInstallTv;
    @InjectView(R.id.order_detail_fee_all)          TextView mFeeAllTv;
    @InjectView(R.id.order_detail_start_layout)     LinearLayout mStartLayout;
    @InjectView(R.id.order_detail_distance_layout)  LinearLayout mDistanceLayout;
    @InjectView(R.id.order_detail_fee_car_layout)   LinearLayout mFeeCarLayout;
    @InjectView(R.id.order_detail_fee_install_layout)  LinearLayout mFeeInstallLayout;
    @InjectView(R.id.order_detail_goods_layout)     LinearLayout mGoodsLayout;
    @InjectView(R.id.order_detail_action)           TextView mActionTv;
    @InjectView(R.id.order_detail_cancel)           TextView mCancelTv;
    @InjectView(R.id.order_detail_goods_arrow)      ImageView mGoodsArrowIv;
    @InjectView(R.id.order_detail_goods_list)       ListView mGoodsListV;
    @InjectView(R.id.order_detail_fee_dwoodmoney_layout)   View mWoodmoney_fee;
    @InjectView(R.id.order_detail_fee_dwoodmoney)  TextView mtext_dwoodmoney;
    @InjectView(R.id.order_detail_fee_woodmoney) TextView prewoodmoneytv;
    @InjectView(R.id.order_detail_fee_woodmoney_layout)View prewoodmoneylayout;
    @InjectView(R.id.order_detail_fee_all_prepay_tv) TextView prefeealltv;
    @InjectView(R.id.order_detail_fee_dvoucher) TextView dvoucher;
    @InjectView(R.id.tv_jumpname) TextView tv_jumpname;
    @InjectView(R.id.bespeak_layout)View bespeak_layout;
    @InjectView(R.id.bespeaktime_tv)TextView bespeaktime_tv;
    @InjectView(R.id.order_detail_tv_type)TextView orderTypeTv;
    @InjectView(R.id.order_detail_tv_number)TextView orderNumberTv;
    @InjectView(R.id.order_detail_tv_crate_time)TextView orderCreateTimeTv;
    @InjectView(R.id.order_detail_car_layout)LinearLayout carLayout;
    @InjectView(R.id.order_detail_tv_car_detail)TextView carDetailTv;
    @InjectView(R.id.order_detail_tv_pro_num)TextView proNumTv;
    @InjectView(R.id.order_detail_tv_floor_inform)TextView floorInformTv;
    @InjectView(R.id.order_detail_fee_upload_layout)LinearLayout upLoadLaout;
    @InjectView(R.id.order_detail_fee_unload)TextView feeUnloadTv;
    @InjectView(R.id.order_detail_fee_carry_layout)LinearLayout carryLayout;
    @InjectView(R.id.order_detail_fee_carry)TextView feeCarryTv;
    @InjectView(R.id.order_detail_fee_add_price_layout)LinearLayout addPriceLayout;
    @InjectView(R.id.order_detail_fee_add_price)TextView addPriceTv;
    @InjectView(R.id.order_detail_fee_rwoodmoney)TextView rwoodmoney;

    @InjectView(R.id.order_detail_tv_crate_phone)  TextView createPhoneTv;
    @InjectView(R.id.order_comment_list)                LinearLayout commentList;

    @InjectView(R.id.order_btn_share) ImageButton ibtnShare;
    /**
     * mAdapter holds the products of whichever point last had products. setPoints and the install
     * branches of updateView overwrite its data point by point, and the goods arrow toggles how
     * much of it is listed.
     */
    private GoodsDisplayAdapter mAdapter;

    /**
     * These are the intent extra keys written by both launch overloads and read back in onCreate.
     */
    private static final String EXTRA_ORDER_ID = "extra_order_id";
    private static final String IS_SHOW_USER_INFO = "is_show_user_info";


    /**
     * Passing a boxed Boolean picks this overload. A primitive true or false literal resolves to
     * the other overload, which also sets the push action and, for true, the new-task flags.
     */
    public static void launch(Context context, String orderId, Boolean isShowUserInfo) {
        Intent intent = new Intent(context, ActivityOrderDetail.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(IS_SHOW_USER_INFO, isShowUserInfo);
        context.startActivity(intent);
    }

    /**
     * The one flag serves as both the show-user-info extra and the new-task switch. A caller
     * passing true therefore also starts a new task with the activity brought to front. The action
     * string is set on every call.
     */
    public static void launch(Context context, String orderId, boolean newTask) {
        Intent intent = new Intent(context, ActivityOrderDetail.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(IS_SHOW_USER_INFO, newTask);
        intent.setAction("hwPushIntent");
        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        }
        context.startActivity(intent);
    }

    /**
     * mOrder is null until the first detail request returns data. onClick, onResume, the callbacks
     * and every render helper read it.
     */
    private Order mOrder;
    /**
     * mAction is derived from the status in updateView. onActionClick switches on its id and is
     * reached only through mActionTv, which is shown only when mAction is non-null.
     */
    private Action mAction;

    /**
     * This defaults to true and is overwritten from the intent in onCreate. When false,
     * goneUserInfo masks the contacts and the point list adapter is told to do the same.
     */
    private Boolean isShowUserInfo = true;
    /**
     * The list starts empty and is replaced wholesale by requestVoucher's response. showTakeDialog
     * passes whichever list is current at that moment.
     */
    private List<CouponsInfo> mCouponList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initView, because ButterKnife resolves the ids in the
        // inflated layout. The voucher and order requests then run side by side. An empty order id
        // stops after a toast, leaving the screen unfilled.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail1);
        initView();
        requestVoucher();
        String orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        isShowUserInfo = getIntent().getBooleanExtra(IS_SHOW_USER_INFO,true);
        if (TextUtils.isEmpty(orderId)) {
            shortToast(R.string.load_failed);
        } else {
            requestOrder(orderId);
        }
    }

    private void initView() {
        // Listeners for the action and cancel buttons are not set here. updateView adds them only
        // when the order's status yields an action.
        ButterKnife.inject(this);
        mGoodsArrowIv.setOnClickListener(this);
        mAdapter = new GoodsDisplayAdapter(this);
        mGoodsListV.setAdapter(mAdapter);
        mStartLocateV.setOnClickListener(this);
        mStartPhoneV.setOnClickListener(this);
        mEndLocateV.setOnClickListener(this);
        mEndPhoneV.setOnClickListener(this);
        mWoodmoney_fee.setOnClickListener(this);
        commentList.setOnClickListener(this);
        ibtnShare.setOnClickListener(this);
    }

    private void requestOrder(String orderId) {
        // The progress dialog is dismissed in both callback branches. Data that comes back null
        // sets mOrder to null, so until a later load succeeds, clicks only show the load-failed
        // toast.
        showProgressDialog(R.string.loading, true);
        ServiceOrderImp.detail(orderId, new Callback<ResponseT<Order>>() {
            @Override
            public void success(ResponseT<Order> orderResponseT, Response response) {
                dismissProgressDialog();
                mOrder = orderResponseT.getData();
                if (mOrder != null) {
                    updateView();
                } else {
                    shortToast(orderResponseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                shortToast(R.string.load_failed);
            }
        });
    }

    /**
     * Rebuilds every section from mOrder and may run many times: after each load and after each
     * successful action. The steps go: share setup, remarks, summary, end address, fees, status
     * and buttons, then the type switch. Next comes orderStatusInform, whose carLayout and
     * mGoodsLayout visibility overrides the switch. goneUserInfo comes last, so no earlier setter
     * replaces the masked text.
     */
    private void updateView() {
        setShareParam();
        int type = mOrder.getOrdertype();

        // The remarks line concatenates optional flag texts, the order note and the first point's
        // remarks. For example, carry flag 1, collection flag 1 with money 200, no upload flags
        // and note X give the carry text, then the collection text with 200, then X, then any
        // first-point remark.
        String needCarryStr = "";
        if(mOrder.getIsneedcarry() == 1){
            needCarryStr = "需要搬运  ";
        }
        String backGoodsStr = "";
        if(mOrder.getIsneedbackgoodsmoney() == 1){
            backGoodsStr = "代收货款  " + mOrder.getBackgoodsmoney() + "元,";
        }
        String needUploadStr = "";
        if(mOrder.getIsneedbackbill() == 1){
            needUploadStr = "需上传物流单  ";
        }
        // Upload requirements accumulate into one string, so several flags set to 1 produce all
        // their texts in a row.
        if(mOrder.getIsneedwood_result_back() == 1){
            needUploadStr += "需上传木检费草垫费凭证";
        }
        if(mOrder.getIsneedinstall_result_back() == 1){
            needUploadStr += " 需要安装效果图  ";
        }
        String addressRemarkInfo = "";
        // Only the first point's remarks are used. A null or empty remark adds nothing; otherwise
        // it is prefixed with two spaces and a label.
        if(!mOrder.getPoints().isEmpty()){
            addressRemarkInfo = mOrder.getPoints().get(0).getRemarks();
            if(TextUtils.isEmpty(addressRemarkInfo)){
                addressRemarkInfo = "";
            }else{
                addressRemarkInfo = "  取货单信息:" + addressRemarkInfo;
            }
        }
        mRemarksTv.setText(needCarryStr  +  backGoodsStr + needUploadStr  +  mOrder.getNote() + addressRemarkInfo);
        // The summary starts from the type name. Only order type 0 gets a sub-type suffix, and
        // only for sub-type 0 or 1. The combine flag then picks one of two bracketed labels, and
        // right-now flag 1 appends a third. For example, type 0, sub-type 1, combine 0 and
        // right-now 0 give name, pickup suffix, whole-vehicle label.
        String orderInformDetailStr = mOrder.getOrdertypename();

        if(mOrder.getOrdertype() == 0) {
            if (mOrder.getOrder_spetype() == 0) {
                orderInformDetailStr += "/发货";
            } else if (mOrder.getOrder_spetype() == 1) {
                orderInformDetailStr += "/取货";
            }
        }
        if(mOrder.getOrder_combine() == 1){
            orderInformDetailStr += "(拼车)";
        }else{
           orderInformDetailStr += "(整车)";
        }
        if(mOrder.getOrder_rightnow() == 1){
            orderInformDetailStr += "-及时拼";
        }
        orderNumberTv.setText(mOrder.getOrderid());
        orderCreateTimeTv.setText(mOrder.getCreatetime());
        orderTypeTv.setText(orderInformDetailStr);
        createPhoneTv.setText(mOrder.getRelphone());
        setEnd();

        float dmoney = (float) mOrder.getDMoney() - mOrder.getWoodmoney() + mOrder.getWoodmoney();
        prefeealltv.setText(getString(R.string.fee_num_format, dmoney));
        // The wood money row is hidden when the has-wood-money flag is 0. Any other value shows
        // the row with getWoodmoney in the unit format.
        if (mOrder.getHaswoodmoney() == 0) {
            prewoodmoneylayout.setVisibility(View.GONE);
        } else {
            prewoodmoneylayout.setVisibility(View.VISIBLE);
            prewoodmoneytv.setText(getString(R.string.fee_num_unit, mOrder.getWoodmoney()));
        }
        float feeTotal = mOrder.getDdiscountmoney() - mOrder.getWoodmoney() + mOrder.getDwoodmoney();


        if (mOrder.getStatus() < 6) {
            mFeeAllTv.setText(getString(R.string.fee_num_format, mOrder.getDdiscountmoney()));
        } else {
            mFeeAllTv.setText(getString(R.string.fee_num_format, mOrder.getDdiscountmoney()));
        }

        // The voucher and returned wood amounts are written for every order type, whether or not
        // their rows end up visible.
        dvoucher.setText(getString(R.string.fee_num_unit, mOrder.getDmovemoneyvoucher()));
        rwoodmoney.setText(getString(R.string.fee_num_unit, mOrder.getRwoodmoney()));
        // A status above 5 hides the upload row here. For types 0 and 2, the switch below runs
        // later and can set the row visible again.
        if (mOrder.getStatus() > 5) {
            mWoodmoney_fee.setVisibility(View.GONE);
        }

        mTypeTv.setText(mOrder.getOrdertypename());
        mStatusTv.setText(Status.getName(mOrder.getStatus()));
        // Action.getAction maps the status to an action or null. The action button is shown only
        // when an action exists and the merchant's overall rate is below 1.0. The cancel button is
        // shown only beside action id 1.
        mAction = Action.getAction(mOrder.getStatus());
        if(mAction != null && mOrder.getMer_overallrate() < 1.0f){
            mActionTv.setVisibility(View.VISIBLE);
            mActionTv.setText(mAction.getName());
            mActionTv.setOnClickListener(this);
            if(mAction.getId() == 1){
                mCancelTv.setVisibility(View.VISIBLE);
                mCancelTv.setOnClickListener(this);
            }else {
                mCancelTv.setVisibility(View.GONE);
            }
        }else{
            mActionTv.setVisibility(View.GONE);
        }

        // The share button appears for action ids 4 and above. It is hidden when there is no
        // action.
        if(mAction != null && mAction.getId() >= 4){
            ibtnShare.setVisibility(View.VISIBLE);
        }else{
            ibtnShare.setVisibility(View.GONE);
        }

        // A booked order shows its booking time. Any other flag value shows the immediate-use
        // label.
        if (mOrder.getIsbespeak() == 1) {
            bespeaktime_tv.setText(mOrder.getBespeaktime());
        } else {
            bespeaktime_tv.setText("马上用车");
        }

        // The order type picks the layout. Type 0 shows move info and goods through setPoints and
        // hides install fees. Type 1 hides move info and shows install fees and goods. Type 2
        // shows both. Any other type skips all of these blocks.
        switch (type) {
            case 0://发货

                carryLayout.setVisibility(View.GONE);
                showMoveInfo(View.VISIBLE);
                setMoveValue();
                updateEndIcon(false);
                // The unload fee row is shown only for a positive amount. Zero or a negative
                // amount hides it.
                if (mOrder.getUnloadmoney() > 0) {
                    upLoadLaout.setVisibility(View.VISIBLE);
                } else {
                    upLoadLaout.setVisibility(View.GONE);
                }

                // Non-zero wood money shows the upload row with the declared wood amount and the
                // unit. Zero hides the row and relabels the jump text for logistics receipts.
                if (mOrder.getWoodmoney() != 0) {

                    mWoodmoney_fee.setVisibility(View.VISIBLE);
                    mtext_dwoodmoney.setText(mOrder.getDwoodmoney() + "元");
                } else {
                    tv_jumpname.setText("上传物流凭证");
                    mtext_dwoodmoney.setVisibility(View.GONE);
                    mWoodmoney_fee.setVisibility(View.GONE);
                }
                mFeeInstallLayout.setVisibility(View.GONE);
                break;
            case 1://安装
                showMoveInfo(View.GONE);
                tv_jumpname.setText("上传凭证、安装图片");
                mtext_dwoodmoney.setVisibility(View.GONE);
                updateEndIcon(true);
                showAndSetInstallValue();

                // Points are walked in order, and each one either hides or shows mGoodsLayout and
                // replaces the adapter data, so the last point decides. For example, point A with
                // 3 products then point B with none leaves the layout hidden and the adapter
                // holding A's products.
                List<Address> points = mOrder.getPoints();
                if (points == null || points.isEmpty()) {

                } else {
                    for (Address address : points) {
                        List<Goods> goods = address.getProducts();
                        if (goods == null || goods.isEmpty()) {
                            mGoodsLayout.setVisibility(View.GONE);
                        } else {
                            mGoodsLayout.setVisibility(View.VISIBLE);
                            mAdapter.setData(address.getProducts());
                        }
                    }

                }
                break;
            case 2: //安装 带补送
                showMoveInfo(View.VISIBLE);
                setMoveValue();
                updateEndIcon(false);

                if (mOrder.getWoodmoney() != 0) {

                    mWoodmoney_fee.setVisibility(View.VISIBLE);
                    mtext_dwoodmoney.setText(mOrder.getDwoodmoney() + "元");
                } else {
                    tv_jumpname.setText("上传凭证、安装图片");
                    mtext_dwoodmoney.setVisibility(View.GONE);
                }

                showAndSetInstallValue();

                // This repeats the type 1 goods walk, so the last point with or without products
                // decides the goods layout and the adapter contents.
                List<Address> points1 = mOrder.getPoints();
                if (points1 == null || points1.isEmpty()) {

                } else {
                    for (Address address : points1) {
                        List<Goods> goods = address.getProducts();
                        if (goods == null || goods.isEmpty()) {
                            mGoodsLayout.setVisibility(View.GONE);
                        } else {
                            mGoodsLayout.setVisibility(View.VISIBLE);
                            mAdapter.setData(address.getProducts());
                        }
                    }

                }
                break;
        }

        // This is checked after the switch has loaded the order's goods into mAdapter.
        if (!mAdapter.hasMore() && mAdapter.getData().size() <= 2) {
            // The arrow is hidden when the adapter reports nothing more and holds two or fewer
            // goods. This method only ever hides it.
            mGoodsArrowIv.setVisibility(View.GONE);
        }

        // This runs after the switch, so its choices for carLayout and mGoodsLayout are the final
        // ones.
        orderStatusInform();
        // Masking runs last so that no earlier setter overwrites the placeholder texts.
        if(isShowUserInfo == false) goneUserInfo();
    }

    /**
     * Replaces the creator phone and both contact lines with asterisks. It makes the two call
     * views and the wood text unclickable. The locate views still work, and the points list masks
     * rows through its adapter's own flag.
     */
    private void goneUserInfo() {
        createPhoneTv.setText("***********");
        mStartUserTv.setText("***  ***********");
        mStartPhoneV.setClickable(false);
        mEndUserTv.setText("***  ***********");
        mEndPhoneV.setClickable(false);
        mtext_dwoodmoney.setClickable(false);
    }

    //更新订单的信息
    private void orderStatusInform() {
        // Type 0 shows the vehicle block and hides goods. Every other type does the reverse,
        // regardless of what setPoints or the switch chose.
        if(mOrder.getOrdertype() == 0){
            carLayout.setVisibility(View.VISIBLE);
            mGoodsLayout.setVisibility(View.GONE);

        }else{
            carLayout.setVisibility(View.GONE);
            mGoodsLayout.setVisibility(View.VISIBLE);
        }
        String orderInformDetailStr = "";
        String pointsNumStr = "";
        // The via-point count is added only for type 0 with sub-type 0 on an order that is not
        // combined.
        if (mOrder.getOrdertype() == 0) {
            if (mOrder.getOrder_spetype() == 0 && mOrder.getOrder_combine() != 1){
                pointsNumStr = "途经点" + mOrder.getOrder_points_count();
            }else if(mOrder.getOrder_spetype() == 1){

            }
        }
        String minCarType = "";
        if(mOrder.getOrder_combine() == 1){
            minCarType = " 最少车型";

        }
        // Distance is included for types 0 and 2 only. The car name in brackets is always
        // appended, preceded by the minimum-car label for combined orders. For example, type 1,
        // combine 1 and car X give that label followed by (X).
        if(mOrder.getOrdertype() == 0 || mOrder.getOrdertype() == 2) {
            orderInformDetailStr += "运输距离" + mOrder.getDistance() + "Km";
        }
        orderInformDetailStr  += minCarType + "(" + mOrder.getCarname() + ")";
        orderInformDetailStr  += pointsNumStr;
        carDetailTv.setText(orderInformDetailStr);

        String floorStr = "";
        // Lift flag 1 shows the lift label. Any other value shows the no-lift label followed by
        // the floor level.
        if(mOrder.getOrder_floor_haslift() == 1 ){
            floorStr = "有电梯";
        }else{
            floorStr = "无电梯 " + mOrder.getOrder_floor_level() + "层";
        }
        floorInformTv.setText(floorStr);
    }

    /**
     * Casts the icon's layout params to LinearLayout.LayoutParams, so mEndIconV must have a
     * LinearLayout parent. A single end point shows the end drawable centred vertically. Otherwise
     * the pin drawable is aligned to the top.
     */
    private void updateEndIcon(boolean singleEnd) {
        if (singleEnd) {
            mEndIconV.setImageResource(R.drawable.end);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mEndIconV.getLayoutParams();
            lp.gravity = Gravity.CENTER_VERTICAL;
            mEndIconV.setLayoutParams(lp);
        } else {
            mEndIconV.setImageResource(R.drawable.pin_end);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mEndIconV.getLayoutParams();
            lp.gravity = Gravity.TOP;
            mEndIconV.setLayoutParams(lp);
        }
    }

    private void showAndSetInstallValue() {
        mFeeInstallLayout.setVisibility(View.VISIBLE);
        // The install money is cast to float before formatting with the fee unit string.
        float install = (float) mOrder.getInstallmoney();
        mFeeInstallTv.setText(getString(R.string.fee_num_unit, install));
    }

    private void setMoveValue() {
        // The start contact and the via-point list are filled before the distance and the vehicle
        // fee.
        setStart();
        setPoints();
        mDistanceTV.setText(getString(R.string.distance_num_unit, mOrder.getDistance()));
        float movemoneywithwood = (float) mOrder.getDMovemoney() - mOrder.getWoodmoney() + mOrder.getWoodmoney();
        mFeeCarTv.setText(getString(R.string.fee_num_unit, movemoneywithwood));
    }

    /**
     * Besides the four visibility toggles, this always fills the surcharge, carry and unload fee
     * texts, even when called with GONE.
     */
    private void showMoveInfo(int visibility) {
        mStartLayout.setVisibility(visibility);
        mAddressDividerV.setVisibility(visibility);
        mDistanceLayout.setVisibility(visibility);
        mFeeCarLayout.setVisibility(visibility);
        addPriceTv.setText(getString(R.string.fee_num_unit,mOrder.getPlusmoney()));
        feeCarryTv.setText(getString(R.string.fee_num_unit,mOrder.getCarrymoney()));
        feeUnloadTv.setText(getString(R.string.fee_num_unit,mOrder.getUnloadmoney()));
    }

    private void setStart() {
        mStartTv.setText(mOrder.getOriaddress());

        String merName = mOrder.getMername();
        // A merchant name that is empty or the literal text null counts as missing. A present name
        // is joined to the merchant phone with three spaces.
        if (TextUtils.isEmpty(merName) || merName.equals("null")) {
            mStartUserTv.setText(mOrder.getMername());
        } else {
            String startInformStr = merName + "   " + mOrder.getMerphone();
            mStartUserTv.setText(startInformStr);
        }
    }

    /**
     * Sums block and soft counts over all points and appends a goods line per point. A null or
     * empty point list returns at once, leaving proNumTv and mPointsLv as they were.
     */
    private void setPoints() {
        int blockCount = 0;
        int softCount = 0;
        String otherProInfo = "";
        List<Address>  points = mOrder.getPoints();
        if(points == null || points.isEmpty()) return;
        for(Address address:points){
           // For example, two points with block 3 and soft 1, then block 2 and soft 0, give 5
           // block pieces and 1 soft set in proNumTv.
           blockCount += address.getBlock_num();
           softCount += address.getSoft_num();

            List<Goods> goods = address.getProducts();
            if (goods == null || goods.isEmpty()) {
                mGoodsLayout.setVisibility(View.GONE);
            } else {
                mGoodsLayout.setVisibility(View.VISIBLE);
                mAdapter.setData(address.getProducts());
            }

            String goodname = " 品名：" + address.getName() + " ";
            // An empty number, volume or weight is written as 0 in the per-point text.
            String goodNum  = "数量：" + (TextUtils.isEmpty(address.getNumber())?"0":address.getNumber()) + "件 ";
            String volume   = "体积：" + (TextUtils.isEmpty(address.getVolume())?"0":address.getVolume()) + "m³ ";
            String weight   = "重量：" + (TextUtils.isEmpty(address.getWeight())?"0":address.getWeight()) + "kg";
            otherProInfo += (goodname +  "(" + goodNum + " " + volume + " " +  weight + ")");
        }

        // With two or more points the list view shows every point except the last. With one point
        // it is hidden.
        if (points.size() > 1) {
            mPointsLv.setVisibility(View.VISIBLE);
            points.remove(points.size() - 1);
            PointAdapter adapter = new PointAdapter(this, points);
            // The adapter's flag lets it mask contacts per row. Its call and locate taps come back
            // through onCallClick and onLocateClick.
            adapter.setShowUserInfo(isShowUserInfo);
            mPointsLv.setAdapter(adapter);
            adapter.setOnCallClickListener(this);
            adapter.setOnLocateClickListener(this);
        } else {
            mPointsLv.setVisibility(View.GONE);
        }
        String softBlooStr = "板式:" +blockCount+ "件  软式:" + softCount+ "套  其它货物:" + mOrder.getOrder_othernum() + "件";
        proNumTv.setText(softBlooStr   );
    }

    private void setEnd() {
        mEndTv.setText(mOrder.getDesaddress());

        String custName = mOrder.getCustname();
        // A customer name that is empty or the literal text null leaves only the phone. Otherwise
        // the name and phone are joined by three spaces.
        if (TextUtils.isEmpty(custName) || custName.equals("null")) {
            mEndUserTv.setText(mOrder.getCustphone());
        } else {
            String endInformStr = custName + "   " + mOrder.getCustphone();
            mEndUserTv.setText(endInformStr);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mOrder is filled only by requestOrder's callback, so the refresh runs only once an order
        // has loaded, for example on return from the upload or evaluation screen.
        if (mOrder != null) requestOrder(mOrder.getOrderid());
        // XGPushManager is told the activity started here and stopped in onPause, keeping the two
        // calls paired.
        XGPushManager.onActivityStarted(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        XGPushManager.onActivityStoped(this);
    }

    @Override
    public void onClick(View v) {
        boolean showAll = true;
        // Every click needs a loaded order; without one, only the load-failed toast appears.
        // showAll is used only by the goods arrow branch.
        if (mOrder == null) {
            shortToast(R.string.load_failed);
            return;
        }
        switch (v.getId()) {
            case R.id.order_btn_share:
                // oks was configured by setShareParam at the start of updateView, which has
                // already run whenever mOrder is set.
                oks.show(mActivity);
                break;
            case R.id.order_detail_start_locate:
                Address start = new Address();
                start.setAddress(mOrder.getOriaddress());
                start.setLatitude(mOrder.getOrilatitude());
                start.setLongitude(mOrder.getOrilongitude());
                ActivityShowLocation.launch(this, start);
                break;
            case R.id.order_detail_start_call:
                if (!TextUtils.isEmpty(mOrder.getMerphone())) {
                    // ACTION_CALL dials at once rather than opening the dialer, which needs the
                    // CALL_PHONE permission. An empty merchant phone only toasts.
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mOrder.getMerphone())));
                } else {
                    shortToast("未提供电话");
                }
                break;

            case R.id.order_detail_end_locate:
                Address end = new Address();
                end.setAddress(mOrder.getDesaddress());
                end.setLatitude(mOrder.getDeslatitude());
                end.setLongitude(mOrder.getDeslongitude());
                ActivityShowLocation.launch(this, end);
                break;

            case R.id.order_detail_end_call:
                if (!TextUtils.isEmpty(mOrder.getCustphone())) {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mOrder.getCustphone())));
                } else {
                    shortToast("未提供电话");
                }
                break;

            case R.id.order_detail_goods_arrow:  //展开或收起商品列表
                // Flips the adapter's show-all state. The collapse icon shows while everything is
                // listed, and the expand icon shows otherwise.
                showAll = !mAdapter.isShowAll();
                mAdapter.showAll(showAll);
                if (showAll) {
                    mGoodsArrowIv.setImageResource(R.drawable.arrow_collapse);
                } else {
                    mGoodsArrowIv.setImageResource(R.drawable.arrow_expand);
                }
                break;
            case R.id.order_comment_list:  //评论
                Intent intentComment = new Intent(this, ActivityCommitList.class);
                Bundle extras = new Bundle();
                // The merchant id is converted to a string by prefixing an empty string. The
                // overall rate is passed unchanged.
                intentComment.putExtra("MERID",""+mOrder.getMer_now_merid());
                intentComment.putExtra("overallrate",mOrder.getMer_overallrate());
                startActivity(intentComment);
                break;
            case R.id.order_detail_fee_dwoodmoney_layout:  //上传单据（上传物流单）
                // Status 6 or above, or 1 or below, is rejected with a toast, so only statuses 2
                // to 5 reach the upload logic.
                if (mOrder.getStatus() >= 6 || mOrder.getStatus() <= 1) {
                    shortToast("已完成订单不可以修改");
                } else {
                    boolean isIsNeedBackbill   = false; //需要物流单图片
                    boolean isneedWoodBack     = false; //需要木检费草垫费图片
                    boolean isNeedInstallBack = false; //需要安装图片
                    // Each need counts as outstanding only when its flag is 1 and the matching
                    // picture list is null or empty.
                    if (mOrder.getIsneedbackbill() == 1 && (mOrder.getLogisticsvoucherpics() == null || mOrder.getLogisticsvoucherpics().size() <= 0)) {
                        isIsNeedBackbill = true;
                    }
                    if (mOrder.getIsneedwood_result_back() == 1 && (mOrder.getWoodmoneypics() == null || mOrder.getWoodmoneypics().size() <= 0)) {
                        isneedWoodBack = true;
                    }

                    if (mOrder.getIsneedinstall_result_back() == 1 && (mOrder.getInstallpics() == null || mOrder.getInstallpics().size() <= 0)) {
                        isNeedInstallBack = true;
                    }

                    // The editor opens when a logistics or wood receipt is outstanding, or when
                    // install pictures are outstanding at status 3 or above. With nothing
                    // outstanding it still opens for orders with wood money. Otherwise a toast
                    // says whether uploads were already done or never needed. For example: status
                    // 2, install flag 1 without pictures, other flags 0, no wood money gives the
                    // already-uploaded toast.
                    if (!isIsNeedBackbill && !isneedWoodBack  && (!isNeedInstallBack || mOrder.getStatus() < 3)) {
                        if (mOrder.getHaswoodmoney() == 1) {
                            Intent intent = new Intent(this, ActivityeditWoodmoney.class);
                            intent.putExtra("orderid", mOrder.getOrderid());
                            startActivityForResult(intent, ActivityeditWoodmoney.EDIT_WOODMONEY);
                        } else if (mOrder.getIsneedbackbill() == 1 || mOrder.getIsneedwood_result_back() == 1 || mOrder.getIsneedinstall_result_back() == 1) {
                            shortToast("无需再次上传凭证");
                        } else shortToast("无需上传凭证");
                    } else {
                        Intent intent = new Intent(this, ActivityeditWoodmoney.class);
                        intent.putExtra("orderid", mOrder.getOrderid());
                        startActivityForResult(intent, ActivityeditWoodmoney.EDIT_WOODMONEY);
                    }


                }
                break;

            case R.id.order_detail_cancel:  //取消订单
                cancelOrder(mOrder);
                break;

            case R.id.order_detail_action:  //订单操作

                onActionClick();
                break;
        }
    }

    /**
     * Dispatches on mAction's id. updateView makes mActionTv clickable only when mAction is
     * non-null. Ids 2, 3 and 4 first compare owners: an order whose employee id differs from the
     * logged-in user's only toasts, and an order with no employee id passes.
     */
    private void onActionClick() {
        String orderOwnId = mOrder.getEmpid();
        // The logged-in employee id becomes a string by prefixing an empty string, so it can be
        // compared with the order's string employee id.
        String userOwnId = "" + LoginManager.getInst().getUser().getEmployeeId();
        switch (mAction.getId()) {
            //订单没有被接
            case 0:
                showTakeDialog();
                break;
            //订单正在货运中，可以点击送货
            case 2:
                if(mOrder != null && mOrder.getEmpid() != null && !mOrder.getEmpid().equals(userOwnId)){
                    shortToast("你没有该订单的操作权限");
                }else {
                    // Send is held behind a confirm dialog while a required logistics or wood
                    // receipt has no pictures. OK opens the upload editor for a result, and cancel
                    // just closes the dialog. Install pictures are not checked at this step.
                    if(( mOrder.getIsneedbackbill() == 1 && (mOrder.getLogisticsvoucherpics() == null || mOrder.getLogisticsvoucherpics().size() <= 0)) ||
                            (mOrder.getIsneedwood_result_back() == 1&& (mOrder.getWoodmoneypics() == null || mOrder.getWoodmoneypics().size() <= 0)) ) {
                        final Dialog myDialog = new CommonDialog(this, R.style.MyDialog, "温馨提示", "您需要上传凭证，是否现在上传？");
                        myDialog.show();
                        ((CommonDialog) myDialog).setOnCommonDialog(new CommonDialog.IOnCommonDialog() {
                            @Override
                            public void onOkListen() {
                                Intent intent = new Intent(ActivityOrderDetail.this, ActivityeditWoodmoney.class);
                                intent.putExtra("orderid", mOrder.getOrderid());
                                startActivityForResult(intent, ActivityeditWoodmoney.EDIT_WOODMONEY);
                                myDialog.dismiss();
                            }

                            @Override
                            public void onCancelListen() {
                                myDialog.cancel();
                            }
                        });
                    }else {
                        requestSendOk();
                    }
                }
                break;
            //订单正在安装中，可以点击安装
            case 3:
                if(mOrder != null && mOrder.getEmpid() != null && !mOrder.getEmpid().equals(userOwnId)){
                    shortToast("你没有该订单的操作权限");
                }else{
                    // The install step checks only the install pictures before confirming.
                    if( mOrder.getIsneedinstall_result_back() == 1&& (mOrder.getInstallpics() == null || mOrder.getInstallpics().size() <= 0)){
                        final Dialog myDialog = new CommonDialog(this, R.style.MyDialog, "温馨提示", "您需要上传凭证，是否现在上传？");
                        myDialog.show();
                        ((CommonDialog) myDialog).setOnCommonDialog(new CommonDialog.IOnCommonDialog() {
                            @Override
                            public void onOkListen() {
                                Intent intent = new Intent(ActivityOrderDetail.this, ActivityeditWoodmoney.class);
                                intent.putExtra("orderid", mOrder.getOrderid());
                                startActivityForResult(intent, ActivityeditWoodmoney.EDIT_WOODMONEY);
                                myDialog.dismiss();
                            }

                            @Override
                            public void onCancelListen() {
                                myDialog.cancel();
                            }
                        });
                    }else {

                        requestInstallOk();
                    }
                }
                break;
            case 4:
                if(mOrder != null && mOrder.getEmpid() != null && !mOrder.getEmpid().equals(userOwnId)){
                    shortToast("你没有该订单的操作权限");
                }else{
                    // The evaluation screen receives the order id, the merchant phone and the
                    // discounted money as a string.
                    ActivityEvaluate.launch(ActivityOrderDetail.this,mOrder.getOrderid(),mOrder.getMerphone(),""+mOrder.getDdiscountmoney());
                }
                break;

        }
    }

    private void showTakeDialog() {
        // The driver's distance from the order's origin, in whole kilometres, goes into the dialog
        // text, with the install wording for type 1.
        int poinDistanceVal = getDistance(mOrder);
        String distanceStr  = mActivity.getString(mOrder.getOrdertype() == 1? R.string.order_item_my_distance_install:R.string.order_item_my_distance,poinDistanceVal+"(km)");
        float feeallMoney = mOrder.getDdiscountmoney() - mOrder.getWoodmoney() + mOrder.getWoodmoney();
        final Dialog myDialog = new TakeOrderDialog(mActivity, R.style.MyDialog,feeallMoney,mCouponList,"接单提醒", "如有异议请与发货方/司机协商解决，（包括但不仅限于运费）\n\n" + distanceStr );
        myDialog.show();
        ((TakeOrderDialog) myDialog).setOnTakeOrderDialog(new TakeOrderDialog.IOnTakeOrderDialog() {
            @Override
            public void onOkListen(double couponMoney, double couponLimit,String coupnid) {
                // OK takes the order with the chosen voucher id only while an order id is present,
                // and dismisses the dialog in both cases.
                if (mOrder != null && !TextUtils.isEmpty(mOrder.getOrderid()))
                    requestTakeOrder(coupnid);
                else UIHelper.shortToast(mActivity, "下次下手快点哦");
                myDialog.dismiss();
            }
            @Override
            public void onCancelListen() {
            }
        });
    }

    private void requestTakeOrder(String voucherid) {
        User user = LoginManager.getInst().getUser();

        // UserStatus returns a message when the user's status forbids taking orders, and null when
        // taking is allowed. Only null sends the take request.
        String errMessage = UserStatus.takeOrderErrMessage(user.getStatus());
        if (errMessage == null) {
            ServiceOrderImp.take(mOrder,voucherid, new MyCallback());// 点击接单
        } else {
            UIHelper.shortToast(mActivity, errMessage);
        }
    }

    private void requestPeekGoods() {
        ServiceOrderImp.peekGoods(mOrder.getOrderid(), new MyCallback());
    }

    private void requestSendOk() {
        ServiceOrderImp.send(mOrder.getOrderid(), new MyCallback());
    }

    //取消订单
    private void cancelOrder(Order order) {
        ServiceOrderImp.cancelOrder(order.getOrderid(),new cancelCallback() );
    }

    private void requestInstallOk() {
        ServiceOrderImp.install(mOrder.getOrderid(), new MyCallback());
    }

    @Override
    public void onLocateClick(Address address) {
        // PointAdapter calls this and onCallClick for taps on its rows, passing that row's address
        // or phone.
        ActivityShowLocation.launch(this, address);
    }

    @Override
    public void onCallClick(String phone) {
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getFloatExtra("woodmoney", -1) > 0)
            mtext_dwoodmoney.setText(data.getFloatExtra("woodmoney",-1)+"");
    }

    /**
     * Shared by the take, send and install requests. The info text is toasted on every success. On
     * success it writes the returned status into mOrder, redraws at once, reloads from the server
     * and posts EventRefreshMyOrder on the event bus.
     */
    public class MyCallback implements Callback<ResponseT<OrderActionResult>> {
        @Override
        public void success(ResponseT<OrderActionResult> responseBase, Response response) {
            shortToast(responseBase.getInfo());
            if (responseBase.isSucceed()) {
                int status = responseBase.getData().getStatus();
                mOrder.setStatus(status);
                updateView();
                requestOrder(mOrder.getOrderid());
                EventBusManager.post(new EventRefreshMyOrder());

            }
        }

        @Override
        public void failure(RetrofitError error) {
            // Network or conversion failures show a generic error toast and leave mOrder and the
            // view unchanged.
            UIHelper.shortToast(mActivity, R.string.error_failed);
        }
    }

    /**
     * Used only for cancellation. The server info is toasted either way, and the screen closes
     * only when the response reports success.
     */
    public class cancelCallback implements Callback<ResponseT<OrderActionResult>> {
        @Override
        public void success(ResponseT<OrderActionResult> responseBase, Response response) {
            shortToast(responseBase.getInfo());
            if (responseBase.isSucceed()) {
                finish();
            }
        }

        @Override
        public void failure(RetrofitError error) {
            UIHelper.shortToast(mActivity, R.string.error_failed);
        }
    }

    private void startAlarm() {
        MediaPlayer mMediaPlayer = MediaPlayer.create(this, R.raw.knock);
        try {
            mMediaPlayer.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mMediaPlayer.start();
    }

    /**
     * Returns 0 when there is no stored location. Otherwise the result from DistanceUtil is cast
     * to int and divided by 1000 with integer division, so 2500 becomes 2.
     */
    public int getDistance(Order order) {
        int poinDistance = 0;
        if (MainActivityTab.myLocation != null) {
            LatLng bdStart =  new LatLng(order.getOrilatitude(), order.getOrilongitude());
            poinDistance = (int) DistanceUtil.getDistance(new LatLng(MainActivityTab.myLocation.getLatitude(), MainActivityTab.myLocation.getLongitude()), bdStart);
        }
        return poinDistance / 1000;
    }

    private void requestVoucher() {//请求优惠券
        // The list is cleared first, and on a successful response it is replaced by the response's
        // list. A failed request leaves it empty.
        mCouponList.clear();
        ServiceOrderImp.getVouchers(new Callback<ResponseT<List<CouponsInfo>>>() {
            @Override
            public void success(ResponseT<List<CouponsInfo>> listResponseT, Response response) {
                dismissProgressDialog();
                if (listResponseT.isSucceed()) {
                    mCouponList = listResponseT.getData();

                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
            }
        });
    }

    // 初始化sharesdk
    OnekeyShare oks = new OnekeyShare();
    private  String shopurl = "http://www.shop.example/";
    /**
     * Builds the share link from share_url plus the employee id, order id, invitation code and a
     * fixed flag, then configures oks. An exception while building keeps the previous shopurl.
     * This runs on every updateView, re-applying settings to the same oks instance.
     */
    private void setShareParam() {
        String shareCode = LoginManager.getInst().getUser().getInvitationcode();
        try {
            shopurl = getString(R.string.share_url) + "?createid=" + LoginManager.getInst().getUser().getEmployeeId()
                    + "&orderid=" + mOrder.getOrderid()  + "&code="+shareCode+"&empinvites=1";
        } catch (Exception e) {
            e.printStackTrace();
        }

        ShareSDK.initSDK(this);
        oks.setTitle(getString(R.string.share));
        oks.setTitleUrl(shopurl);
        oks.setText("送货神器");
        oks.setUrl(shopurl);
        oks.setComment("送货神器智慧物流平台！分享有奖！分享就送现金代金券！");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(shopurl);

        // A completed share asks the server for a voucher through shareImp. An error or a cancel
        // only shows a toast.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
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
        oks.setShareContentCustomizeCallback(new ActivityOrderDetail.Diycontent());
    }
    /**
     * Sets content per platform. QQ gets a remote image address. WeChat gets a web page share with
     * the icon bitmap. WeChat Moments gets the slogan as its title. Other platforms keep oks's
     * settings. The bitmap is read on every call, whichever platform is chosen.
     */
    class Diycontent implements ShareContentCustomizeCallback {
        @Override
        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
            Bitmap shop = DrawableUtil.readBitmap(mActivity, R.drawable.icon_head);
            if (platform.getName().equals(QQ.NAME)) {
                paramsToShare.setTitle("送货神器");
                paramsToShare.setText("送货神器智慧物流平台！分享有奖！分享就送现金代金券！");
                paramsToShare.setImageUrl("http://image.shop.example/system/icon_head.png");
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
                paramsToShare.setImageUrl("http://image.shop.example/system/icon_head.png");
                paramsToShare.setTitleUrl(shopurl);
                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                paramsToShare.setUrl(shopurl);


            }
        }
    }
    private void shareImp() {
        ServiceOrderImp.shareGetVoucher(mOrder.getOrderid(), new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                // Code 2000 shows the voucher toast. Any other code shows the server's info text.
                // A network failure shows nothing.
                if(responseBase.getCode() == 2000){
                    shortToast("分享成功,获得优惠券");
                }else{
                    shortToast(responseBase.getInfo());
                }
            }
            @Override
            public void failure(RetrofitError error) {
                error.getMessage();
            }
        });
    }
}
