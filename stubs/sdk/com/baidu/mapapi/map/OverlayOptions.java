// Stand-in for the Baidu map SDK's OverlayOptions (not served by any registry): what BaiduMap.addOverlay makes an
// Overlay from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    OverlayOptions() {
    }

    abstract Overlay newOverlay();
}
