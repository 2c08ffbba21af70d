// Stand-in for the Baidu map SDK's Marker (not served by any registry): a marker added to a BaiduMap, with the position
// and extra bundle of its options.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private final LatLng mPosition;
    private final Bundle mExtraInfo;

    Marker(MarkerOptions options) {
        mPosition = options.mPosition;
        mExtraInfo = options.mExtraInfo;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public Bundle getExtraInfo() {
        return mExtraInfo;
    }
}
