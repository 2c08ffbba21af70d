/*
 * Android service that owns a MyLocationManager and ties its lifetime to the service. Starting the
 * service starts location updates and broadcasts ACTION_SERVICE_STARTED. Binding hands out the
 * manager itself as the IBinder. Destroying the service stops updates and drops the manager.
 */
package dev.sunshine.song.driver.location;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import dev.sunshine.common.util.LogUtil;

public class LocationService extends Service {
    public static final String ACTION_SERVICE_STARTED = "action_service_started";
    private MyLocationManager mLocateManager;

    @Override
    public void onCreate() {
        super.onCreate();
        mLocateManager = new MyLocationManager(this);
        LogUtil.e("onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start request, not only the first, and the broadcast follows each time.
        mLocateManager.start();
        LogUtil.e("onStartCommand");
        sendBroadcast(new Intent(ACTION_SERVICE_STARTED));
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.e("onBind");
        // The manager extends Binder, so in-process clients can cast this result to call its
        // methods.
        return mLocateManager;
    }

    @Override
    public void onDestroy() {
        LogUtil.e("onDestroy");
        // Stopping also clears the registered listeners before the reference is dropped.
        mLocateManager.stop();
        mLocateManager = null;
        super.onDestroy();
    }
}
