/*
 * Wraps a single order detail record decoded by Gson: the outer bean holds only orderInfo.
 * OrderInfoBean carries order, party, address, load, money, driver and customer service fields as
 * Strings, plus a list of AdditionalCostBean entries. Keys are bound through @SerializedName,
 * fields are filled by reflection, and getters read them back unchanged, with no validation or
 * derived values. Many keys repeat those of DriverOrdersBean.OrdersListBean, but the two classes
 * share no type. A key added to one is not read by the other, and moving data between them means
 * copying field by field.
 */
package com.gallatro.transport.domain;

import com.gallatro.transport.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GlobalOrderInfoBean extends BaseBean {

    /**
     * Null when the response has no orderInfo key or sets it to null; getOrderInfo().getOrderId()
     * would then throw NullPointerException, so check the result before reading from it.
     */
    @SerializedName("orderInfo")
    private OrderInfoBean orderInfo;

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * Static nested, so instances need no outer bean. String fields accept JSON strings, numbers
     * and booleans, so "quantity": 3 is stored as "3". An object or array under a String key makes
     * the parse throw.
     */
    public static class OrderInfoBean {

        /**
         * Customer name, phone and picture are filled only from their own keys, and an absent key
         * leaves that one field null.
         */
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
         * Latitude and longitude are text that a caller must parse. Double.parseDouble throws for
         * "" or null, so a missing coordinate must be handled before any numeric use.
         */
        @SerializedName("startingAddressLatitude")
        private String startingAddressLatitude;
        @SerializedName("startingAddressLongitude")
        private String startingAddressLongitude;
        @SerializedName("entrustment")
        private String entrustment;
        @SerializedName("entrustmentPhone")
        private String entrustmentPhone;
        /**
         * Start and receiving addresses are stored as text next to their own coordinate pairs;
         * nothing here checks that the text and the coordinates agree.
         */
        @SerializedName("receivingAddress")
        private String receivingAddress;
        @SerializedName("receivingAddressLatitude")
        private String receivingAddressLatitude;
        @SerializedName("receivingAddressLongitude")
        private String receivingAddressLongitude;
        /**
         * receiver and receiverPhone are a separate pair from entrustment and entrustmentPhone;
         * both pairs are plain text with no format check on the numbers.
         */
        @SerializedName("receiver")
        private String receiver;
        @SerializedName("receiverPhone")
        private String receiverPhone;
        /**
         * The load fields carType, quantity, stere and allWeight are independent text values;
         * nothing here ties one to another or checks units.
         */
        @SerializedName("carType")
        private String carType;
        @SerializedName("quantity")
        private String quantity;
        @SerializedName("stere")
        private String stere;
        @SerializedName("allWeight")
        private String allWeight;
        /**
         * Status is free text with no allowed set in this class; compare with equals rather than
         * ==.
         */
        @SerializedName("orderStatus")
        private String orderStatus;
        @SerializedName("orderNumber")
        private String orderNumber;
        /**
         * cost and prepay are text, so "100" and "30" must be parsed before any arithmetic on
         * them, and either may be null.
         */
        @SerializedName("cost")
        private String cost;
        @SerializedName("prepay")
        private String prepay;
        @SerializedName("expectedArrivalTime")
        private String expectedArrivalTime;
        /**
         * voucher here and voucherTwo to voucherFive further down are five separate nullable
         * fields, not a list.
         */
        @SerializedName("voucher")
        private String voucher;
        @SerializedName("remark")
        private String remark;
        @SerializedName("orderId")
        private String orderId;
        /**
         * The three customerServiceHX fields are read independently; any of them can be null while
         * the others are set, so each use needs its own check.
         */
        @SerializedName("customerServiceHXName")
        private String customerServiceHXName;
        @SerializedName("customerServiceHXID")
        private String customerServiceHXID;
        @SerializedName("customerServiceHXNickname")
        private String customerServiceHXNickname;
        /**
         * Driver details sit in the same record as the customer details; all three are plain text
         * and may be absent.
         */
        @SerializedName("driverName")
        private String driverName;
        @SerializedName("driverMobPhone")
        private String driverMobPhone;
        @SerializedName("driverPicture")
        private String driverPicture;
        @SerializedName("adminName")
        private String adminName;
        /**
         * This is a String, not a boolean: JSON true is stored as "true" and 1 as "1".
         * Boolean.parseBoolean gives true for the first and false for the second, so a check must
         * compare against the exact text sent.
         */
        @SerializedName("alreadyComment")
        private String alreadyComment;
        /**
         * The checkUpP slots run One, Two and Thr here and Four to Nine further down, nine
         * separate fields. Each annotation must match the JSON key letter for letter, so writing
         * checkUpPThree would leave that field null.
         */
        @SerializedName("checkUpPOne")
        private String checkUpPOne;
        @SerializedName("checkUpPTwo")
        private String checkUpPTwo;
        @SerializedName("checkUpPThr")
        private String checkUpPThr;
        /**
         * Null when the key is absent and empty for []. Entries keep the JSON array order. The
         * element type is AdditionalCostBean, so a change to that class changes what this list can parse.
         */
        @SerializedName("additionalCosts")
        private List<AdditionalCostBean> additionalCosts;
        /**
         * The emergency contact pair is stored without any format check and is independent of the
         * other phone fields.
         */
        @SerializedName("emergencyContact")
        private String emergencyContact;
        @SerializedName("emergencyTel")
        private String emergencyTel;
        @SerializedName("checkUpPFour")
        private String checkUpPFour;
        @SerializedName("checkUpPFive")
        private String checkUpPFive;
        @SerializedName("checkUpPSix")
        private String checkUpPSix;
        @SerializedName("checkUpPSeven")
        private String checkUpPSeven;
        @SerializedName("checkUpPEight")
        private String checkUpPEight;
        @SerializedName("checkUpPNine")
        private String checkUpPNine;
        /**
         * These voucher keys are annotated here, so renaming the Java fields does not change which
         * JSON keys they read.
         */
        @SerializedName("voucherTwo")
        private String  voucherTwo;
        @SerializedName("voucherThree")
        private String  voucherThree;
        @SerializedName("voucherFour")
        private String  voucherFour;
        @SerializedName("voucherFive")
        private String  voucherFive;

        /**
         * Accessors for the voucher slots return the fields as stored; a caller showing all five
         * has to skip each null itself.
         */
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

        public String getCustomerServiceHXNickname() {
            return customerServiceHXNickname;
        }

        public void setCustomerServiceHXNickname(String customerServiceHXNickname) {
            this.customerServiceHXNickname = customerServiceHXNickname;
        }

        /**
         * The checkUpP fields are independent, so a set Four says nothing about whether One to
         * Three are set.
         */
        public String getCheckUpPFour() {
            return checkUpPFour;
        }

        public void setCheckUpPFour(String checkUpPFour) {
            this.checkUpPFour = checkUpPFour;
        }

        public String getCheckUpPFive() {
            return checkUpPFive;
        }

        public void setCheckUpPFive(String checkUpPFive) {
            this.checkUpPFive = checkUpPFive;
        }

        public String getCheckUpPSix() {
            return checkUpPSix;
        }

        public void setCheckUpPSix(String checkUpPSix) {
            this.checkUpPSix = checkUpPSix;
        }

        public String getCheckUpPSeven() {
            return checkUpPSeven;
        }

        public void setCheckUpPSeven(String checkUpPSeven) {
            this.checkUpPSeven = checkUpPSeven;
        }

        public String getCheckUpPEight() {
            return checkUpPEight;
        }

        public void setCheckUpPEight(String checkUpPEight) {
            this.checkUpPEight = checkUpPEight;
        }

        public String getCheckUpPNine() {
            return checkUpPNine;
        }

        public void setCheckUpPNine(String checkUpPNine) {
            this.checkUpPNine = checkUpPNine;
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

        public String getCheckUpPOne() {
            return checkUpPOne;
        }

        public void setCheckUpPOne(String checkUpPOne) {
            this.checkUpPOne = checkUpPOne;
        }

        public String getCheckUpPTwo() {
            return checkUpPTwo;
        }

        public void setCheckUpPTwo(String checkUpPTwo) {
            this.checkUpPTwo = checkUpPTwo;
        }

        public String getCheckUpPThr() {
            return checkUpPThr;
        }

        public void setCheckUpPThr(String checkUpPThr) {
            this.checkUpPThr = checkUpPThr;
        }

        public String getCustomerServiceHXID() {
            return customerServiceHXID;
        }

        public void setCustomerServiceHXID(String customerServiceHXID) {
            this.customerServiceHXID = customerServiceHXID;
        }

        public String getCustomerServiceHXName() {
            return customerServiceHXName;
        }

        public void setCustomerServiceHXName(String customerServiceHXName) {
            this.customerServiceHXName = customerServiceHXName;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing entries through
         * the result changes this record.
         */
        public List<AdditionalCostBean> getAdditionalCosts() {
            return additionalCosts;
        }

        /**
         * Stores the caller's reference as given, null included; later changes to that list show
         * up through getAdditionalCosts.
         */
        public void setAdditionalCosts(List<AdditionalCostBean> additionalCosts) {
            this.additionalCosts = additionalCosts;
        }

        public String getAdminName() {
            return adminName;
        }

        public void setAdminName(String adminName) {
            this.adminName = adminName;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverMobPhone() {
            return driverMobPhone;
        }

        public void setDriverMobPhone(String driverMobPhone) {
            this.driverMobPhone = driverMobPhone;
        }

        public String getDriverPicture() {
            return driverPicture;
        }

        public void setDriverPicture(String driverPicture) {
            this.driverPicture = driverPicture;
        }

        /**
         * orderId is text, so a numeric id in the JSON such as 1024 arrives as "1024" and must be
         * compared as a string.
         */
        public String getOrderId() {
            return orderId;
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

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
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

        public String getVoucher() {
            return voucher;
        }

        public void setVoucher(String voucher) {
            this.voucher = voucher;
        }

        /**
         * The arrival time is kept as received text; no date format is parsed or checked.
         */
        public String getExpectedArrivalTime() {
            return expectedArrivalTime;
        }

        public void setExpectedArrivalTime(String expectedArrivalTime) {
            this.expectedArrivalTime = expectedArrivalTime;
        }

        /**
         * Returns the raw text described on the field, or null when the key was missing.
         */
        public String getAlreadyComment() {
            return alreadyComment;
        }

        public void setAlreadyComment(String alreadyComment) {
            this.alreadyComment = alreadyComment;
        }


        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
