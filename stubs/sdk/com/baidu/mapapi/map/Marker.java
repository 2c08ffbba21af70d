// Stand-in for the Baidu map SDK's Marker (not served by any registry): a marker added to a BaiduMap, with the position,
// icon and extra bundle of its options.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private final LatLng mPosition;
    private final BitmapDescriptor mIcon;
    private final Bundle mExtraInfo;

    Marker(MarkerOptions options) {
        mPosition = options.mPosition;
        mIcon = options.mIcon;
        mExtraInfo = options.mExtraInfo;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public Bundle getExtraInfo() {
        return mExtraInfo;
    }
}
