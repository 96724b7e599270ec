/*
 * Stand-in for the AMap navigation engine's traffic-facility information: a callback parameter
 * type only (the app reads nothing from it, and the navigation stand-in never sends it).
 */
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
