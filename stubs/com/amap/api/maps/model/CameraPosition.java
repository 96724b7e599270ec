/*
 * Stand-in for AMap's camera position: the target the map is centred on (null until set) and the
 * tilt.
 */
package com.amap.api.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float tilt;

    public CameraPosition(LatLng target, float tilt) {
        this.target = target;
        this.tilt = tilt;
    }
}
