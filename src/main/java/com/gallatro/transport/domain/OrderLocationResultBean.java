/*
 * Gson-mapped response whose payload is one nested OrderLocationBean under the key orderLocation.
 * That bean carries the driver and order ids, the start and destination addresses with their
 * coordinates, and the driver's name and coordinates. Every coordinate is a string, so map or
 * distance code must parse each one to a number and handle null when a key is missing.
 */
package com.gallatro.transport.domain;

import com.gallatro.transport.base.BaseBean;
import com.google.gson.annotations.SerializedName;

public class OrderLocationResultBean extends BaseBean {

    /**
     * orderLocation
     */
    @SerializedName("orderLocation")
    private OrderLocationBean orderLocation;

    /**
     * Null when the response has no orderLocation key, so callers should check before reading any
     * coordinate.
     */
    public OrderLocationBean getOrderLocation() {
        return orderLocation;
    }

    public void setOrderLocation(OrderLocationBean orderLocation) {
        this.orderLocation = orderLocation;
    }

    /**
     * Static so Gson can create it without an enclosing OrderLocationResultBean instance; each
     * field maps to the JSON key named in its annotation.
     */
    public static class OrderLocationBean {
        /**
         * 司机id
         */
        @SerializedName("driverId")
        private String driverId;
        /**
         * 订单id
         */
        @SerializedName("orderId")
        private String orderId;
        /**
         * 起运地
         */
        @SerializedName("startingAddress")
        private String startingAddress;
        /**
         * 起运地纬度
         */
        @SerializedName("startingAddressLatitude")
        private String startingAddressLatitude;
        /**
         * 起运地经度
         */
        @SerializedName("startingAddressLongitude")
        private String startingAddressLongitude;
        /**
         * 目的地地址
         */
        @SerializedName("receivingAddress")
        private String receivingAddress;
        /**
         * 目的地纬度
         */
        @SerializedName("receivingAddressLatitude")
        private String receivingAddressLatitude;
        /**
         * 目的地经度
         */
        @SerializedName("receivingAddressLongitude")
        private String receivingAddressLongitude;
        /**
         * 司机纬度
         */
        @SerializedName("driverLatitude")
        private String driverLatitude;
        /**
         * 司机经度
         */
        @SerializedName("driverLongitude")
        private String driverLongitude;

        /**
         * The driverName field is declared after these accessors; field order has no effect on
         * Gson mapping.
         */
        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        /**
         * 司机名字
         */
        @SerializedName("driverName")
        private String driverName;

        public String getDriverId() {
            return driverId;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        /**
         * Longitude text as received; for example Double.parseDouble("120.15") gives 120.15, while
         * a null or non-numeric string makes that parse throw.
         */
        public String getDriverLongitude() {
            return driverLongitude;
        }

        public void setDriverLongitude(String driverLongitude) {
            this.driverLongitude = driverLongitude;
        }

        /**
         * Pairs with getDriverLongitude, but both are read separately from the JSON, so one may be
         * present while the other is null.
         */
        public String getDriverLatitude() {
            return driverLatitude;
        }

        public void setDriverLatitude(String driverLatitude) {
            this.driverLatitude = driverLatitude;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getStartingAddress() {
            return startingAddress;
        }

        public void setStartingAddress(String startingAddress) {
            this.startingAddress = startingAddress;
        }

        /**
         * Start latitude and longitude are separate strings; building a point needs both parsed,
         * and a missing one leaves the point incomplete.
         */
        public String getStartingAddressLatitude() {
            return startingAddressLatitude;
        }

        public void setStartingAddressLatitude(String startingAddressLatitude) {
            this.startingAddressLatitude = startingAddressLatitude;
        }

        public String getStartingAddressLongitude() {
            return startingAddressLongitude;
        }

        public void setStartingAddressLongitude(String startingAddressLongitude) {
            this.startingAddressLongitude = startingAddressLongitude;
        }

        public String getReceivingAddress() {
            return receivingAddress;
        }

        public void setReceivingAddress(String receivingAddress) {
            this.receivingAddress = receivingAddress;
        }

        /**
         * Destination latitude, read from receivingAddressLatitude; same string form and null
         * handling as the start coordinates.
         */
        public String getReceivingAddressLatitude() {
            return receivingAddressLatitude;
        }

        public void setReceivingAddressLatitude(String receivingAddressLatitude) {
            this.receivingAddressLatitude = receivingAddressLatitude;
        }

        public String getReceivingAddressLongitude() {
            return receivingAddressLongitude;
        }

        public void setReceivingAddressLongitude(String receivingAddressLongitude) {
            this.receivingAddressLongitude = receivingAddressLongitude;
        }
    }
}
