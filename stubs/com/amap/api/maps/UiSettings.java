/*
 * Stand-in for the AMap map's UI settings: keeps the zoom-controls flag the app sets.
 */
package com.amap.api.maps;

public class UiSettings {

    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }
}
