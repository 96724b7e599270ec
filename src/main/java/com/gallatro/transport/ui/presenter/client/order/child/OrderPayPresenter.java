/*
 * Pays for an order and loads its details for OrderPayActivity. Both requests are composed with
 * showLoadingDialog and the view's bindToLifecycle, and their parsed beans reach the view through
 * postOrderPaySuc and getOrderInfoSuc.
 */
package com.gallatro.transport.ui.presenter.client.order.child;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.domain.GlobalOrderInfoBean;
import com.gallatro.transport.domain.PayOrderBean;
import com.gallatro.transport.net.HttpRequest;
import com.gallatro.transport.ui.activity.client.order.OrderPayActivity;

public class OrderPayPresenter extends BasePresenter<OrderPayActivity> {

    /**
     * 支付订单
     *
     * @param payWay
     * @param orderId
     */
    public void postOrderPay(String payWay, String orderId) {
        // payWay and orderId go straight to the API with no check here, and the PayOrderBean
        // result is handed to postOrderPaySuc unchanged.
        HttpRequest.getApiService().postOrderPay( payWay,  orderId)
                .compose(showLoadingDialog(PayOrderBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<PayOrderBean>(getV(), true) {
                    @Override
                    public void onSuccess(PayOrderBean data) {
                        getV().postOrderPaySuc(data);
                    }
                });
    }

    /**
     * 下载订单详情
     */
    public void getOrderInfo(String orderId) {
        // Same detail lookup as the other order screens, keyed only by orderId.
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
