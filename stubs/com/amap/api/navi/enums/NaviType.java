/*
 * Stand-in for AMap navigation's mode constants, passed to AMapNavi.startNavi.
 */
package com.amap.api.navi.enums;

public final class NaviType {

    public static final int GPS = 1;
    public static final int EMULATOR = 2;

    private NaviType() {
    }
}
