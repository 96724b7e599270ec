/*
 * Stand-in for the AMap map controller: keeps the state the app sets on the map (markers, camera,
 * overlays, traffic layer, map type, location dot) in plain fields. Nothing is drawn. The map
 * counts as loaded once its MapView is on screen, so OnMapLoadedListener is called on the main
 * thread after the view is attached to its window.
 */
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_NAVI = 4;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    private final List<Marker> markers = new ArrayList<>();
    private final List<Object> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(null, 0f);
    private boolean trafficEnabled;
    private int mapType = MAP_TYPE_NORMAL;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;

    private final View view;

    AMap(View view) {
        this.view = view;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        if (listener != null) {
            view.post(listener::onMapLoaded);
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** The markers added so far. */
    public List<Marker> getMapScreenMarkers() {
        // Returns the live list of every marker added, without copying it; AMap gives only the
        // markers inside the visible screen area.
        return markers;
    }

    /** The overlays (route lines) currently on the map; RouteOverLay adds and removes itself here. */
    public List<Object> getOverlays() {
        return overlays;
    }
}
