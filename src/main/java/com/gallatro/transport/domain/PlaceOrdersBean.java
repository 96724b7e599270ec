package com.gallatro.transport.domain;

import com.gallatro.transport.base.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 下单: how to pay the prepay. payWay "1" Alipay (prepayInfo.alipayOrderString), "2" WeChat (the other prepay fields).
 */
public class PlaceOrdersBean extends BaseBean {
    @SerializedName("payWay")
    private String payWay;
    @SerializedName("prepayInfo")
    private PrepayInfoBean prepayInfo;

    public String getPayWay() {
        return payWay;
    }

    public PrepayInfoBean getPrepayInfo() {
        return prepayInfo;
    }

    public static class PrepayInfoBean {
        @SerializedName("appid")
        private String appid;
        @SerializedName("partnerid")
        private String partnerid;
        @SerializedName("prepayid")
        private String prepayid;
        @SerializedName("timestamp")
        private String timestamp;
        @SerializedName("noncestr")
        private String noncestr;
        @SerializedName("sign")
        private String sign;
        @SerializedName("alipayOrderString")
        private String alipayOrderString;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getSign() {
            return sign;
        }

        public String getAlipayOrderString() {
            return alipayOrderString;
        }
    }
}
