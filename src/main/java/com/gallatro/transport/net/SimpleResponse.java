/*
 * Generic reply envelope that Gson fills through the @SerializedName keys: a status code, a
 * message and a payload of type T read back through getT.
 */
package com.gallatro.transport.net;

import com.google.gson.annotations.SerializedName;

/**
 * The server envelope {"code":200,"msg":"…","data":{…}}. It extends Object directly, which the
 * transformers check before they stand in an empty payload.
 */
public class SimpleResponse<T> {
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private T t;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getT() {
        return t;
    }

    @Override
    public String toString() {
        return "SimpleResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + t +
                '}';
    }
}
