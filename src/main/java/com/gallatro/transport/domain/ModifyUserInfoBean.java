/*
 * Holds a token and phone number set only through the constructor, with no accessors.
 */
package com.gallatro.transport.domain;

public class ModifyUserInfoBean {
    private String token;
    private String mobPhone;

    public ModifyUserInfoBean(String token, String mobPhone) {
        this.token = token;
        this.mobPhone = mobPhone;
    }
}
