/*
 * Drives the client home fragment with three requests: the customer's recent orders, the recent
 * orders from the driver-home endpoint, and a check for order notifications. Only the
 * customer-order request is composed through showLoadingDialog. The other two use
 * noShowLoadingDialog, and the notification check also builds its ApiSubscriber with false, false.
 * Each result goes to its own callback on the fragment.
 */
package com.gallatro.transport.ui.presenter.client.index;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.domain.OrderNotifiedBean;
import com.gallatro.transport.domain.RecentBean;
import com.gallatro.transport.net.HttpRequest;
import com.gallatro.transport.ui.fragment.client.ClientIndexFragment;

public class ClientIndexPresenter extends BasePresenter<ClientIndexFragment> {

    public void postClientOrder() {
        HttpRequest.getApiService()
                .postCustomerOrder()
                .compose(showLoadingDialog(RecentBean.class))
                .compose(getV().<RecentBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<RecentBean>(getV(), true, false) {
                    @Override
                    public void onSuccess(RecentBean recentBean) {
                        getV().postClientOrderSuc(recentBean);
                    }
                });

    }

    public void postServiceOrder() {
        // The service-order request calls postDriverHome, but its result has the same RecentBean
        // type as the customer-order request.
        HttpRequest.getApiService()
                .postDriverHome()
                .compose(this.<RecentBean>noShowLoadingDialog(RecentBean.class))
                .compose(getV().<RecentBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<RecentBean>(getV(), true, false) {
                    @Override
                    public void onSuccess(RecentBean recentBean) {
                        getV().postServiceOrderSuc(recentBean);
                    }
                });
    }

    public void postOrderNotification() {
        HttpRequest.getApiService()
                .postOrderNotified()
                .compose(this.<OrderNotifiedBean>noShowLoadingDialog(OrderNotifiedBean.class))
                .compose(getV().<OrderNotifiedBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<OrderNotifiedBean>(getV(), false, false) {
                    @Override
                    public void onSuccess(OrderNotifiedBean orderNotifiedBean) {
                        // The view is told only when both the response and its data are non-null.
                        // An empty result therefore raises no notification.
                        if (orderNotifiedBean != null && orderNotifiedBean.getData() != null) {
                            getV().notification();
                        }
                    }
                });

    }
}
