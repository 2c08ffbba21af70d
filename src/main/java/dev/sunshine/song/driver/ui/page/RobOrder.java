/*
 * Shows orders available to grab in a list, with a radio group that switches the filter and a
 * button that opens the map view. The list is rebuilt from what OrderManager holds whenever an
 * OrderRefreshEvent arrives. Order requests go out from onCreate, onResume and filter changes.
 * Vouchers are fetched on resume and after an EventRobOk. A Baidu location client updates
 * myLocation about once a second between onCreate and onDestroy.
 */
package dev.sunshine.song.driver.ui.page;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.model.OtherOrder;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.data.event.OrderRefreshEvent;
import dev.sunshine.song.driver.data.model.CouponsInfo;
import dev.sunshine.song.driver.eventbus.event.EventRobOk;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.manager.OrderManager;
import dev.sunshine.song.driver.retrofit.ServiceOrderImp;
import dev.sunshine.song.driver.ui.adapter.OrderAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RobOrder extends AActivityBase {
    @InjectView(R.id.list_lv)
    ListView mListView;
    @InjectView(R.id.main_title_mode_iv)
    ImageView mModeIv;
    @InjectView(R.id.order_rb_all)
    RadioButton rbAll;
    @InjectView(R.id.order_rb_ping)
    RadioButton rbPing;
    @InjectView(R.id.order_radio_group)
    RadioGroup rgRobOrder;

    /**
     * Created in onCreate with the application context, started in initLocation and stopped in
     * onDestroy.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    private Handler mHandler;
    private OrderAdapter mAdapter;
    private BDLocation myLocation = null;
    private List<CouponsInfo> couponList = new ArrayList<>(); //所有的现金卷
    /**
     * Display-mode key passed to the adapter when it is built and on every setData call.
     */
    private final static String isShowType = "ONLY_CRAD";
    private boolean isFirstLoction = true;
    private Boolean isShowUserInfo = false;                  //是否显示用户信息
    /**
     * Sent with every order request. It stays "-1" until the radio group sets "0" for rbAll or "1"
     * for rbPing.
     */
    private String order_combine = "-1";    //订单筛选条件，默认-1


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状体栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        mHandler = new Handler();
        // The listener is registered before initLocation starts the client, so the first fix
        // reaches it.
        mLocationClient = new LocationClient(this.getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        initView();
        // Registering after initView means no event reaches the handlers before mAdapter is set.
        EventBusManager.register(this);
    }

    @Override
    protected void onDestroy() {
        // Stopping the client and unregistering end location updates and event delivery once the
        // page is gone.
        super.onDestroy();
        mLocationClient.stop();
        EventBusManager.unregister(this);
    }

    /*****
     * 抢单的订单刷新
     *
     * @param event
     */
    public void onEventMainThread(OrderRefreshEvent event) {
        // Uses the main order list when it has at least one entry and falls back to the
        // other-order list otherwise, with the extra true flag for that kind. Either way the
        // loading dialog is closed.
        List<Order> orders = OrderManager.getInst().getOrders();
        List<OtherOrder> otherOrders = OrderManager.getInst().getmOtherOrders();
        if (orders != null && orders.size() >= 1) {
            mAdapter.setData(orders, false, isShowType);
        } else {
            mAdapter.setData(otherOrders, false, true, isShowType);
        }
        mAdapter.notifyDataSetChanged();
        dismissProgressDialog();
    }

    /*******
     * 抢单成功回调，刷新现金券界面
     *
     * @param robOk
     */
    public void onEventBackgroundThread(EventRobOk robOk) {

        // By the EventBus method-name convention this runs on a background thread. The voucher
        // request is asynchronous, so that thread is not held.
        requestVoucher();
    }


    private void initView() {
        setContentView(R.layout.rob_order);
        ButterKnife.inject(this);
        mAdapter = new OrderAdapter(this, isShowType);
        mListView.setAdapter(mAdapter);
        // This loading dialog is closed by the first order refresh event or voucher callback that
        // arrives.
        showProgressDialog(R.string.loading, true);
        //第一次请求抢单数据
        firstRequst();
        initLocation();
        mModeIv.setOnClickListener(new View.OnClickListener() {
            @Override //切换到地图模式
            public void onClick(View v) {
                startActivity(new Intent(RobOrder.this, RobOrderMap.class));
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter may hold Order or OtherOrder items, depending on which list
                // onEventMainThread passed, so the id is read according to the item's type.
                Object item = mAdapter.getItem(position);
                String orderid = item instanceof OtherOrder ? ((OtherOrder) item).getOrderid() : ((Order) item).getOrderid();
                ActivityOrderDetail.launch(mActivity, orderid, isShowUserInfo);
            }
        });
        //切换订单筛选
        rgRobOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both buttons are reset to the dark colour and only the checked one turns red. A
                // checkedId that matches neither leaves order_combine unchanged, but the refresh
                // still runs.
                int redColor = getResources().getColor(R.color.text_red);
                int blackColor = getResources().getColor(R.color.text_heavy);
                rbAll.setTextColor(blackColor);
                rbPing.setTextColor(blackColor);
                if (checkedId == rbAll.getId()) {
                    order_combine = "0";
                    rbAll.setTextColor(redColor);
                } else if (checkedId == rbPing.getId()) {
                    order_combine = "1";
                    rbPing.setTextColor(redColor);
                }
                showProgressDialog(R.string.loading, true);
                OrderManager.getInst().refresh(order_combine);  //重新刷新订单信息
            }
        });
    }

    //初始化百度地图定位
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        //可选，默认gcj02，设置返回的定位结果坐标系
        int span = 1000;
        // Asks for a fix every 1000 ms; results reach MyLocationListener once the client is
        // started.
        option.setScanSpan(span);
        //可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);
        //可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);
        //可选，默认false,设置是否使用gps
        option.setLocationNotify(true);
        //可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
        option.setIgnoreKillProcess(false);
        //可选，默认true，定位SDK内部是一个service，并放到了独立进程。
        option.SetIgnoreCacheException(false);
        //可选，默认false，设置是否收集CRASH信息，默认收集
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    //第一次请求抢单数据
    private void firstRequst() {
        // Fixed longitude and latitude bounds, passed in the order request expects. order_combine
        // is still "-1" here, because this runs from onCreate.
        double swlongitude = 105.151833;
        double nelatitude = 32.080162;
        double nelongitude = 102.998581;
        double swlatitude = 29.1473045;
        OrderManager.getInst().request(swlongitude, nelatitude, nelongitude, swlatitude, order_combine);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A user type of -1 only triggers a reminder toast; the refresh and voucher request still
        // go ahead.
        if (LoginManager.getInst().getUser().getType() == -1) {  //上传驾驶证未通过审核
            shortToast("请上传身份审核资料");
        }
        // Each return to the page refreshes orders with the current filter, so a filter chosen
        // earlier stays in effect.
        OrderManager.getInst().refresh(order_combine);
        requestVoucher();
    }

    /********
     * 查询用户的所有代金券
     */
    private void requestVoucher() {
        // The list is emptied before the request and replaced with the response data on success.
        // An empty result or a failure is not passed to the adapter.
        couponList.clear();
        ServiceOrderImp.getVouchers(new Callback<ResponseT<List<CouponsInfo>>>() {
            @Override
            public void success(ResponseT<List<CouponsInfo>> listResponseT, Response response) {
                // Both callbacks close the progress dialog, whether the request succeeded or
                // failed.
                dismissProgressDialog();
                if (listResponseT.isSucceed()) {
                    couponList = listResponseT.getData();
                    if (couponList.isEmpty()) ;
                    else if (mAdapter != null) mAdapter.setmCouponList(couponList);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 实现实位回调监听
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Keeps only the latest fix; each callback overwrites the one before.
            myLocation = location;
        }
    }

}
