/*
 * Map screen that shows open orders as pins on a Baidu map centred on the driver. onCreate injects
 * the views, sets a zoom of 14 and a status listener, then takes a cached location or registers
 * for the first fix. onLocate centres the map and, 300 ms later, refresh asks OrderManager for
 * orders in the visible bounds widened by 0.2 degrees; every finished map move also calls refresh.
 * When an OrderRefreshEvent arrives, initOverlay redraws all pins from OrderManager's list, and
 * tapping a pin opens an info window that launches the order detail. onDestroy has to cut off
 * events, the location listener and pending callbacks before it destroys the map.
 */
package dev.sunshine.song.driver.ui.page;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.util.LogUtil;
import dev.sunshine.common.util.PixelUtil;
import dev.sunshine.common.util.UIHelper;
import dev.sunshine.song.driver.MyApplication;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.data.event.BindLocationServiceEvent;
import dev.sunshine.song.driver.data.event.OrderRefreshEvent;
import dev.sunshine.song.driver.location.LocationListener;
import dev.sunshine.song.driver.location.MyLocationManager;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.manager.OrderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图模式
 */
public class RobOrderMap extends Activity implements View.OnClickListener, LocationListener {

    @InjectView(R.id.map_map)
    MapView mMapView;

    @InjectView(R.id.btn_mylocation)
    ImageButton btn_location;

    @InjectView(R.id.showcar_check)
    CheckBox showcar_check;


    /**
     * Set in initView from mMapView, so every method that uses it needs initView to have run
     * first.
     */
    private BaiduMap mBaiduMap;
    /**
     * One icon shared by every pin that initOverlay draws.
     */
    private BitmapDescriptor mPin = BitmapDescriptorFactory.fromResource(R.drawable.map_pin);

    /**
     * Runs the delayed refresh posted by onLocate; onDestroy clears it so the refresh cannot run
     * after the map is gone.
     */
    private Handler mHandler;
    /**
     * After getLocationOrRegisterListener returns, this is non-null only while the activity is
     * registered as a location listener, which lets unregisterLocationListener be called more than
     * once.
     */
    private MyLocationManager mLocateManager;
    /**
     * Null until the first OrderRefreshEvent; initOverlay draws no pins while it is null.
     */
    private List<Order> mOrders;
    /**
     * Pins currently on the map, kept so initOverlay can remove them before it draws the new set.
     */
    private List<Overlay> mOverlays = new ArrayList<Overlay>();

    /**
     * Created on first use and reused, with the message and cancelability updated on each call.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Same as this, set in onCreate; the dialog, toast and inflater calls all use it.
     */
    private Activity mActivity;

    // 在主线程显示消息中的文字
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String message = (String) msg.obj;
            showmessage(message);
        }
    };


    /**
     * Does nothing for a null or empty message; on API 11 and up the dialog uses the Holo light
     * theme.
     */
    public void showProgressDialog(String message, boolean cancelAble) {
        if (!TextUtils.isEmpty(message)) {

            if (mProgressDialog == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    mProgressDialog = new ProgressDialog(mActivity,
                            ProgressDialog.THEME_HOLO_LIGHT);
                } else {
                    mProgressDialog = new ProgressDialog(mActivity);
                }
                mProgressDialog.setCanceledOnTouchOutside(false);
            }

            mProgressDialog.setMessage(message);
            mProgressDialog.setCancelable(cancelAble);

            mProgressDialog.show();


        }

    }
    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void showmessage(String message){
        UIHelper.shortToast(mActivity,message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because injection looks the views up in it.
        setContentView(R.layout.fragment_main_map);
        mActivity = this;

        initView();

        // Must exist before getLocationOrRegisterListener, which can call onLocate at once, and
        // onLocate posts to this handler.
        mHandler = new Handler();

        // 注册定位
        getLocationOrRegisterListener();

        // From here on, the two onEvent methods receive bus events until onDestroy unregisters
        // them.
        EventBusManager.register(this);
    }

    @Override
    public void onPause() {
        // The Baidu MapView has to be told about the activity's pause and resume.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The event and location callbacks and a pending refresh are cut off before the map is
        // destroyed. mMapView is then nulled, which onLocate checks.
        EventBusManager.unregister(this);
        unregisterLocationListener();
        mHandler.removeCallbacksAndMessages(null);


        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    /**
     * Retries getting a location once the location service is bound, for the case where the
     * manager was null in onCreate.
     */
    public void onEvent(BindLocationServiceEvent event) {
        getLocationOrRegisterListener();
    }

    /**
     * Replaces the whole order list and redraws every pin from it.
     */
    public void onEvent(OrderRefreshEvent event) {
        mOrders = OrderManager.getInst().getOrders();
        initOverlay();
    }

    private void initView() {

       // Must run before mMapView is used below.
       ButterKnife.inject(this);

        // 地图初始化
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // The status listener set after this calls refresh whenever a map change finishes.
        MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(14);
        mBaiduMap.animateMapStatus(u);
        mBaiduMap.setOnMapStatusChangeListener(mMapStatusChangeListener);
        // mOrders is still null here, so this only clears pins and hides any info window.
        initOverlay();
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");

        btn_location.setOnClickListener(this);
        // Checked means the driver has stopped taking orders. Unchecking is refused while the
        // user's status is not 3: the box is checked again, which fires this listener a second
        // time with isChecked true and shows the stop toast as well.
        showcar_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String empTag="emp"+LoginManager.getInst().getUser().getPhone();
                if (isChecked){
                    UIHelper.shortToast(mActivity,"您已收车，不再接受订单消息！");
                }else {
                    if (LoginManager.getInst().getUser().getStatus() != 3) {
                        UIHelper.shortToast(mActivity,"您的身份审核还未通过！");
                        showcar_check.setChecked(true);
                        return;

                    }

                }

            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.nav_money:
                Intent intent =new Intent(mActivity,ActivityLogin.class);
                startActivity(intent);
                break;
            case R.id.btn_mylocation:
                // Recentres on the app-wide manager's last location and does nothing when there is
                // no manager or no location yet.
                MyLocationManager manager = MyApplication.getLocateManager();
                BDLocation myLocation = manager != null ? manager.getLocation() : null;
                if (myLocation != null) {
                    Location(myLocation);
                }
                break;
        }
    }

    /**
     * Removes every old pin, then places one pin per order. The pin goes at the destination for
     * ordertype 1 and at the origin for any other type, and only when the order's status is 1 and
     * both coordinates are non-zero. For example, a type 1 order with status 1 and destination
     * latitude 0 gets no pin. Each pin carries its Order in a Bundle under "order" for the click
     * listener, and that listener is set again on every call where mOrders is non-null.
     */
    public void initOverlay() {
        mBaiduMap.hideInfoWindow();
        // Pins are taken from the front until the list is empty, so it starts empty before the new
        // pins are added.
        while (!mOverlays.isEmpty()) {
            Overlay overlay = mOverlays.remove(0);
            overlay.remove();
        }
        if (mOrders != null ) {
            for (final Order order : mOrders) {
                double lat = 0;
                double lon = 0;
             if (order.getOrdertype()==1){
                 lat = order.getDeslatitude();
                 lon = order.getDeslongitude();
             }else {
                    lat = order.getOrilatitude();
                    lon = order.getOrilongitude();
             }
                // A coordinate of exactly 0 is taken to mean the order has no location.
                if (lat != 0 && lon != 0&&order.getStatus()==1) {
                    LatLng ll = new LatLng(lat, lon);
                    MarkerOptions markerOptions = new MarkerOptions();
                    Bundle bundle = new Bundle(); // 用于存储JavaBean数据
                    bundle.putParcelable("order", order);
                    markerOptions.extraInfo(bundle);
                    OverlayOptions oo = markerOptions.position(ll).icon(mPin).zIndex(9).draggable(true);
                    Overlay newOverlay = mBaiduMap.addOverlay(oo);
                    mOverlays.add(newOverlay);
                }
            }
            mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                /**
                 * 地图 Marker 覆盖物点击事件监听函数
                 * @param marker 被点击的 marker
                 */
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Reads back the Order parcelled under "order" when the pin was drawn.
                    final Order order  =marker.getExtraInfo().getParcelable("order");
                    View infoView = LayoutInflater.from(mActivity).inflate(R.layout.vw_map_info, null);
                    TextView moneyTv = (TextView) infoView.findViewById(R.id.map_info_money);
                    moneyTv.setText(mActivity.getString(R.string.fee_num_unit, order.getDMoney()));
                    TextView TypeTv = (TextView) infoView.findViewById(R.id.map_info_type);
                    TypeTv.setText(order.getOrdertypename());
                    // The window is drawn from the inflated view at the pin's position with a y
                    // offset of minus 20 dp. Tapping it opens ActivityOrderDetail for this order's
                    // id with false as the last argument.
                    mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(infoView), marker.getPosition(), -PixelUtil.dp2px(20), new InfoWindow.OnInfoWindowClickListener() {
                        @Override
                        public void onInfoWindowClick() {
                            ActivityOrderDetail.launch(mActivity, order.getOrderid(),false);
                        }
                    });
                    mBaiduMap.showInfoWindow(mInfoWindow);
                    // Returning true marks the marker click as handled.
                    return true;
                }
            });
        }
    }

    /**
     * Holds the last info window shown; initOverlay hides it before it redraws.
     */
    private InfoWindow mInfoWindow;
    private BaiduMap.OnMapStatusChangeListener mMapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // Only the finish callback fetches, so a drag or animation sends one request when it
            // stops, not one per frame.
            refresh();
        }
    };

    /**
     * Widens the visible bounds by 0.2 degrees on every side and requests orders for that box. For
     * example, sw (39.8, 116.2) and ne (40.0, 116.5) request sw longitude 116.0, ne latitude 40.2,
     * ne longitude 116.7 and sw latitude 39.6. The arguments go in longitude, latitude, longitude,
     * latitude order.
     */
    private void refresh() {
        LatLngBounds bound = mBaiduMap.getMapStatus().bound;
        LatLng ne = bound.northeast;
        LatLng sw = bound.southwest;
        double addLon = 0.2;
        double addLat = 0.2;
        double swlongitude = sw.longitude - addLon;
        double nelatitude = ne.latitude + addLat;
        double nelongitude = ne.longitude + addLon;
        double swlatitude = sw.latitude - addLat;


        OrderManager.getInst().request(swlongitude, nelatitude, nelongitude, swlatitude, "0");
    }

    @Override
    public void onLocate(BDLocation location) {
        // Acts only on the first non-null fix, because it unregisters at once so later fixes do
        // not move the map again.
        if (location != null) {
            LogUtil.e("onLocate:" + location.getLongitude() + "," + location.getLatitude());
            unregisterLocationListener();
            // mMapView is null after onDestroy, so a late callback does nothing.
            if (mMapView != null) {
                Location(location);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                }, 300);
            }
        }
    }

    /**
     * Sets the my-location marker from the fix's radius and direction, then animates the centre to
     * it. The zoom is left unchanged.
     */
    private void Location(BDLocation location) {
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder().
                // 此处设置开发者获取到的方向信息，顺时针0-360
                        accuracy(location.getRadius()).
                direction(location.getDirection()).
                latitude(location.getLatitude()).
                longitude(location.getLongitude()).
                build();
        // 设置定位数据
        mBaiduMap.setMyLocationData(locData);

        //构造地理坐标
        LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());//设置中心点
        //使用newLatLng方法移动视角，只能修改中心点坐标，如果想放大缩小视角，可以使用zoomTo或zoomBy的方式来调整地图大小。
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
        mBaiduMap.animateMapStatus(u);
    }

    /**
     * When there is no manager, nothing happens until a BindLocationServiceEvent calls this again.
     * A cached location is used at once; otherwise the activity registers and waits for onLocate.
     */
    private void getLocationOrRegisterListener(){
        mLocateManager = MyApplication.getLocateManager();
        if (mLocateManager != null) {
            BDLocation location = mLocateManager.getLocation();
            if (location != null) {
                onLocate(location);
                // onLocate has already nulled this through unregisterLocationListener; setting it
                // again keeps the field null either way.
                mLocateManager = null;
            } else {
                mLocateManager.addListener(this);
            }
        }
    }

    /**
     * Calling it again does nothing, because the field is nulled after the first removal.
     */
    private void unregisterLocationListener(){
        if (mLocateManager != null) {
            mLocateManager.removeListener(this);
            mLocateManager = null;
        }
    }



}
