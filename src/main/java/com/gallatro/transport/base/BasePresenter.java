/*
 * Presenter base with shared network plumbing and a few helpers. The loading transformers turn a
 * SimpleResponse stream into its model type through HttpTransformer, then add XApi's API and
 * scheduler transformers, and can open the view's loading dialog when the stream is subscribed.
 * The other helpers map order status codes to labels, run a payment on a background thread and
 * post the result to the view's handler, fetch an upload token and pass it to the view's
 * getQiNiuTokenSuc, and cut a file name out of a path.
 */
package com.gallatro.transport.base;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.IModel;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alipay.sdk.app.PayTask;
import com.gallatro.transport.domain.QiNiuTokenBean;
import com.gallatro.transport.net.HttpRequest;
import com.gallatro.transport.net.HttpTransformer;
import com.gallatro.transport.net.SimpleResponse;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public abstract class BasePresenter<V extends IView> extends XPresent<V> {

    /**
     * Shortcut that shows a loading dialog which cannot be cancelled; noShowLoadingDialog below is
     * the same chain without a dialog.
     */
    protected <T extends IModel> FlowableTransformer<SimpleResponse<T>, T> showLoadingDialog(final Class<T> modelClass) {
        return showLoadingDialog(true, false, modelClass);
    }

    protected <T extends IModel> FlowableTransformer<SimpleResponse<T>, T> noShowLoadingDialog(final Class<T> modelClass) {
        return showLoadingDialog(false, false, modelClass);
    }

    /**
     * HttpTransformer runs first because it turns SimpleResponse<T> into T using modelClass, and
     * the XApi transformers then act on the unwrapped stream. subscribeOn(mainThread) makes the
     * subscription, and with it the doOnSubscribe dialog call, happen on the Android main thread.
     */
    public <T extends IModel> FlowableTransformer<SimpleResponse<T>, T> showLoadingDialog(boolean showLoadingDialog, boolean isCancel, final Class<T> modelClass) {
        return flowable -> flowable
                .compose(new HttpTransformer<T>(modelClass))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .doOnSubscribe(subscription -> {
                    if (showLoadingDialog) {
                        getV().showLoadingDialog(isCancel);
                    }
                }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 订单状态status
     * 0:待接单
     * 1：已评价
     * 2：待发货
     * 3：运输中
     * 4：待签收
     * 5：已评价
     */
    public String selectOrderStatus(String key) {
        // Any key other than "0" to "5" keeps this default label, the same one as "0". "1" and "5"
        // give the same label. A null key throws NullPointerException, because a switch on a null
        // String does.
        String status = "待接单";
        switch (key) {
            case "0":
                status = "待接单";
                break;
            case "1":
                status = "已评价";
                break;
            case "2":
                status = "待发货";
                break;
            case "3":
                status = "运输中";
                break;
            case "4":
                status = "待签收";
                break;
            case "5":
                status = "已评价";
                break;
        }
        return status;
    }

    public void doAliPay(Activity activity, final String s) {
        // PayTask.pay blocks, so it runs on a new thread. The result string is sent as a Message
        // with what = 1 through the view's getHandler, so whoever handles that message gets the
        // result on the handler's thread.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(activity);
            String result = alipay.pay(s, true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            getV().getHandler().sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 获取七牛token
     */
    public void getQiNiuToken() {
        // Requests the token with an empty argument. On success only the upload token string is
        // passed on, through the view's getQiNiuTokenSuc.
        HttpRequest.getApiService().getQiNiuToken("").compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<QiNiuTokenBean>() {
                    @Override
                    public void onSuccess(QiNiuTokenBean qiNiuTokenBean) {
                        getV().getQiNiuTokenSuc(qiNiuTokenBean.getData().getUploadToken());
                    }
                });
    }
    /**
     * 获取文件的名字.
     *
     * @param path
     *            the path
     * @return the file name
     */
    public String getFileName(String path) {
        try {
            if (!TextUtils.isEmpty(path)) {
                // Returns the text after the last slash, so "a/b/c.jpg" gives "c.jpg". With no
                // slash, lastIndexOf gives -1 and +1 makes 0, so the whole path comes back. A null
                // or empty path returns null.
                return path.substring(path.lastIndexOf("/") + 1);
            }
        } catch (Exception e) {
        }
        return null;
    }
}
