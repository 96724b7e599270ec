/*
 * Stand-in for an AMap camera change: a new tilt and/or a new target, applied to the map's
 * CameraPosition by AMap.moveCamera.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {

    private final Float tilt;
    private final LatLng target;

    CameraUpdate(Float tilt, LatLng target) {
        this.tilt = tilt;
        this.target = target;
    }

    CameraPosition applyTo(CameraPosition position) {
        return new CameraPosition(target != null ? target : position.target,
                tilt != null ? tilt : position.tilt);
    }
}
