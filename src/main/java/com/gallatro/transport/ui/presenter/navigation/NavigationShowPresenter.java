/*
 * Fetches an order's location data by its id and passes it to the navigation screen through
 * postOrderLocationSuc. The request shows a loading dialog and is bound to the activity's
 * lifecycle.
 */
package com.gallatro.transport.ui.presenter.navigation;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.gallatro.transport.base.BaseBean;
import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.domain.OrderLocationResultBean;
import com.gallatro.transport.net.HttpRequest;
import com.gallatro.transport.ui.activity.navigation.NavigationShowActivity;

/**
 * 导航图
 */

public class NavigationShowPresenter extends BasePresenter<NavigationShowActivity> {

    /**
     * 请求地址
     */
    public void postOrderLocation(String orderId) {
        HttpRequest.getApiService().postOrderLocation(orderId)
                .compose(this.<OrderLocationResultBean> showLoadingDialog(OrderLocationResultBean.class))
                .compose(getV().<OrderLocationResultBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<OrderLocationResultBean>(getV(),true) {

                    @Override
                    public void onSuccess(OrderLocationResultBean result) {
                        // Any exception the activity throws while handling the result is caught
                        // here and only printed, so it does not propagate out of onSuccess.
                        try {
                            getV().postOrderLocationSuc(result);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
