/*
 * Stand-in for AMap navigation's traffic-facility information:
 * a callback parameter type only (the app reads nothing from it, and the navigation stand-in
 * never sends it).
 */
package com.amap.api.navi.model;

public class AMapNaviTrafficFacilityInfo {
}
