/*
 * Driving route planning through a Baidu RoutePlanSearch, with results delivered over the event
 * bus. The constructor creates the search object and installs a listener that acts only on driving
 * results. requestPlan builds a start node, an end node and optional intermediate stops, then
 * starts the search on a new background thread. The driving result is wrapped in EventPlan and
 * posted, so callers subscribe for EventPlan instead of receiving a return value.
 */
package dev.sunshine.song.driver.location;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.model.Address;
import dev.sunshine.song.driver.eventbus.event.EventPlan;

import java.util.ArrayList;
import java.util.List;

public class PlanUtil {
    private static PlanUtil sInst = new PlanUtil();
    private final RoutePlanSearch mSearch;

    /**
     * Walking and transit results are left empty on purpose, since only driving searches are
     * issued here.
     */
    public PlanUtil() {
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            // The result is posted unchanged; any error state inside it is left for subscribers to
            // check.
            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                EventBusManager.post(new EventPlan(result));
                mSearch.destroy();
            }
        });
    }

    /**
     * Points may be null or empty, in which case the route runs directly from start to end.
     */
    public void requestPlan(LatLng start, LatLng end, List<Address> points) {
        // Start and end nodes are built on the calling thread; the stop nodes and the option are
        // built inside the worker thread.
        final PlanNode stNode = PlanNode.withLocation(start);
        final PlanNode enNode = PlanNode.withLocation(end);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DrivingRoutePlanOption option = new DrivingRoutePlanOption()
                            .from(stNode)
                            .to(enNode);
                    // The stops between start and end are passed by in their order.
                    if (points != null && !points.isEmpty()) {
                        List<PlanNode> list = new ArrayList<PlanNode>();
                        for (Address address : points) {
                            // Each address becomes a node from its latitude and longitude only.
                            list.add(PlanNode.withLocation(new LatLng(address.getLatitude(), address.getLongitude())));
                        }
                        option.passBy(list);
                    }
                    // Returns without the route; the answer comes through the listener as an
                    // EventPlan.
                    mSearch.drivingSearch(option);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }
}
