// Stand-in for the Baidu map SDK's PolylineOptions (not served by any registry): the points of a line to draw.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> mPoints;

    public PolylineOptions points(List<LatLng> points) {
        mPoints = points;
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Polyline(mPoints);
    }
}
