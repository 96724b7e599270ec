/*
 * Holds a login response decoded by Gson: a token and account fields as Strings, plus three Object
 * fields whose Java type follows the JSON value.
 */
package com.gallatro.transport.domain;

import com.gallatro.transport.base.BaseBean;
import com.google.gson.annotations.SerializedName;

public class LoginBean extends BaseBean {

    @SerializedName("token")
    private String token;
    /**
     * Typed Object, so Gson picks the type from the JSON. A string stays a String, a number
     * becomes a Double by default so 1001 reads back as 1001.0, and an object becomes a Map.
     * Casting to String fails for anything but text.
     */
    @SerializedName("hxUsername")
    private Object hxUsername;
    @SerializedName("hxPassword")
    private Object hxPassword;
    @SerializedName("hxUuid")
    private Object hxUuid;
    @SerializedName("type")
    private String type;
    @SerializedName("customerName")
    private String customerName;
    @SerializedName("headSculpture")
    private String headSculpture;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns whatever type Gson chose, so use instanceof before casting; String.valueOf avoids
     * the cast but turns null into the text "null".
     */
    public Object getHxUsername() {
        return hxUsername;
    }

    public void setHxUsername(Object hxUsername) {
        this.hxUsername = hxUsername;
    }

    public Object getHxPassword() {
        return hxPassword;
    }

    public void setHxPassword(Object hxPassword) {
        this.hxPassword = hxPassword;
    }

    public Object getHxUuid() {
        return hxUuid;
    }

    public void setHxUuid(Object hxUuid) {
        this.hxUuid = hxUuid;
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
}
