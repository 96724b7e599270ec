/*
 * Gson-mapped profile payload holding a display name, avatar, wallet balance, VIP state and unpaid
 * amount, plus payment account numbers, driver contact fields and three hx values. Every field is
 * a String, including wallet and VIPUnpaid, so amounts must be parsed before any arithmetic and
 * codes compared with equals. No accessor supplies a default, so any key missing from the response
 * comes back as null.
 */
package com.gallatro.transport.domain;

import com.gallatro.transport.base.BaseBean;
import com.google.gson.annotations.SerializedName;

public class CenterBean extends BaseBean {

    /**
     * customerName : xx
     * headSculpture : xxx
     * wallet : 10

     * isVip : 2   //0 尚未成为  1 成为未支付  需要弹出支付弹窗 2已成为无需弹出窗口
     * VIPUnpaid : 10   // 支付金额
     */

    @SerializedName("customerName")
    private String customerName;
    @SerializedName("headSculpture")
    private String headSculpture;
    @SerializedName("wallet")
    private String wallet;

    /**
     * isVip is compared as a string code such as "1", not parsed to an int; null means the key was
     * absent.
     */
    @SerializedName("isVip")
    private String isVip;
    /**
     * The field name starts with capitals, so the accessors are getVIPUnpaid and setVIPUnpaid, and
     * the JSON key is the same mixed-case VIPUnpaid.
     */
    @SerializedName("VIPUnpaid")
    private String VIPUnpaid;

    // 物流支付宝、物流微信号
    @SerializedName("alipayNum")
    private String alipayNum;
    @SerializedName("wechatNum")
    private String wechatNum;

    @SerializedName("driverName")
    private String driverName;
    @SerializedName("mobPhone")
    private String mobPhone;
    @SerializedName("gender")
    private String gender;

    /**
     * The three hx values are kept exactly as received and are left out of toString below.
     */
    @SerializedName("hxUuid")
    private String hxUuid;
    @SerializedName("hxUsername")
    private String hxUsername;
    @SerializedName("hxPassword")
    private String hxPassword;

    public String getHxUuid() {
        return hxUuid;
    }

    public void setHxUuid(String hxUuid) {
        this.hxUuid = hxUuid;
    }

    public String getHxUsername() {
        return hxUsername;
    }

    public void setHxUsername(String hxUsername) {
        this.hxUsername = hxUsername;
    }

    public String getHxPassword() {
        return hxPassword;
    }

    public void setHxPassword(String hxPassword) {
        this.hxPassword = hxPassword;
    }

    public String getAlipayNum() {
        return alipayNum;
    }

    public void setAlipayNum(String alipayNum) {
        this.alipayNum = alipayNum;
    }

    public String getWechatNum() {
        return wechatNum;
    }

    public void setWechatNum(String wechatNum) {
        this.wechatNum = wechatNum;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getMobPhone() {
        return mobPhone;
    }

    public void setMobPhone(String mobPhone) {
        this.mobPhone = mobPhone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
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

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getVIPUnpaid() {
        return VIPUnpaid;
    }

    public void setVIPUnpaid(String VIPUnpaid) {
        this.VIPUnpaid = VIPUnpaid;
    }

    /**
     * Prints only the first five fields, so payment accounts, driver contact and the hx values
     * never appear in this output.
     */
    @Override
    public String toString() {
        return "CenterBean{" +
                "customerName='" + customerName + '\'' +
                ", headSculpture='" + headSculpture + '\'' +
                ", wallet='" + wallet + '\'' +
                ", isVip='" + isVip + '\'' +
                ", VIPUnpaid='" + VIPUnpaid + '\'' +
                '}';
    }
}
