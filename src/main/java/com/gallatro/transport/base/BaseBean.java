/*
 * Gson fills code and msg, and the IModel methods turn them into the network layer's error checks.
 * A 401 code is an auth error, any code other than the success constant is a business error, and
 * msg doubles as the error message. isNull is always false, so a parsed bean never counts as
 * empty.
 */
package com.gallatro.transport.base;

import cn.droidlover.xdroidmvp.net.IModel;
import cn.droidlover.xdroidmvp.net.XApi;

import com.gallatro.transport.constants.AppConstants;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Common part of every server bean: the status code and message. HttpTransformer copies the
 * envelope's code and msg onto the payload; beans parsed without the envelope read them from
 * their own JSON.
 */
public class BaseBean implements IModel, Serializable {
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;

    public BaseBean() {
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public boolean isNull() {
        return false;
    }

    /**
     * 401: the token is unknown to the server (logged in elsewhere or missing).
     */
    @Override
    public boolean isAuthError() {
        // A 401 also satisfies isBizError, since 401 is not the success code.
        return code == XApi.CODE_AUTH_ERROR;
    }

    @Override
    public boolean isBizError() {
        return code != AppConstants.NET_CODE.SUCCESS;
    }

    @Override
    public String getErrorMsg() {
        return msg;
    }

    @Override
    public void setErrorMsg(String msg) {
        // setErrorMsg and getMsg share one field, so a message set here replaces the server's.
        this.msg = msg;
    }

    @Override
    public void setErrCode(int code) {
        this.code = code;
    }
}
