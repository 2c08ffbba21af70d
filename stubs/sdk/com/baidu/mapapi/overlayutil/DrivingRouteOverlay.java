// Stand-in for the Baidu map SDK's DrivingRouteOverlay helper (not served by any registry): puts a driving route on a
// BaiduMap as a marker on each route point and a line through them, and frames the route.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap mMap;
    private final List<Overlay> mOverlays = new ArrayList<Overlay>();
    private DrivingRouteLine mLine;

    public DrivingRouteOverlay(BaiduMap map) {
        mMap = map;
    }

    public void setData(DrivingRouteLine line) {
        mLine = line;
    }

    public void addToMap() {
        for (LatLng point : mLine.getPoints()) {
            mOverlays.add(mMap.addOverlay(new MarkerOptions().position(point)));
        }
        mOverlays.add(mMap.addOverlay(new PolylineOptions().points(mLine.getPoints())));
    }

    /** Moves and zooms the map so that the whole route shows. */
    public void zoomToSpan() {
        double north = -90, south = 90, east = -180, west = 180;
        for (LatLng point : mLine.getPoints()) {
            north = Math.max(north, point.latitude);
            south = Math.min(south, point.latitude);
            east = Math.max(east, point.longitude);
            west = Math.min(west, point.longitude);
        }
        mMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(
                new LatLngBounds(new LatLng(north, east), new LatLng(south, west))));
    }

    /** A click on one of the route's own markers is taken here; others are left unhandled. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return mOverlays.contains(marker);
    }
}
