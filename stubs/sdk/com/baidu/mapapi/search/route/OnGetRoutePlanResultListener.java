// Stand-in for the Baidu search SDK's OnGetRoutePlanResultListener (not served by any registry): receives
// RoutePlanSearch answers on the main looper.
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
    void onGetWalkingRouteResult(WalkingRouteResult result);

    void onGetTransitRouteResult(TransitRouteResult result);

    void onGetDrivingRouteResult(DrivingRouteResult result);
}
