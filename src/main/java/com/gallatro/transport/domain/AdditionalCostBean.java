/*
 * Filled by Gson and only read; money is kept as the string that was sent, so the caller must
 * parse it to show or add it.
 */
package com.gallatro.transport.domain;

import com.google.gson.annotations.SerializedName;

/**
 * One extra cost of an order (additionalCosts): what it is for and its amount.
 */
public class AdditionalCostBean {
    @SerializedName("name")
    private String name;
    @SerializedName("money")
    private String money;

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }
}
