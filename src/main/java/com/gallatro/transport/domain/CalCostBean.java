/*
 * Gson-mapped response body, extending BaseBean, that carries one calculated cost as a String
 * under the JSON key calCost.
 */
package com.gallatro.transport.domain;

import com.gallatro.transport.base.BaseBean;
import com.google.gson.annotations.SerializedName;

public class CalCostBean extends BaseBean {

    /**
     * calCost : xxxx
     */

    @SerializedName("calCost")
    private String calCost;

    public String getCalCost() {
        return calCost;
    }

    public void setCalCost(String calCost) {
        this.calCost = calCost;
    }
}
