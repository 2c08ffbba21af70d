// Stand-in for the Baidu map SDK's InfoWindow (not served by any registry): a View shown above a point of the map;
// clicking the View calls the window's click listener.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    private final View mView;

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }

    /** position and yOffset only place the window on screen, and nothing is drawn here. */
    public InfoWindow(BitmapDescriptor view, LatLng position, int yOffset, final OnInfoWindowClickListener listener) {
        mView = view.mView;
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onInfoWindowClick();
            }
        });
    }

    public View getView() {
        return mView;
    }
}
