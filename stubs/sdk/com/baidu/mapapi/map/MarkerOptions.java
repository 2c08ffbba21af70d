// Stand-in for the Baidu map SDK's MarkerOptions (not served by any registry): keeps a marker's position, icon, z-index,
// drag flag and extra bundle.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    LatLng mPosition;
    BitmapDescriptor mIcon;
    int mZIndex;
    boolean mDraggable;
    Bundle mExtraInfo;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        mZIndex = zIndex;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        mDraggable = draggable;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        mExtraInfo = extraInfo;
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Marker(this);
    }
}
