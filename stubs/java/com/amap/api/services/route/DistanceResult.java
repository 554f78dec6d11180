package com.amap.api.services.route;

import java.util.List;

/**
 * AMap stand-in: one DistanceItem per origin of the query.
 */
public class DistanceResult {

    private final List<DistanceItem> distanceResults;

    public DistanceResult(List<DistanceItem> distanceResults) {
        this.distanceResults = distanceResults;
    }

    public List<DistanceItem> getDistanceResults() {
        return distanceResults;
    }
}
