/*
 * Gson-mapped page of orders: paging counters plus a list of OrdersListBean rows. Each row carries
 * the order id and status, customer, sender and receiver contacts, start and destination addresses
 * with coordinates, cargo size and weight, cost and prepayment, driver details, chat-service and
 * emergency contacts, voucher images and a local isClose flag. All row values are Strings, even
 * coordinates, counts and money, so numbers must be parsed and can be empty, as the sample shows.
 * Rows compare equal by orderId plus orderStatus, so the same order at a new status is a different
 * element.
 */
package com.gallatro.transport.domain;

import com.gallatro.transport.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClientOrderBean extends BaseBean {

    /**
     * countPage : 2
     * nowPage : 1
     * ordersList : [{"orderId":"ORDERS52","orderStatus":"1","orderNumber":"","customerName":"14","customerMobPhone":"10000000000","customerPicture":"http://img.example/1.png","goods":"真假","startingAddress":"上海","startingAddressLatitude":"54","startingAddressLongitude":"45","entrustment":"ceshi","entrustmentPhone":"1000000","receivingAddress":"北京","receivingAddressLatitude":"","receivingAddressLongitude":"","receiver":"测试","receiverPhone":"100000","quantity":"12","stere":"48","allWeight":"4","carType":"面包车","cost":"0","prepay":"1","expectedArrivalTime":"时间"}]
     */

    @SerializedName("countPage")
    private int countPage;
    /**
     * nowPage and countPage are primitive ints, so when their keys are absent they read 0 rather
     * than null.
     */
    @SerializedName("nowPage")
    private int nowPage;
    /**
     * Null, not an empty list, when the response has no ordersList key, so check for null before
     * iterating.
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

    public List<OrdersListBean> getOrdersList() {
        return ordersList;
    }

    public void setOrdersList(List<OrdersListBean> ordersList) {
        this.ordersList = ordersList;
    }

    /**
     * One order row. Some field declarations sit among their accessors further down, and every
     * JSON-backed field can be null because nothing assigns defaults.
     */
    public static class OrdersListBean {
        /**
         * orderId : ORDERS52
         * orderStatus : 1
         * orderNumber :
         * customerName : 14
         * customerMobPhone : 10000000000
         * customerPicture : http://img.example/1.png
         * goods : 真假
         * startingAddress : 上海
         * startingAddressLatitude : 54
         * startingAddressLongitude : 45
         * entrustment : ceshi
         * entrustmentPhone : 1000000
         * receivingAddress : 北京
         * receivingAddressLatitude :
         * receivingAddressLongitude :
         * receiver : 测试
         * receiverPhone : 100000
         * quantity : 12
         * stere : 48
         * allWeight : 4
         * carType : 面包车
         * cost : 0
         * prepay : 1
         * expectedArrivalTime : 时间
         */

        @SerializedName("orderId")
        private String orderId;
        /**
         * The status code is a string, "1" in the sample above. Together with orderId it defines
         * equality and the hash.
         */
        @SerializedName("orderStatus")
        private String orderStatus;
        @SerializedName("orderNumber")
        private String orderNumber;
        @SerializedName("customerName")
        private String customerName;
        @SerializedName("customerMobPhone")
        private String customerMobPhone;
        /**
         * URL string used as given; it is not validated.
         */
        @SerializedName("customerPicture")
        private String customerPicture;
        @SerializedName("goods")
        private String goods;
        @SerializedName("startingAddress")
        private String startingAddress;
        /**
         * Coordinates are strings, and in the sample the receiving pair is empty.
         * Double.parseDouble on an empty string throws NumberFormatException, so check for empties
         * before converting.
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
         * quantity, stere and allWeight hold numbers as strings, such as "12", "48" and "4" in the
         * sample, and must be parsed before any sum or comparison.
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
         * cost and prepay stay as the strings received; no accessor here parses or formats them.
         */
        @SerializedName("cost")
        private String cost;
        @SerializedName("prepay")
        private String prepay;
        @SerializedName("expectedArrivalTime")
        private String expectedArrivalTime;


        /**
         * The driver fields are absent from the sample above and stay null until a response
         * includes them.
         */
        @SerializedName("driverName")
        private String driverName;
        @SerializedName("driverMobPhone")
        private String driverMobPhone;
        @SerializedName("driverPicture")
        private String driverPicture;

        /**
         * customerServiceHXID : string//默认客服环信ID
         * customerServiceHXName : string//默认客服环信USERNAME
         * customerServiceHXNickname : string//默认客服环信昵称
         */

        @SerializedName("customerServiceHXID")
        private String customerServiceHXID;
        @SerializedName("customerServiceHXName")
        private String customerServiceHXName;
        @SerializedName("customerServiceHXNickname")
        private String customerServiceHXNickname;
        /**
         * emergencyContact : string //string  物流紧急联系人
         * emergencyTel : string //物流紧急联系人电话
         */

        @SerializedName("emergencyContact")
        private String emergencyContact;
        @SerializedName("emergencyTel")
        private String emergencyTel;

        /**
         * These accessors sit above the remark field they read, which is declared just below them.
         */
        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * 分享后 出现
         */
        @SerializedName("remark")
        private String remark;

        public String getShippingMark() {
            return shippingMark;
        }

        public void setShippingMark(String shippingMark) {
            this.shippingMark = shippingMark;
        }

        /**
         * 标记
         */
        @SerializedName("shippingMark")
        private String shippingMark;

        public String getPoNum() {
            return poNum;
        }

        public void setPoNum(String poNum) {
            this.poNum = poNum;
        }

        /**
         * 流水
         */
        @SerializedName("poNum")
        private String poNum;

        public String getPacking() {
            return packing;
        }

        public void setPacking(String packing) {
            this.packing = packing;
        }

        @SerializedName("packing")
        private String packing;

        public String getDriverId() {
            return driverId;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        @SerializedName("driverId")
        private String driverId;

        /**
         * Four numbered voucher slots alongside the separate voucher field further down; each is
         * an independent string that can be null, with plain accessors.
         */
        @SerializedName("voucherTwo")
        private String voucherTwo;
        @SerializedName("voucherThree")
        private String voucherThree;
        @SerializedName("voucherFour")
        private String voucherFour;
        @SerializedName("voucherFive")
        private String voucherFive;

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

        public String getCustomerServiceHXNickname() {
            return customerServiceHXNickname;
        }

        public void setCustomerServiceHXNickname(String customerServiceHXNickname) {
            this.customerServiceHXNickname = customerServiceHXNickname;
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
         * 跳转图片预览
         */
        @SerializedName("voucher")
        private String voucher;

        /**
         * 跳转评价
         */
        @SerializedName("alreadyComment")
        private String alreadyComment;

        /**
         * Returns the raw strings; nothing here turns alreadyComment into a boolean, so callers
         * must compare its string value.
         */
        public String getVoucher() {
            return voucher;
        }

        public void setVoucher(String voucher) {
            this.voucher = voucher;
        }

        public String getAlreadyComment() {
            return alreadyComment;
        }

        public void setAlreadyComment(String alreadyComment) {
            this.alreadyComment = alreadyComment;
        }

        /*****   用来存储本地  *******/
        private boolean isClose = false;

        /**
         * Starts false from the field initializer, which runs because Gson builds this class
         * through its no-arg constructor. With no SerializedName, a JSON key named isClose would
         * still overwrite it.
         */
        public boolean isClose() {
            return isClose;
        }

        public void setClose(boolean close) {
            isClose = close;
        }

        /**
         * orderStatus feeds equals and hashCode. Changing it on a row held in a HashSet or used as
         * a HashMap key leaves that row under its old hash, where lookups can no longer find it.
         */
        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderId() {
            return orderId;
        }

        /**
         * Same rule as setOrderStatus: orderId feeds equals and hashCode.
         */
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
         * Kept as a raw string; the sample holds free text rather than a timestamp, so date
         * parsing cannot be assumed.
         */
        public String getExpectedArrivalTime() {
            return expectedArrivalTime;
        }

        public void setExpectedArrivalTime(String expectedArrivalTime) {
            this.expectedArrivalTime = expectedArrivalTime;
        }

        /**
         * Combines orderId and orderStatus, the fields equals compares, with factor 31. Both must be
         * non-null or this throws NullPointerException.
         */
        @Override
        public int hashCode() {
            return orderId.hashCode() * 31 + orderStatus.hashCode();
        }

        /**
         * Two rows match only if both orderId and orderStatus are equal. For example, orderId
         * "ORDERS52" with status "1" against the same id with status "2" gives false. This row's
         * orderId and orderStatus must be non-null, or the equals calls throw
         * NullPointerException; nulls on the other row just give false.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            // Compares getClass instead of using instanceof, so a subclass instance never equals
            // an OrdersListBean.
            if (obj == null || getClass() != obj.getClass())
                return false;
            OrdersListBean data = (OrdersListBean) obj;
            return !(!orderId.equals(data.orderId) || !orderStatus.equals(data.orderStatus));
        }
    }
}
