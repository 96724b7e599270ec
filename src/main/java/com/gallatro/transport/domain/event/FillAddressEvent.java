/*
 * Holds one contact address as both a bus event and a Gson-serialized history entry: name, phone,
 * street text, display text, city, area and coordinates. isFullParams decides whether the entry is
 * complete, and getErrMsg gives the prompt for the first empty text field.
 */
package com.gallatro.transport.domain.event;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.event.IBus;

import java.io.Serializable;

public class FillAddressEvent implements IBus.IEvent,Serializable {
    private String name;
    private String mobile;
    private String detailAddress;
    private String showAddress;
    private String city;
    private String area;
    private double longitude;
    private double latitude;
    /**
     * Gson stores this field under the key isStartPosition, so renaming the accessors does not
     * change saved JSON.
     */
    private boolean isStartPosition;

    /**
     * Leaves every string null and both coordinates 0, so isFullParams stays false until the
     * fields are set.
     */
    public FillAddressEvent() {

    }

    /**
     * Leaves city, area and showAddress null, and SearchManager ignores the entry until city and
     * area are both set.
     */
    public FillAddressEvent(String name, String mobile, String detailAddress, double longitude, double latitude) {
        this.name = name;
        this.mobile = mobile;
        this.detailAddress = detailAddress;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getShowAddress() {
        return showAddress;
    }

    public void setShowAddress(String showAddress) {
        this.showAddress = showAddress;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public boolean isStartPosition() {
        return isStartPosition;
    }

    public void setStartPosition(boolean startPosition) {
        isStartPosition = startPosition;
    }

    /**
     * True only when name, mobile and detailAddress are non-empty and neither coordinate is
     * exactly 0, so a point at latitude 0 counts as missing.
     */
    public boolean isFullParams() {
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(detailAddress) && latitude != 0 && longitude != 0;
    }

    /**
     * Checks name, then mobile, then detailAddress, and returns the prompt for the first empty
     * one. Coordinates are not checked, so this can return null while isFullParams is false.
     */
    public String getErrMsg() {
        if (TextUtils.isEmpty(name))
            return "请输入用户姓名";
        if (TextUtils.isEmpty(mobile))
            return "请输入正确的手机号码";
        if (TextUtils.isEmpty(detailAddress))
            return "请输入地址";
        return null;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
