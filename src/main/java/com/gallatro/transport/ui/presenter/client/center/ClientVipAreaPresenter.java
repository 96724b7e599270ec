/*
 * Serves the VIP area screen with two requests: one for the shipped orders list and one that
 * checks whether the user can apply for VIP. Both are composed through showLoadingDialog and bound
 * to the activity's lifecycle.
 */
package com.gallatro.transport.ui.presenter.client.center;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.domain.ShippedOrdersBean;
import com.gallatro.transport.net.HttpRequest;
import com.gallatro.transport.net.NullBean;
import com.gallatro.transport.ui.activity.client.center.ClientVipAreaActivity;

public class ClientVipAreaPresenter extends BasePresenter<ClientVipAreaActivity> {

    /**
     * 获取已发货订单
     */
    public void doShippedOrders() {
        HttpRequest.getApiService()
                .postShippedOrders()
                .compose(this.<ShippedOrdersBean>showLoadingDialog(ShippedOrdersBean.class))
                .compose(getV().<ShippedOrdersBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShippedOrdersBean>(getV(), true) {
                    @Override
                    public void onSuccess(ShippedOrdersBean shippedOrdersBean) {
                        // The bean is passed to the view unchanged.
                        getV().setShippedOrders(shippedOrdersBean);
                    }
                });
    }

    public void doIsCanApplyVip() {
        // The response is typed as NullBean, and the success callback reads nothing from it.
        HttpRequest.getApiService()
                .postIsCanApplyVip()
                .compose(this.<NullBean>showLoadingDialog(NullBean.class))
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>(getV(), true) {
                    @Override
                    public void onSuccess(NullBean isCanApplyVipBean) {

                    }
                });
    }


}
