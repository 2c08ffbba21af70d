// Stand-in for the Baidu search SDK's RoutePlanSearch (not served by any registry): answers a driving request with one
// route of straight legs from the start through the waypoints to the end, on the main looper.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoutePlanSearch {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener mListener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        mListener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        List<LatLng> points = new ArrayList<LatLng>();
        points.add(option.mFrom.mLocation);
        for (PlanNode node : option.mPassBy) {
            points.add(node.mLocation);
        }
        points.add(option.mTo.mLocation);
        final DrivingRouteResult result = new DrivingRouteResult(
                Collections.singletonList(new DrivingRouteLine(points)));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    /** Answers not yet delivered, and later ones, reach no listener. */
    public void destroy() {
        mListener = null;
    }
}
