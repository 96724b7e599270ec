/*
 * Models a page of order records decoded from JSON by Gson, with each field bound to the key named
 * in its @SerializedName annotation. The outer bean carries two page integers and a list of
 * OrdersListBean records, and each record is a flat set of String fields for parties, addresses,
 * coordinates, load, money, status and voucher slots. Nothing here validates, converts or derives
 * values: Gson sets the fields by reflection, getters hand them back unchanged and setters
 * overwrite them. Parsing numbers and checking for null fall to the caller.
 */
package com.gallatro.transport.domain;

import com.gallatro.transport.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DriverOrdersBean extends BaseBean {

    /**
     * An absent key leaves the int at 0, so a missing value and a real 0 look the same. Neither
     * field is checked against the other or against the list, so nowPage 5 with countPage 3 is
     * stored exactly as received.
     */
    @SerializedName("countPage")
    private int countPage;
    @SerializedName("nowPage")
    private int nowPage;
    /**
     * Gson leaves this null when the key is missing or its value is JSON null, and makes an empty
     * list for []. Elements keep the array order. A null array element becomes a null entry, and
     * any element that is not an object or null makes the whole parse fail.
     */
    @SerializedName("ordersList")
    private List<OrdersListBean> ordersList;

    public int getCountPage() {
        return countPage;
    }

    public void setCountPage(int countPage) {
        this.countPage = countPage;
    }

    public int getNowPage() {
        return nowPage;
    }

    public void setNowPage(int nowPage) {
        this.nowPage = nowPage;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean; the result may be null, as noted on the field.
     */
    public List<OrdersListBean> getOrdersList() {
        return ordersList;
    }

    /**
     * Keeps the caller's reference, so later changes to that list show up here; null is accepted
     * and makes getOrdersList return null.
     */
    public void setOrdersList(List<OrdersListBean> ordersList) {
        this.ordersList = ordersList;
    }

    /**
     * Static nested, so records exist without an outer bean. Every field is a String, and Gson's
     * string handling also accepts JSON numbers and booleans, so "cost": 120 is stored as "120"
     * and true as "true". A nested object or array under any of these keys makes the parse throw.
     */
    public static class OrdersListBean {

        @SerializedName("orderId")
        private String orderId;
        @SerializedName("orderNumber")
        private String orderNumber;
        @SerializedName("customerName")
        private String customerName;
        @SerializedName("customerMobPhone")
        private String customerMobPhone;
        @SerializedName("customerPicture")
        private String customerPicture;
        @SerializedName("goods")
        private String goods;
        @SerializedName("startingAddress")
        private String startingAddress;
        /**
         * Coordinates are kept as text, so numeric use needs something like Double.parseDouble.
         * That gives 31.23 for "31.23" but throws NumberFormatException for "" and
         * NullPointerException when the key was absent.
         */
        @SerializedName("startingAddressLatitude")
        private String startingAddressLatitude;
        @SerializedName("startingAddressLongitude")
        private String startingAddressLongitude;
        @SerializedName("entrustment")
        private String entrustment;
        @SerializedName("entrustmentPhone")
        private String entrustmentPhone;
        @SerializedName("receivingAddress")
        private String receivingAddress;
        @SerializedName("receivingAddressLatitude")
        private String receivingAddressLatitude;
        @SerializedName("receivingAddressLongitude")
        private String receivingAddressLongitude;
        @SerializedName("receiver")
        private String receiver;
        @SerializedName("receiverPhone")
        private String receiverPhone;
        /**
         * quantity, stere and allWeight are text with no unit attached here; "2.5" and "2.50" are
         * different strings even though they parse to the same number.
         */
        @SerializedName("quantity")
        private String quantity;
        @SerializedName("stere")
        private String stere;
        @SerializedName("allWeight")
        private String allWeight;
        @SerializedName("carType")
        private String carType;
        /**
         * Money amounts stay as text and are never combined here, so any sum or difference has to
         * be computed by the caller after parsing both values and handling null.
         */
        @SerializedName("cost")
        private String cost;
        @SerializedName("prepay")
        private String prepay;
        @SerializedName("remark")
        private String remark;
        /**
         * The status arrives as free text with no set of allowed values in this class; compare it
         * with equals, since parsing creates new String objects.
         */
        @SerializedName("orderStatus")
        private String orderStatus;
        /**
         * The voucher slots are five separate fields, this one plus voucherTwo to voucherFive, not
         * a list, so code that walks them must name and null-check each one.
         */
        @SerializedName("voucher")
        private String voucher;
        @SerializedName("expectedArrivalTime")
        private String expectedArrivalTime;
        @SerializedName("poNum")
        private String poNum;
        @SerializedName("shippingMark")
        private String shippingMark;
        @SerializedName("packing")
        private String packing;
        @SerializedName("emergencyContact")
        private String emergencyContact;
        @SerializedName("emergencyTel")
        private String emergencyTel;
        private String voucherTwo;
        @SerializedName("voucherThree")
        private String voucherThree;
        @SerializedName("voucherFour")
        private String voucherFour;
        @SerializedName("voucherFive")
        private String voucherFive;


        /**
         * The accessors below do no conversion and no null checks. Their order differs from the
         * field order, which has no effect on how Gson maps keys.
         */
        public String getPoNum() {
            return poNum;
        }

        public void setPoNum(String poNum) {
            this.poNum = poNum;
        }

        public String getPacking() {
            return packing;
        }

        public void setPacking(String packing) {
            this.packing = packing;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getShippingMark() {
            return shippingMark;
        }

        public void setShippingMark(String shippingMark) {
            this.shippingMark = shippingMark;
        }

        public String getEmergencyContact() {
            return emergencyContact;
        }

        public void setEmergencyContact(String emergencyContact) {
            this.emergencyContact = emergencyContact;
        }

        public String getEmergencyTel() {
            return emergencyTel;
        }

        public void setEmergencyTel(String emergencyTel) {
            this.emergencyTel = emergencyTel;
        }

        public String getVoucher() {
            return voucher;
        }

        public void setVoucher(String voucher) {
            this.voucher = voucher;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }


        /**
         * The identifier is kept as a String, so a numeric id in the JSON such as 1024 becomes
         * "1024" and must be compared as text.
         */
        public String getOrderId() {
            return orderId;
        }

        public String getVoucherTwo() {
            return voucherTwo;
        }

        public void setVoucherTwo(String voucherTwo) {
            this.voucherTwo = voucherTwo;
        }

        public String getVoucherThree() {
            return voucherThree;
        }

        public void setVoucherThree(String voucherThree) {
            this.voucherThree = voucherThree;
        }

        public String getVoucherFour() {
            return voucherFour;
        }

        public void setVoucherFour(String voucherFour) {
            this.voucherFour = voucherFour;
        }

        public String getVoucherFive() {
            return voucherFive;
        }

        public void setVoucherFive(String voucherFive) {
            this.voucherFive = voucherFive;
        }


        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerMobPhone() {
            return customerMobPhone;
        }

        public void setCustomerMobPhone(String customerMobPhone) {
            this.customerMobPhone = customerMobPhone;
        }

        public String getCustomerPicture() {
            return customerPicture;
        }

        public void setCustomerPicture(String customerPicture) {
            this.customerPicture = customerPicture;
        }

        public String getGoods() {
            return goods;
        }

        public void setGoods(String goods) {
            this.goods = goods;
        }

        public String getStartingAddress() {
            return startingAddress;
        }

        public void setStartingAddress(String startingAddress) {
            this.startingAddress = startingAddress;
        }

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

        public String getEntrustment() {
            return entrustment;
        }

        public void setEntrustment(String entrustment) {
            this.entrustment = entrustment;
        }

        public String getEntrustmentPhone() {
            return entrustmentPhone;
        }

        public void setEntrustmentPhone(String entrustmentPhone) {
            this.entrustmentPhone = entrustmentPhone;
        }

        public String getReceivingAddress() {
            return receivingAddress;
        }

        public void setReceivingAddress(String receivingAddress) {
            this.receivingAddress = receivingAddress;
        }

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

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public void setReceiverPhone(String receiverPhone) {
            this.receiverPhone = receiverPhone;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getStere() {
            return stere;
        }

        public void setStere(String stere) {
            this.stere = stere;
        }

        public String getAllWeight() {
            return allWeight;
        }

        public void setAllWeight(String allWeight) {
            this.allWeight = allWeight;
        }

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getPrepay() {
            return prepay;
        }

        public void setPrepay(String prepay) {
            this.prepay = prepay;
        }

        /**
         * The time is stored as received text; no format is parsed or checked here.
         */
        public String getExpectedArrivalTime() {
            return expectedArrivalTime;
        }

        public void setExpectedArrivalTime(String expectedArrivalTime) {
            this.expectedArrivalTime = expectedArrivalTime;
        }
    }
}
