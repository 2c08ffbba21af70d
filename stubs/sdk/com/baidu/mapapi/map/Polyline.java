// Stand-in for the Baidu map SDK's Polyline (not served by any registry): a line through points, added to a BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {
    private final List<LatLng> mPoints;

    Polyline(List<LatLng> points) {
        mPoints = points;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }
}
