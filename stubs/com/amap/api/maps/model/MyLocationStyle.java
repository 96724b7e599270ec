/*
 * Stand-in for AMap's own-position ("blue dot") style: keeps the type, icon and interval set.
 */
package com.amap.api.maps.model;

public class MyLocationStyle {

    private int myLocationType;
    private BitmapDescriptor myLocationIcon;
    private long interval;

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }
}
