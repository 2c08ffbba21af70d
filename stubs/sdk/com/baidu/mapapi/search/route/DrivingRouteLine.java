// Stand-in for the Baidu search SDK's DrivingRouteLine (not served by any registry): a route of straight legs through
// its points, start first and end last.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class DrivingRouteLine {
    private final List<LatLng> mPoints;

    DrivingRouteLine(List<LatLng> points) {
        mPoints = points;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }
}
