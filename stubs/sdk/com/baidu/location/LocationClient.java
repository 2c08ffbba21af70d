// Stand-in for the Baidu location SDK's LocationClient (not served by any registry): while started, passes the fixes of
// Android's LocationManager (network, and GPS when the option asks for it) to its listeners on the main looper,
// beginning with the newest last-known fix.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final LocationManager mManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;
    private final LocationListener mUpdates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    public LocationClient(Context context) {
        mManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    /** A provider that is missing or not permitted gives no fixes. */
    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        Location last = null;
        List<String> providers = new ArrayList<String>();
        providers.add(LocationManager.NETWORK_PROVIDER);
        if (mOption.mOpenGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        for (String provider : providers) {
            try {
                mManager.requestLocationUpdates(provider, mOption.mScanSpan, 0, mUpdates, Looper.getMainLooper());
                Location known = mManager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no such provider or no permission for it
            }
        }
        if (last != null) {
            final Location fix = last;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(fix);
                }
            });
        }
    }

    public void stop() {
        mStarted = false;
        mManager.removeUpdates(mUpdates);
    }

    private void deliver(Location location) {
        if (!mStarted) {
            return;
        }
        BDLocation fix = new BDLocation(location);
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners)) {
            listener.onReceiveLocation(fix);
        }
    }
}
