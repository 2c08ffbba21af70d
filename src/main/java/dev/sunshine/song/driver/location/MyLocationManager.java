/*
 * Periodic location tracking through the Baidu LocationClient, exposed to bound clients as a
 * Binder. The client is configured once in the constructor and is started and stopped by
 * LocationService. Each fix is stored as the latest location, broadcast as an Intent extra, and
 * sent to the server when a user is logged in. It is then handed to every registered
 * LocationListener. Listeners live in a list shared between addListener, removeListener, stop and
 * the fix callback.
 */
package dev.sunshine.song.driver.location;

import android.content.Intent;
import android.os.Binder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import dev.sunshine.common.http.service.ServiceCommonImp;
import dev.sunshine.common.util.LogUtil;
import dev.sunshine.song.driver.manager.LoginManager;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyLocationManager extends Binder {
    public static final String KEY_LOCATION    = "key_location";
    public static final String BROADCAST_GET_LOCATION    = "broadcast_get_location";
    private BDLocation mLocation;
    private LocationClient mLocClient;
    private MyLocationListener myListener = new MyLocationListener();
    private ArrayList<LocationListener> mListeners = new ArrayList<>();
    private final LocationService mService;

    public MyLocationManager(LocationService LocateService) {
        mService = LocateService;
        mLocClient = new LocationClient(LocateService);
        // 注册监听函数
        mLocClient.registerLocationListener(myListener);
        // 定位初始化
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix about every 1000 ms, so onReceiveLocation fires repeatedly rather than
        // once.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
    }

    void start() {
        mLocClient.start();
    }

    void stop() {
        mLocClient.stop();
        mListeners.clear();
    }

    /**
     * Null until the first fix arrives, then the most recent one.
     */
    public BDLocation getLocation() {
        return mLocation;
    }

    /**
     * Duplicates are ignored, so a listener added twice is notified once and one removeListener
     * call detaches it.
     */
    public void addListener(LocationListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(LocationListener listener) {
        mListeners.remove(listener);
    }

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // The stored fix is updated before reportLocation runs, because that method reads
            // mLocation rather than the parameter.
            mLocation = location;
            LogUtil.e("onReceiveLocation:" + location.getLatitude() + "," + location.getLongitude());
            mService.sendBroadcast(new Intent(BROADCAST_GET_LOCATION).putExtra(KEY_LOCATION, location));
            // Server reporting happens only while logged in; broadcast and listeners receive the
            // fix either way.
            if (LoginManager.getInst().isLogin()) {
                reportLocation();
            }
            // Iterating over a copy lets a listener add or remove listeners inside onLocate
            // without disturbing this loop.
            for (LocationListener listener : new ArrayList<>(mListeners)) {
                listener.onLocate(location);
            }
        }
    }

    /**
     * Sends the stored latitude and longitude as strings with the user's employee id; the callback
     * ignores both success and failure.
     */
    private void reportLocation() {
        ServiceCommonImp.updateGps(LoginManager.getInst().getUser().getEmployeeId(),
                                   String.valueOf(mLocation.getLatitude()),
                                   String.valueOf(mLocation.getLongitude()),
                                   new Callback() {
                                       @Override
                                       public void success(Object o, Response response) {

                                       }

                                       @Override
                                       public void failure(RetrofitError retrofitError) {

                                       }
                                   }
        );
    }
}
