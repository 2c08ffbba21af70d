// Stand-in for the Baidu map SDK's MapStatus (not served by any registry): the map centre and zoom level, with the
// visible bounds worked out from them for a screen about two 256-pixel tiles wide.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final LatLngBounds bound;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
        double halfLon = 360 / Math.pow(2, zoom);
        double halfLat = halfLon * Math.cos(Math.toRadians(target.latitude));
        bound = new LatLngBounds(new LatLng(target.latitude + halfLat, target.longitude + halfLon),
                new LatLng(target.latitude - halfLat, target.longitude - halfLon));
    }

    /** The zoom level, between 3 and 21, whose bounds around the bounds' centre just hold them. */
    static float zoomToFit(LatLngBounds bounds) {
        double halfLat = (bounds.northeast.latitude - bounds.southwest.latitude) / 2;
        double halfLon = Math.max((bounds.northeast.longitude - bounds.southwest.longitude) / 2,
                halfLat / Math.cos(Math.toRadians(bounds.getCenter().latitude)));
        double zoom = Math.log(360 / halfLon) / Math.log(2);
        return (float) Math.max(3, Math.min(21, Math.floor(zoom)));
    }
}
