/*
 * Holds the user's plate number, plate province and truck figures in static fields shared across
 * the process, each with a plain getter and setter. Nothing is persisted, so values read as null
 * or 0 until set and are gone when the process ends.
 */
package com.gallatro.transport.utils.cache;

public class UserCatInfoManager {

    private static String plateNumber;
    private static String plateProvince;
    private static float truckHeight;
    private static float truckLoad;
    private static float truckWeight;
    private static float truckWidth;
    private static float truckAxis;

    public static String getPlateNumber() {
        return plateNumber;
    }

    public static void setPlateNumber(String plateNumber) {
        UserCatInfoManager.plateNumber = plateNumber;
    }

    public static String getPlateProvince() {
        return plateProvince;
    }

    public static void setPlateProvince(String plateProvince) {
        UserCatInfoManager.plateProvince = plateProvince;
    }

    /**
     * Autoboxes the primitive field, so the result is never null; before any set it is 0.0.
     */
    public static Float getTruckAxis() {
        return truckAxis;
    }

    public static void setTruckAxis(float truckAxis) {
        UserCatInfoManager.truckAxis = truckAxis;
    }

    public static Float getTruckHeight() {
        return truckHeight;
    }

    /**
     * Takes a boxed Float but stores a primitive, so passing null throws NullPointerException on
     * unboxing.
     */
    public static void setTruckHeight(Float truckHeight) {
        UserCatInfoManager.truckHeight = truckHeight;
    }

    public static float getTruckWidth() {
        return truckWidth;
    }

    public static void setTruckWidth(float truckWidth) {
        UserCatInfoManager.truckWidth = truckWidth;
    }

    public static float getTruckLoad() {
        return truckLoad;
    }

    public static void setTruckLoad(float truckLoad) {
        UserCatInfoManager.truckLoad = truckLoad;
    }

    public static float getTruckWeight() {
        return truckWeight;
    }

    public static void setTruckWeight(float truckWeight) {
        UserCatInfoManager.truckWeight = truckWeight;
    }
}
