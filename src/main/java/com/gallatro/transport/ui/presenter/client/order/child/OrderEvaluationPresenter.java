/*
 * Drives the order evaluation screen. It checks and sends a star rating with its comment, uploads
 * one picture to Qiniu cloud storage, and loads an order's details, handing each result back to
 * OrderEvaluationActivity through getV(). Both network calls are composed with showLoadingDialog
 * and the view's bindToLifecycle before subscribing, and their parsed beans reach the view only
 * through the onSuccess overrides. The picture upload is a separate call whose completion handler
 * reports the stored key through uploadImgSuc.
 */
package com.gallatro.transport.ui.presenter.client.order.child;

import android.text.TextUtils;
import android.util.Log;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.gallatro.transport.R;
import com.gallatro.transport.application.TransPortApplication;
import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.domain.EvaluateOrderBean;
import com.gallatro.transport.domain.GlobalOrderInfoBean;
import com.gallatro.transport.net.HttpRequest;
import com.gallatro.transport.ui.activity.client.order.OrderEvaluationActivity;
import com.gallatro.transport.utils.cache.UserLoginManager;

import java.util.HashMap;
import java.util.Map;

public class OrderEvaluationPresenter extends BasePresenter<OrderEvaluationActivity> {

    /**
     * 提交评价
     *
     * @param orderId
     * @param star
     * @param comment
     * @param inspectorPicture
     */
    public void postEvaluateOrder(String orderId, String star, String comment, String inspectorPicture) {
        // An empty or null comment stops here with a prompt toast, before any request map is
        // built.
        if (TextUtils.isEmpty(comment)) {
            getV().showTs(getV().getString(R.string.text_input_eva));
            return;
        }
        // Request fields go as a flat string map, and star is passed through as given with no
        // range check.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("token", UserLoginManager.getToken());
        map.put("star", star);
        map.put("comment", comment);
        // When the picture string is empty, the key is left out of the map entirely rather than
        // sent as an empty value.
        if (!TextUtils.isEmpty(inspectorPicture))
            map.put("inspectorPicture", inspectorPicture);

        // 日志中不输出 token
        Map<String, String> logMap = new HashMap<>(map);
        // Only the copy loses the token; removing it from map itself would send the request
        // without one.
        logMap.remove("token");
        XLog.e(getClass().getName() + "---" + logMap.toString());

        // The parsed EvaluateOrderBean goes to postEvaluateOrderSuc, and errors are left to
        // ApiSubscriber because onError is not overridden here.
        HttpRequest.getApiService().postEvaluateOrder(map)
                .compose(showLoadingDialog(EvaluateOrderBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<EvaluateOrderBean>(getV(), true) {
                    @Override
                    public void onSuccess(EvaluateOrderBean data) {
                        getV().postEvaluateOrderSuc(data);
                    }
                });
    }

    /**
     * 上传图片到七牛
     *
     * @param imgPath
     */
    public void uploadImgToQiNiu(String imgPath) {
        // The object key comes from getFileName(imgPath) and the upload token from the application
        // instance; the trailing null passes no upload options.
        TransPortApplication.getInstance().getUploadManager().put(imgPath,
                getFileName(imgPath), TransPortApplication.getInstance().getQiNiuToken(), (key, info, response) -> {
                    //res包含hash、key等信息，具体字段取决于上传策略的设置
                    if (info.isOK()) {
                        Log.i("qiniu", "Upload Success");
                        // Exceptions from the view callbacks are caught and logged, so they stay
                        // inside the upload callback. A failed upload is told to the user while the
                        // screen is still there.
                        try {
                            getV().uploadImgSuc(key);
                            getV().dismissLoadingDialog();
                        } catch (Exception e) {
                            Log.i("qiniu", "Upload Success" + e.getMessage());
                            e.printStackTrace();
                        }
                    } else {
                        Log.i("qiniu", "Upload Fail");
                        // When no view is attached, the dismiss and toast are skipped.
                        if (getV() != null) {
                            getV().dismissLoadingDialog();
                            getV().showTs("图片上传失败");
                        }
                    }
                    // Runs after either branch, logging the key, the response info and the
                    // response body.
                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                }, null);
    }

    /**
     * 下载订单详情
     */
    public void getOrderInfo(String orderId) {
        // No token is added here; the order id is the only argument, and the parsed details go to
        // getOrderInfoSuc.
        HttpRequest.getApiService().postCustomerOrderInfo(orderId)
                .compose(showLoadingDialog(GlobalOrderInfoBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GlobalOrderInfoBean>(getV(), true, false) {
                    @Override
                    public void onSuccess(GlobalOrderInfoBean data) {
                        getV().getOrderInfoSuc(data);
                    }
                });
    }
}
