// Stand-in for the Baidu map SDK's MapView (not served by any registry): a plain View that draws nothing and holds the
// BaiduMap where the code's markers, info window and map status are kept.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final BaiduMap mMap = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /** No renderer to resume, pause or release here. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
