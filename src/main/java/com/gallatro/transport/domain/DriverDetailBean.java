/*
 * Gson model whose data object carries the driver's headSculpture, name, phone, car number and
 * driving licence values, all as strings; code and msg sit beside data at the top level.
 */
package com.gallatro.transport.domain;

import com.gallatro.transport.base.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 司机详情, returned without the SimpleResponse envelope.
 */
public class DriverDetailBean extends BaseBean {
    /**
     * Null when the reply has no data key, so check it before calling the getters.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Read-only; Gson sets the private fields directly, so no setters are needed.
     */
    public static class DataBean {
        @SerializedName("headSculpture")
        private String headSculpture;
        @SerializedName("driverName")
        private String driverName;
        @SerializedName("mobPhone")
        private String mobPhone;
        @SerializedName("carNumber")
        private String carNumber;
        @SerializedName("drivingLicense")
        private String drivingLicense;

        public String getHeadSculpture() {
            return headSculpture;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getMobPhone() {
            return mobPhone;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public String getDrivingLicense() {
            return drivingLicense;
        }
    }
}
