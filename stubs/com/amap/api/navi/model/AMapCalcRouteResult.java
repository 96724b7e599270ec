/*
 * Stand-in for AMap navigation's route-calculation result, sent with the result callbacks: the
 * error code (0 on success) and the calculated route ids.
 */
package com.amap.api.navi.model;

public class AMapCalcRouteResult {

    private final int errorCode;
    private final int[] routeIds;

    public AMapCalcRouteResult(int errorCode, int[] routeIds) {
        this.errorCode = errorCode;
        this.routeIds = routeIds;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int[] getRouteid() {
        return routeIds;
    }
}
