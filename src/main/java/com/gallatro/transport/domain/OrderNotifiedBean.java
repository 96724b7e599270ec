/*
 * Gson model whose data is left untyped: Gson fills it with maps, lists or primitives, so only the
 * null test is usable without casts.
 */
package com.gallatro.transport.domain;

import com.gallatro.transport.base.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * Order notification poll; data is non-null when there is news.
 */
public class OrderNotifiedBean extends BaseBean {
    @SerializedName("data")
    private Object data;

    public Object getData() {
        return data;
    }
}
