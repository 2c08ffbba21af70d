// Stand-in for the Baidu map SDK's Overlay (not served by any registry): something added to a BaiduMap; remove takes it
// off again.
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap mMap;

    Overlay() {
    }

    public void remove() {
        mMap.removeOverlay(this);
    }
}
