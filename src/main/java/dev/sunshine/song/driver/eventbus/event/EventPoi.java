/*
 * Wraps a reverse geocode result for the event bus; GeoUtil posts one for each reverse result it
 * receives.
 */
package dev.sunshine.song.driver.eventbus.event;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public class EventPoi {
    private ReverseGeoCodeResult mResult;

    public EventPoi(ReverseGeoCodeResult result) {
        mResult = result;
    }

    public ReverseGeoCodeResult getResult() {
        return mResult;
    }
}
