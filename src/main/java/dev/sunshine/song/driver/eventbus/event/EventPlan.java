/*
 * Wraps a driving route search result so it can travel on the event bus; PlanUtil posts one for
 * each driving result.
 */
package dev.sunshine.song.driver.eventbus.event;

import com.baidu.mapapi.search.route.DrivingRouteResult;

public class EventPlan {
    private DrivingRouteResult mResult;

    public EventPlan(DrivingRouteResult result) {
        mResult = result;
    }

    public DrivingRouteResult getResult() {
        return mResult;
    }
}
