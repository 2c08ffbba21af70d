// Stand-in for the Baidu search SDK's DrivingRoutePlanOption (not served by any registry): start, waypoints, end and
// policy of a driving route request.
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

public class DrivingRoutePlanOption {
    PlanNode mFrom;
    PlanNode mTo;
    List<PlanNode> mPassBy = new ArrayList<PlanNode>();
    DrivingPolicy mPolicy;

    /** Straight legs leave nothing for a policy to choose between: it is only kept. */
    public enum DrivingPolicy {
        ECAR_FEE_FIRST
    }

    public DrivingRoutePlanOption from(PlanNode from) {
        mFrom = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        mTo = to;
        return this;
    }

    public DrivingRoutePlanOption passBy(List<PlanNode> passBy) {
        mPassBy = passBy;
        return this;
    }

    public DrivingRoutePlanOption policy(DrivingPolicy policy) {
        mPolicy = policy;
        return this;
    }
}
