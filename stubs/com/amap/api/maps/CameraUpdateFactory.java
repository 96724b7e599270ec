/*
 * Stand-in for AMap's camera-update factory: tilt changes (called by the app) and target changes
 * (used by the RouteOverLay stand-in's zoomToSpan).
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate changeTilt(float tilt) {
        return new CameraUpdate(tilt, null);
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate(null, target);
    }
}
