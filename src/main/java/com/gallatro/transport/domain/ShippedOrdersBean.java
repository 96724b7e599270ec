/*
 * Gson-mapped BaseBean subtype with a single count of orders.
 */
package com.gallatro.transport.domain;

import com.gallatro.transport.base.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 已发货的所有订单
 */

public class ShippedOrdersBean extends BaseBean {
    @SerializedName("countOrders")
    private String countOrders;

    /**
     * Count as text; parse it with Integer.parseInt before any arithmetic, and expect null if the
     * key is absent.
     */
    public String getCountOrders() {
        return countOrders;
    }

    public void setCountOrders(String countOrders) {
        this.countOrders = countOrders;
    }
}
