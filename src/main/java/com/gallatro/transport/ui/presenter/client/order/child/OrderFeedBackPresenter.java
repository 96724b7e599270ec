/*
 * Drives the order feedback screen for OrderFeedBackActivity. It checks and sends a feedback
 * comment for an order, uploads an optional picture to Qiniu cloud storage, and loads the order's
 * details. Each network call is composed with showLoadingDialog and the view's bindToLifecycle,
 * then subscribed with an ApiSubscriber whose onSuccess hands the parsed bean to the view. The
 * picture upload reports its stored key through uploadImgSuc, apart from the feedback request.
 */
package com.gallatro.transport.ui.presenter.client.order.child;

import android.text.TextUtils;
import android.util.Log;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.gallatro.transport.R;
import com.gallatro.transport.application.TransPortApplication;
import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.domain.EvaluateOrderBean;
import com.gallatro.transport.domain.GlobalOrderInfoBean;
import com.gallatro.transport.net.HttpRequest;
import com.gallatro.transport.ui.activity.client.order.OrderFeedBackActivity;
import com.gallatro.transport.utils.cache.UserLoginManager;

import java.util.HashMap;
import java.util.Map;

public class OrderFeedBackPresenter extends BasePresenter<OrderFeedBackActivity> {

    public void postFeedBackOrder(String orderId, String comment, String abnormalPicture) {
        // An empty or null comment ends the call with the text_input_feedback_info toast before
        // any request is built.
        if (TextUtils.isEmpty(comment)) {
            getV().showTs(getV().getString(R.string.text_input_feedback_info));
            return;
        }
        // The token is read from UserLoginManager each time a request is built, so the stored
        // token at that moment is the one sent.
        Map<String, String> map = new HashMap<>();
        map.put("token", UserLoginManager.getToken());
        map.put("orderId", orderId);
        map.put("comment", comment);
        // abnormalPicture is left out of the request when empty instead of being sent blank.
        if (!TextUtils.isEmpty(abnormalPicture))
            map.put("abnormalPicture", abnormalPicture);

        // The feedback response is typed as EvaluateOrderBean, the same bean the evaluation
        // request uses, and is passed to postFeedBackOrderSuc.
        HttpRequest.getApiService().postFeedBackOrder(map)
                .compose(showLoadingDialog(EvaluateOrderBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<EvaluateOrderBean>(getV(), true) {
                    @Override
                    public void onSuccess(EvaluateOrderBean data) {
                        getV().postFeedBackOrderSuc(data);
                    }
                });
    }

    /**
     * 上传图片到七牛
     *
     * @param imgPath
     */
    public void uploadImgToQiNiu(String imgPath) {
        // getFileName(imgPath) gives the Qiniu object key and the application supplies the upload
        // token; no upload options are passed.
        TransPortApplication.getInstance().getUploadManager().put(imgPath,
                getFileName(imgPath), TransPortApplication.getInstance().getQiNiuToken(), (key, info, response) -> {
                    //res包含hash、key等信息，具体字段取决于上传策略的设置
                    if (info.isOK()) {
                        Log.i("qiniu", "Upload Success");
                        // View callback exceptions are caught and logged here. A failed upload
                        // is told to the user while the screen is still there.
                        try {
                            getV().uploadImgSuc(key);
                            getV().dismissLoadingDialog();
                        } catch (Exception e) {
                            Log.i("qiniu", "Upload Success" + e.getMessage());
                            e.printStackTrace();
                        }
                    } else {
                        Log.i("qiniu", "Upload Fail");
                        // The dismiss and toast are skipped when no view is attached.
                        if (getV() != null) {
                            getV().dismissLoadingDialog();
                            getV().showTs("图片上传失败");
                        }
                    }
                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                }, null);
    }

    /**
     * 下载订单详情
     */
    public void getOrderInfo(String orderId) {
        // Fetches details by order id alone and passes the parsed bean to getOrderInfoSuc.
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
