/*
 * Gson-mapped response combining the driver's name, avatar, wallet, phone and payment account
 * fields with one nested recent order summary. isEmptyOrder decides whether that summary is
 * complete, and toString prints the order together with the message inherited from BaseBean.
 */
package com.gallatro.transport.domain;

import android.text.TextUtils;

import com.gallatro.transport.base.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 卡片页面信息
 */

public class RecentBean extends BaseBean {

    @SerializedName("recentOrder")
    private RecentOrderBean recentOrder;
    @SerializedName("driverName")
    private String driverName;
    @SerializedName("headSculpture")
    private String headSculpture;
    @SerializedName("wallet")
    private String wallet;
    /**
     * Typed Object, so Gson picks the Java type from the JSON value: a string stays a String, a
     * number becomes a Double (123 arrives as 123.0), and null stays null; the same holds for
     * wechatNum.
     */
    @SerializedName("alipayNum")
    private Object alipayNum;
    @SerializedName("wechatNum")
    private Object wechatNum;
    @SerializedName("mobPhone")
    private String mobPhone;

    /**
     * True when there is no order object or when any of its four text fields is null or empty,
     * since TextUtils.isEmpty tests both; the null check comes first, so the getters are never
     * called on a null order. Example: orderId "1", orderStatus "" and both addresses set gives
     * true, while all four non-empty gives false.
     */
    public boolean isEmptyOrder() {
        return recentOrder==null
                ||TextUtils.isEmpty(recentOrder.getOrderId())
                ||TextUtils.isEmpty(recentOrder.getOrderStatus())
                ||TextUtils.isEmpty(recentOrder.getReceivingAddress())
                ||TextUtils.isEmpty(recentOrder.getStartingAddress());
    }



    /**
     * Shows only recentOrder and the base class getMsg; RecentOrderBean has no toString, so the
     * order prints as its class name and hash code, and the message follows "msg is" with no
     * space, e.g. "msg isdone".
     */
    @Override
    public String toString() {
        return "RecentBean{" +
                "recentOrder=" + recentOrder +
                "}"+"msg is"+getMsg();
    }

    public RecentOrderBean getRecentOrder() {
        return recentOrder;
    }

    public void setRecentOrder(RecentOrderBean recentOrder) {
        this.recentOrder = recentOrder;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getHeadSculpture() {
        return headSculpture;
    }

    public void setHeadSculpture(String headSculpture) {
        this.headSculpture = headSculpture;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public Object getAlipayNum() {
        return alipayNum;
    }

    public void setAlipayNum(Object alipayNum) {
        this.alipayNum = alipayNum;
    }

    public Object getWechatNum() {
        return wechatNum;
    }

    public void setWechatNum(Object wechatNum) {
        this.wechatNum = wechatNum;
    }

    public String getMobPhone() {
        return mobPhone;
    }

    public void setMobPhone(String mobPhone) {
        this.mobPhone = mobPhone;
    }

    public static class RecentOrderBean {
        @SerializedName("orderId")
        private String orderId;
        @SerializedName("orderStatus")
        private String orderStatus;
        @SerializedName("startingAddress")
        private String startingAddress;
        @SerializedName("receivingAddress")
        private String receivingAddress;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getStartingAddress() {
            return startingAddress;
        }

        public void setStartingAddress(String startingAddress) {
            this.startingAddress = startingAddress;
        }

        public String getReceivingAddress() {
            return receivingAddress;
        }

        public void setReceivingAddress(String receivingAddress) {
            this.receivingAddress = receivingAddress;
        }
    }
}
