/*
 * Loads a client's orders by status for OrderWaitingFragment and cancels orders. The list request
 * uses noShowLoadingDialog while cancellation uses showLoadingDialog. Both are bound to the
 * fragment's lifecycle and report back through its callbacks.
 */
package com.gallatro.transport.ui.presenter.client.order.child;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.gallatro.transport.base.BaseBean;
import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.domain.ClientOrderBean;
import com.gallatro.transport.net.HttpRequest;
import com.gallatro.transport.ui.fragment.client.order.child.OrderWaitingFragment;

public class OrderWaitingPresenter extends BasePresenter<OrderWaitingFragment> {

    /**
     * 下载客户订单信息
     */
    public void postClientOrder(int page,String status) {
        // Only status is sent; page is not part of the request and is handed to postClientOrderSuc
        // together with the result.
        HttpRequest.getApiService().postClientOrder(status)
                .compose(noShowLoadingDialog(ClientOrderBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ClientOrderBean>(getV(), true, false) {
                    @Override
                    public void onSuccess(ClientOrderBean data) {
                        getV().postClientOrderSuc(page,data);
                    }
                });
    }

    /**
     * 取消订单
     * @param orderId
     */
    public void postCancelOrder(String orderId) {
        // The order id is the only argument, and cancelOrderSuc takes no data, so the BaseBean
        // result is not passed on.
        HttpRequest.getApiService().postCancelOrder(orderId)
                .compose(showLoadingDialog(BaseBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseBean>(getV(), true,true) {
                    @Override
                    public void onSuccess(BaseBean data) {
                        getV().cancelOrderSuc();
                    }
                });
    }
}
