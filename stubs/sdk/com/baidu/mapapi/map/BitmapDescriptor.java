// Stand-in for the Baidu map SDK's BitmapDescriptor (not served by any registry): an image for the map, given as a
// drawable resource id or as a View.
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptor {
    final int mResourceId;
    final View mView;

    BitmapDescriptor(int resourceId, View view) {
        mResourceId = resourceId;
        mView = view;
    }
}
