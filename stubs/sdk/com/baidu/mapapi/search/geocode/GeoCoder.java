// Stand-in for the Baidu search SDK's GeoCoder (not served by any registry): names a point with android.location.Geocoder
// on a background thread and hands the answer to the listener on the main looper (RESULT_NOT_FOUND when there is none).
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;

/**
 * Runs each reverse lookup on its own thread through the Geocoder that SDKInitializer.initialize
 * sets up, so that call must come first; the result is posted to the main looper for whichever
 * listener is set then.
 */
public class GeoCoder {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        final Geocoder geocoder = SDKInitializer.getGeocoder();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.mLocation);
                try {
                    List<Address> found = geocoder.getFromLocation(option.mLocation.latitude,
                            option.mLocation.longitude, 1);
                    if (found == null || found.isEmpty()) {
                        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                    } else {
                        Address address = found.get(0);
                        // getMaxAddressLineIndex gives -1 when the address has no lines, and then
                        // the feature name is used.
                        result.mAddress = address.getMaxAddressLineIndex() >= 0
                                ? address.getAddressLine(0) : address.getFeatureName();
                    }
                } catch (IOException e) {
                    result.error = SearchResult.ERRORNO.NETWORK_ERROR;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onGetReverseGeoCodeResult(result);
                        }
                    }
                });
            }
        }).start();
        return true;
    }
}
