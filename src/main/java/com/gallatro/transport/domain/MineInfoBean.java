/*
 * Gson-mapped profile data: each annotated field is filled from the JSON key named in its
 * @SerializedName, and plain getter/setter pairs expose every field. All values, including the VIP
 * flag, wallet and unpaid amount, stay as strings, so any numeric or boolean meaning is left to
 * whoever reads the bean.
 */
package com.gallatro.transport.domain;

import com.gallatro.transport.base.BaseBean;
import com.google.gson.annotations.SerializedName;

public class MineInfoBean extends BaseBean {
    /**
     * 公司名称     */
    @SerializedName("driverName")
    private String driverName;
    /**
     * 货主公司     */
    @SerializedName("customerName")
    private String customerName;
    /**
     * 头像
     */
    @SerializedName("headSculpture")
    private String headSculpture;
    /**
     * 手机号     */
    @SerializedName("mobPhone")
    private String mobPhone;
    /**
     * 性别     */
    @SerializedName("gender")
    private String gender;
    private String picture;
    /**
     * 钱包
     */
    @SerializedName("wallet")
    private String wallet;

    public String getAlipayNum() {
        return alipayNum;
    }

    public void setAlipayNum(String alipayNum) {
        this.alipayNum = alipayNum;
    }

    /**
     * Backed by the field wecahtNum, which Gson fills from the JSON key wechatNum; the annotation,
     * not the field or method name, sets that key, so renaming the field keeps the mapping only
     * while the annotation stays.
     */
    public String getWecahtNum() {
        return wecahtNum;
    }

    public void setWecahtNum(String wecahtNum) {
        this.wecahtNum = wecahtNum;
    }

    /**
     * 支付宝账号
     */
    @SerializedName("alipayNum")
    private String alipayNum;
    /**
     * 微信账号
     */
    @SerializedName("wechatNum")
    private String wecahtNum;
    /**
     * 是否VIP
     */
    @SerializedName("isVIP")
    private String isVIP;

    /**
     * Returns the VIP flag as raw text; a check must compare strings, since no boolean conversion
     * happens here.
     */
    public String getIsVIP() {
        return isVIP;
    }

    public void setIsVIP(String isVIP) {
        this.isVIP = isVIP;
    }

    public String getVIPUnpaid() {
        return VIPUnpaid;
    }

    public void setVIPUnpaid(String VIPUnpaid) {
        this.VIPUnpaid = VIPUnpaid;
    }

    @SerializedName("VIPUnpaid")
    private String VIPUnpaid;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getDriverName() {

        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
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

    /**
     * Wallet value as received; null when the response omits the key, as Gson leaves absent fields
     * unset.
     */
    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }



}
