/*
 * The main tabbed screen: a TabActivity that hosts ActivityBill, ActivityMyOrders, RobOrder and
 * PersonalCenter and switches between them through a RadioGroup. onCreate builds the tabs,
 * registers with the event bus, starts push registration and a Baidu location client, fetches
 * order counts for the badge, opens the tab named in the launch Intent and registers a broadcast
 * receiver. onDestroy undoes the location, receiver and event-bus registrations. Tab changes come
 * from radio checks, EventWhPage events and the new-message broadcast, and all of them resolve to
 * the same four tab tags and to setColor. The location listener keeps only the latest fix, in the
 * static myLocation.
 */
package dev.sunshine.song.driver.ui.page;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.eventbus.OrderNumRefreshEvent;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.data.model.OrderTypeCountInfo;
import dev.sunshine.song.driver.eventbus.event.EventWhPage;
import dev.sunshine.song.driver.manager.DriverPushManager;
import dev.sunshine.song.driver.retrofit.ServiceOrderImp;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MainActivityTab extends TabActivity {

    /**
     * Index 0-3 of the tab last picked through the radio group. Only checkedChangeListener writes
     * it.
     */
    private int CURRENTVIEW = 0;

    @InjectView(R.id.main_tab_rb1)
    RadioButton rb1;
    @InjectView(R.id.main_tab_rb2)
    RadioButton rb2;
    @InjectView(R.id.main_tab_rb3)
    RadioButton rb3;
    @InjectView(R.id.main_tab_rb4)
    RadioButton rb4;
    @InjectView(R.id.radio_group)
    RadioGroup RG;
    /**
     * Colour ints resolved once in initView; the selected tab's button text gets RED and the
     * others get BLACK.
     */
    private int RED;
    private int BLACK;

    @InjectView(android.R.id.tabhost)
    TabHost tabHost;
    @InjectView(R.id.order_type_count_no_pay)
    TextView orderCountTv;
    /**
     * Intent extra key for the tab index 0-3 to open; read only in onCreate.
     */
    private final static String GOWH_PAGE = "GOWH_PAGE";

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance in the task. The
     * page extra is read only in onCreate.
     */
    public static void launch(Context context, int whpage) {
        Intent intent = new Intent(context, MainActivityTab.class);
        intent.putExtra(GOWH_PAGE, whpage);
        intent.setAction("hwPushIntent");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    //定位模块
    public static BDLocation myLocation = null;
    /**
     * Created in onCreate with the application context. myListener stores each fix into the public
     * static myLocation, which can be read without a reference to this activity.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    private Handler mHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_activity_tab);
        EventBusManager.register(this);
        // Order matters: initView needs the injected rb and RG fields, and tabWhichPage below
        // needs the tabs that initView builds.
        ButterKnife.inject(this);
        initView();


        // 开启推送服务
        DriverPushManager driverPushManager = new DriverPushManager(this, getApplication());
        driverPushManager.registerPush();
        driverPushManager.setPushAlias();

        mHandler = new Handler();
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        initLocation();

        // The request is fire-and-forget; the badge changes only when the response arrives.
        getOrderTypeCount();

        // The page defaults to 0 when the extra is absent. An index outside 0-3 unchecks all four
        // buttons and keeps the tab chosen in initView. The catch only logs, so a failure here
        // does not skip the receiver registration below.
        try {
            int gowhPage = getIntent().getIntExtra(GOWH_PAGE, 0);
            tabWhichPage(gowhPage);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        //注册广播接收者
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(NEW_MESSAGE_ACTION);
        registerReceiver(receiveBroadCast, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in onCreate; myLocation keeps the last fix after the
        // client stops.
        mLocationClient.stop();
        unregisterReceiver(receiveBroadCast);
        EventBusManager.unregister(this);
    }

    public void onEvent(EventWhPage event) {
        // Uses the same 0-3 tab mapping as the launch extra.
        tabWhichPage(event.getWhPage());
    }

    public void onEvent(OrderNumRefreshEvent event) {
        // Unlike getOrderTypeCount, this shows the count without the 99 cap, so 150 displays as
        // 150; zero or less hides the badge.
        if (event.getOrdercount() > 0) {
            orderCountTv.setText(event.getOrdercount() + "");
            orderCountTv.setVisibility(View.VISIBLE);
        } else {
            orderCountTv.setVisibility(View.GONE);
        }
    }

    private void initView() {
        RED = getResources().getColor(R.color.text_red);
        BLACK = getResources().getColor(R.color.black);
        // Replaces the injected TabHost with the activity's own. Tabs are added in index order
        // 0-3, and the tags given here are what every tab switch relies on.
        tabHost = this.getTabHost();

        TabHost.TabSpec spec;
        spec = tabHost.newTabSpec("delivery").setIndicator("DELIVERY").setContent(new Intent(this, ActivityBill.class));
        tabHost.addTab(spec);

        spec = tabHost.newTabSpec("order").setIndicator("ORDER").setContent(new Intent(this, ActivityMyOrders.class));
        tabHost.addTab(spec);

        spec = tabHost.newTabSpec("wait").setIndicator("WAIT").setContent(new Intent(this, RobOrder.class));
        tabHost.addTab(spec);

        spec = tabHost.newTabSpec("personal").setIndicator("personal").setContent(new Intent(this, PersonalCenter.class));
        tabHost.addTab(spec);

        tabHost.setCurrentTab(0);

        RG.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Maps each radio id to a tab tag and an index. An id matching none of the four, such as -1
     * when the group is cleared, keeps the previous CURRENTVIEW and only repaints the colours.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.main_tab_rb1) {
                tabHost.setCurrentTabByTag("delivery");
                CURRENTVIEW = 0;
            } else if (checkedId == R.id.main_tab_rb2) {
                tabHost.setCurrentTabByTag("order");
                CURRENTVIEW = 1;
            } else if (checkedId == R.id.main_tab_rb3) {
                tabHost.setCurrentTabByTag("wait");
                CURRENTVIEW = 2;
            } else if (checkedId == R.id.main_tab_rb4) {
                tabHost.setCurrentTabByTag("personal");
                CURRENTVIEW = 3;
            }
            setColor(CURRENTVIEW);
        }
    };

    /*
    * 改变颜色
    */
    private void setColor(int tabIndex) {
        // All four are reset to black first, so exactly one button is red for indexes 0-3 and any
        // other index leaves every button black.
        rb1.setTextColor(BLACK);
        rb2.setTextColor(BLACK);
        rb3.setTextColor(BLACK);
        rb4.setTextColor(BLACK);

        switch (tabIndex) {
            case 0:
                rb1.setTextColor(RED);
                break;
            case 1:
                rb2.setTextColor(RED);
                break;
            case 2:
                rb3.setTextColor(RED);
                break;
            case 3:
                rb4.setTextColor(RED);
                break;
            default:
                break;
        }
    }

    private void tabWhichPage(int wh) {
        // Checking a button inside RG also notifies checkedChangeListener, which switches to the
        // same tag and colour.
        rb1.setChecked(false);
        rb2.setChecked(false);
        rb3.setChecked(false);
        rb4.setChecked(false);
        switch (wh) {
            case 0:
                rb1.setChecked(true);
                tabHost.setCurrentTabByTag("delivery");
                break;
            case 1:
                rb2.setChecked(true);
                tabHost.setCurrentTabByTag("order");
                break;
            case 2:
                rb3.setChecked(true);
                tabHost.setCurrentTabByTag("wait");
                break;
            case 3:
                rb4.setChecked(true);
                tabHost.setCurrentTabByTag("personal");
                break;
        }
        setColor(wh);
    }

    /**
     * Time of the last back press that showed the exit hint. It is static, so it outlives a single
     * instance within the process.
     */
    private static long exitTime = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A press more than 2000 ms after the recorded time shows the hint and records the new
        // time; a press within 2000 ms finishes and ends the process. For example, presses at
        // 10000 and 11500 exit, while presses at 10000 and 12500 only show the hint twice.
        // Returning true consumes both cases, so the default back handling is skipped.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }


    /*
      * 设置定位参数
      */
    private void initLocation() {

        LocationClientOption option = new LocationClientOption();
        //设置bd09ll：百度经纬度坐标
        option.setCoorType("bd09ll");
        //发起定位请求的间隔，单位ms
        int span = 1000;
        option.setScanSpan(span);
        //需要地址信息
        option.setIsNeedAddress(true);
        //使用gps
        option.setOpenGps(true);
        //当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);

        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);

        mLocationClient.setLocOption(option);
        // Starts periodic requests every span ms; onDestroy calls stop() to end them.
        mLocationClient.start();
    }

    /**
     * A non-static receiver registered in onCreate and unregistered in onDestroy, so it only hears
     * NEW_MESSAGE_ACTION while this activity exists.
     */
    public class ReceiveBroadCast extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (NEW_MESSAGE_ACTION.equals(action)) {
                tabWhichPage(2);//跳转至等待订单页
            }
        }
    }
    /**
     * An instance field initialised at construction, so it already holds its value when onCreate
     * builds the filter.
     */
    String NEW_MESSAGE_ACTION = "roster.newmessage";//发送新消息的广播name
    private ReceiveBroadCast receiveBroadCast;//广播接受者

    private void getOrderTypeCount() {
        // Sums the four status counts and caps the displayed text at "99"; for example,
        // 40+30+20+15 = 105 shows 99. A failed call or a result that is not succeeded leaves the
        // badge unchanged.
        ServiceOrderImp.orderTypeCount(new Callback<ResponseT<OrderTypeCountInfo>>() {
            @Override
            public void success(ResponseT<OrderTypeCountInfo> result, Response response) {
                if (result.isSucceed()) {
                    OrderTypeCountInfo countInfo = result.getData();
                    int allCount = countInfo.getPickcount() + countInfo.getDistributioncount() + countInfo.getToinstallcount() + countInfo.getSurecount();
                    if (allCount > 0) {
                        orderCountTv.setText(allCount > 99 ? "99" : allCount + "");
                        orderCountTv.setVisibility(View.VISIBLE);
                    } else {
                        orderCountTv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * 定位监听
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Runs for each fix the client delivers. Each new fix replaces the previous one, and
            // nothing else is done with it here.
            myLocation = location;
        }

    }


}
