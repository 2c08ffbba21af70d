package dev.sunshine.song.driver.location;

import com.baidu.location.BDLocation;

/**
 * Implemented by code that registers through MyLocationManager.addListener.
 */
public interface LocationListener {
    public void onLocate(BDLocation location);
}
