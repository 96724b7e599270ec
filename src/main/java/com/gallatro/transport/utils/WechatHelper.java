/*
 * Lazy singleton that creates one WeChat API object from the application context and registers the
 * app ID once, then turns payment fields from the server into a PayReq and sends it to WeChat.
 */
package com.gallatro.transport.utils;

import com.gallatro.transport.application.TransPortApplication;
import com.gallatro.transport.constants.AppConstants;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay through the WeChat app. Without WeChat installed the request goes nowhere and the
 * order stays unpaid.
 */
public class WechatHelper {
    private static WechatHelper instance = null;
    private IWXAPI api;

    private WechatHelper() {
        // Built from the application instance, so the API object holds no reference to any
        // activity.
        api = WXAPIFactory.createWXAPI(TransPortApplication.getInstance(), AppConstants.APP_ID_WECHAT);
        api.registerApp(AppConstants.APP_ID_WECHAT);
    }

    public static WechatHelper getInstance() {
        if (instance == null) {
            synchronized (WechatHelper.class) {
                if (instance == null) {
                    instance = new WechatHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The values are passed through unchanged; WeChat checks the signature against them, so none
     * of them may be altered here.
     */
    public void doWechatPay(String appid, String partnerid, String prepayid, String timestamp, String noncestr, String sign) {
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.timeStamp = timestamp;
        req.nonceStr = noncestr;
        // The fixed package value that WeChat app payment expects.
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        api.sendReq(req);
    }
}
