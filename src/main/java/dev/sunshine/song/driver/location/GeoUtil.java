/*
 * Reverse geocoding of map coordinates through one shared Baidu GeoCoder, with results delivered
 * over the event bus. requestPoi starts the lookup on a new background thread. The coder's
 * listener then wraps each reverse result in EventPoi and posts it, so callers subscribe for
 * EventPoi rather than waiting for a return value. Forward geocode results are only logged.
 */
package dev.sunshine.song.driver.location;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.util.LogUtil;
import dev.sunshine.song.driver.eventbus.event.EventPoi;

public class GeoUtil {
    /**
     * Eager singleton, so the GeoCoder is created and wired when the class is first loaded.
     */
    private static GeoUtil sInst = new GeoUtil();
    private final GeoCoder mGeoCoder;

    /**
     * Field initializers run before the constructor body whatever their textual position, so
     * mGeoListener is already set when it is registered here.
     */
    private GeoUtil() {
        LogUtil.e("new mGeoCoder---------------------------------;");
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(mGeoListener);
    }

    private OnGetGeoCoderResultListener mGeoListener = new OnGetGeoCoderResultListener() {
        public void onGetGeoCodeResult(GeoCodeResult result) {
            LogUtil.e("onGetGeoCodeResult");
        }

        // The result is posted as received, without checking its error state, so subscribers must
        // check it themselves.
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            LogUtil.e("onGetReverseGeoCodeResult");
            EventBusManager.post(new EventPoi(result));
        }
    };

    public static GeoUtil getInst() {
        return sInst;
    }

    /**
     * Only writes a log line.
     */
    public void destroy() {
        LogUtil.e("mGeoCoder.destroy()------------------------------;");
    }

    /**
     * Returns at once; the location is captured final for the thread, and the answer arrives later
     * as an EventPoi.
     */
    public void requestPoi(final LatLng latLng) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ReverseGeoCodeOption option = new ReverseGeoCodeOption();
                option.location(latLng);
                LogUtil.e("  mGeoCoder.reverseGeoCode(option)--------------------------------;");
                mGeoCoder.reverseGeoCode(option);
            }
        }).start();
    }
}
