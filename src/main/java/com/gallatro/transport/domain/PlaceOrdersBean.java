package com.gallatro.transport.domain;

/**
 * 下单: how to pay the prepay, in the same shape as PayOrderBean (payWay "1" Alipay, "2" WeChat).
 */
public class PlaceOrdersBean extends PayOrderBean {
}
