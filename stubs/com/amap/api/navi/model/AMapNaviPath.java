/*
 * Stand-in for a calculated AMap driving route: the AMapNavi stand-in makes it from the given
 * points (straight line through start, way points and end): total length in metres, total time
 * in seconds, a label, and the points.
 */
package com.amap.api.navi.model;

import java.util.List;

public class AMapNaviPath {

    private final List<NaviLatLng> points;
    private final int allLength;
    private final int allTime;
    private final String labels;

    public AMapNaviPath(List<NaviLatLng> points, int allLength, int allTime, String labels) {
        this.points = points;
        this.allLength = allLength;
        this.allTime = allTime;
        this.labels = labels;
    }

    public int getAllLength() {
        return allLength;
    }

    public int getAllTime() {
        return allTime;
    }

    public String getLabels() {
        return labels;
    }

    public List<NaviLatLng> getCoordList() {
        return points;
    }
}
