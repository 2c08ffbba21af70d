/*
 * Lets the user pick an address by panning a Baidu map: when the map stops moving, its center goes
 * to GeoUtil for reverse geocoding, and each EventPoi reply on the main thread fills mLocation and
 * the address label. The map starts at the Address passed under EXTRA_ADDRESS, otherwise at the
 * device's own position, read from MyLocationManager or awaited through a one-shot broadcast.
 * Tapping the info panel returns mLocation under extra_result with RESULT_OK, or closes without a
 * result when no address is known.
 */
package dev.sunshine.song.driver.ui.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.model.Address;
import dev.sunshine.common.util.LogUtil;
import dev.sunshine.song.driver.MyApplication;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.eventbus.event.EventPoi;
import dev.sunshine.song.driver.location.GeoUtil;
import dev.sunshine.song.driver.location.MyLocationManager;

public class ActivityChooseLocation extends AActivityBase implements View.OnClickListener{

    /**
     * Intent key for an optional starting Address; when present it centers the map and stops the
     * first location fix from moving it.
     */
    public static final String EXTRA_ADDRESS = "extra_address";

    @InjectView(R.id.map_map)
    MapView mMapView;

    @InjectView(R.id.map_info)
    LinearLayout mInfoLayout;
    @InjectView(R.id.map_address)
    TextView mAddressTv;

    private BaiduMap mBaiduMap;
    /**
     * The picked address; null until one is passed in or a reverse geocode succeeds, and it is
     * what the info panel returns.
     */
    private Address mLocation;
    /**
     * Non-null only while waiting for a location broadcast, which lets unregisterReceiver
     * unregister at most once.
     */
    private BroadcastReceiver mReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_location);
        ButterKnife.inject(this);

        EventBusManager.register(this);

        mInfoLayout.setOnClickListener(this);

        mLocation = (Address)getIntent().getParcelableExtra(EXTRA_ADDRESS);

        initMap();

        //获取定位，没有则注册广播等待定位结果
        getLocationOrRegisterReceiver();
    }
    @Override
    public void onPause(){
        // The MapView is told of pause and resume so the map follows the activity's lifecycle.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume(){
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy(){
        // The receiver and the event-bus subscription are dropped before the map is destroyed, so
        // no late location or EventPoi reaches it.
        unregisterReceiver();
        EventBusManager.unregister(this);
        //关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // With the view nulled, onReceiveLocation's mMapView check skips any location that still
        // arrives.
        mMapView = null;
        super.onDestroy();
    }

    /**
     * Handles reverse-geocode replies on the main thread; requestPoi is called both after each map
     * move and on the first fix when no address was given.
     */
    public void onEventMainThread(EventPoi eventPoi) {
        ReverseGeoCodeResult result = eventPoi.getResult();
        // A missing or failed result keeps the previous mLocation but shows get_address_fail, so
        // the label and the returned address can then differ.
        if(result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            // An existing mLocation is overwritten field by field; a new Address is made only when
            // none exists yet.
            if(mLocation == null){
                mLocation = new Address();
            }
            mLocation.setLongitude(result.getLocation().longitude);
            mLocation.setLatitude(result.getLocation().latitude);
            mLocation.setAddress(result.getAddress());
            mAddressTv.setText(result.getAddress());
        }else {
            mAddressTv.setText(R.string.get_address_fail);
        }
    }

    private void initMap() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMapStatusChangeListener(mMapStatusChangeListener);

        // Zoom level 16 is set only for a passed-in address; the move to the device position keeps
        // the current zoom.
        if(mLocation != null) {
            mAddressTv.setText(mLocation.getAddress());
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()), 16);
            mBaiduMap.animateMapStatus(u);
        }
    }

    private BaiduMap.OnMapStatusChangeListener mMapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
            // The label says getting_address for the whole move; the center is geocoded only when
            // the move finishes.
            mAddressTv.setText(R.string.getting_address);
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // The center of the visible bounds is the picked point, so every pan or zoom triggers
            // a new reverse geocode.
            LatLng latLng = mapStatus.bound.getCenter() ;
            GeoUtil.getInst().requestPoi(latLng);
        }
    };

    private void registerReceiver(){

        mReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without a location is logged and the receiver stays registered for
                // the next one.
                BDLocation location=intent.getParcelableExtra("key_location");
                if(location == null){
                    LogUtil.e("onLocate: location == null");
                }else{
                    LogUtil.e("onLocate:" + location.getLongitude() + "," + location.getLatitude());
                    //收到就注销广播
                    unregisterReceiver();
                    onReceiveLocation(location);
                }
            }
        };

        // Waits for the broadcast_get_location action, whose location is read from the
        // key_location extra.
        IntentFilter filter = new IntentFilter("broadcast_get_location");
        registerReceiver(mReceiver, filter);

    }

    private void unregisterReceiver(){
        if(mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    private void getLocationOrRegisterReceiver(){
        //已有定位则直接使用，否则注册广播等待定位
        MyLocationManager mLocateManager = MyApplication.getLocateManager();
        // Falls back to the broadcast both when there is no location manager and when it has no
        // fix yet.
        if(mLocateManager != null){
            BDLocation location = mLocateManager.getLocation();
            if(location != null){
                onReceiveLocation(location);
            }else {
                registerReceiver();
            }
        }else {
            registerReceiver();
        }
    }

    private void onReceiveLocation(BDLocation location){

        if(location != null){
            LogUtil.e("onLocate:"+location.getLongitude()+","+location.getLatitude());
            // The own-position marker is always updated, but the map is only moved when no address
            // has been picked.
            if(mMapView != null) {
                // 构造定位数据
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(location.getDirection()).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                // 设置定位数据
                mBaiduMap.setMyLocationData(locData);


                // Without a picked address the fix itself is reverse-geocoded, so its address
                // fills the label before the user pans.
                if(mLocation == null){
                    LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                    GeoUtil.getInst().requestPoi(ll);

                    //尚未选定地址时才移动地图到定位点
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                    mBaiduMap.animateMapStatus(u);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.map_info:
                // With no address yet, finish runs without setResult, so the caller receives the
                // default RESULT_CANCELED.
                if(mLocation != null){
                    Intent intent = new Intent();
                    intent.putExtra("extra_result", mLocation);
                    setResult(RESULT_OK,intent);
                }
                finish();
                break;
        }
    }
}
