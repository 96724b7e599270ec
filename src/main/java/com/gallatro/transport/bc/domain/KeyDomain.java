/*
 * Gson model of that config: one data object with two on/off flags, two addresses and a background
 * image address, exposed through getters only.
 */
package com.gallatro.transport.bc.domain;

import com.google.gson.annotations.SerializedName;

/**
 * Remote start-up config read by the splash screen.
 */
public class KeyDomain {
    /**
     * Null when the reply has no data key, so readers must check it before using the getters.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A missing key leaves a boolean false.
         */
        @SerializedName("openBCURL")
        private boolean openBCURL;
        @SerializedName("openUpData")
        private boolean openUpData;
        @SerializedName("BCURL")
        private String BCURL;
        @SerializedName("openUpURL")
        private String openUpURL;
        @SerializedName("bgImage")
        private String bgImage;

        public boolean isOpenBCURL() {
            return openBCURL;
        }

        public boolean isOpenUpData() {
            return openUpData;
        }

        public String getBCURL() {
            return BCURL;
        }

        public String getOpenUpURL() {
            return openUpURL;
        }

        public String getBgImage() {
            return bgImage;
        }
    }
}
