/*
 * Stand-in for AMap's route overlay (draws a calculated route on the map): nothing is drawn;
 * addToMap/removeFromMap put it on and take it off the AMap's overlay list, zoomToSpan centres
 * the AMap camera on the middle of the route, and width, traffic colouring and transparency are
 * kept.
 */
package com.amap.api.navi.view;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.List;

public class RouteOverLay {

    private AMap aMap;
    private final AMapNaviPath path;
    private float width = 40f;
    private boolean trafficLine;
    private float transparency = 1f;

    public RouteOverLay(AMap aMap, AMapNaviPath path, Context context) {
        this.aMap = aMap;
        this.path = path;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setTrafficLine(Boolean enabled) {
        trafficLine = enabled != null && enabled;
    }

    public void setTransparency(float transparency) {
        this.transparency = transparency;
    }

    public float getTransparency() {
        return transparency;
    }

    public AMapNaviPath getAMapNaviPath() {
        return path;
    }

    public void addToMap() {
        if (aMap != null && !aMap.getOverlays().contains(this)) {
            aMap.getOverlays().add(this);
        }
    }

    public void zoomToSpan() {
        List<NaviLatLng> points = path.getCoordList();
        if (aMap == null || points.isEmpty()) {
            return;
        }
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (NaviLatLng p : points) {
            minLat = Math.min(minLat, p.getLatitude());
            maxLat = Math.max(maxLat, p.getLatitude());
            minLng = Math.min(minLng, p.getLongitude());
            maxLng = Math.max(maxLng, p.getLongitude());
        }
        // Only the camera centre moves and the zoom level stays as it is, whereas AMap's
        // zoomToSpan also zooms so that the whole route fits in view.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2)));
    }

    public void removeFromMap() {
        if (aMap != null) {
            aMap.getOverlays().remove(this);
        }
    }

    public void destroy() {
        aMap = null;
    }
}
