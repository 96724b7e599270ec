/*
 * Loads one page of the user's VIP list, ten entries per page, and passes it to the activity along
 * with the page number that was requested.
 */
package com.gallatro.transport.ui.presenter.client.center;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.domain.MyVipBean;
import com.gallatro.transport.net.HttpRequest;
import com.gallatro.transport.ui.activity.client.center.ClientMyVipActivity;

public class ClientMyVipPresenter extends BasePresenter<ClientMyVipActivity> {

    public void doMyVip(final int pageNo) {
        HttpRequest.getApiService()
                .postMyVip(pageNo, 10)
                .compose(this.<MyVipBean>showLoadingDialog(MyVipBean.class))
                .compose(getV().<MyVipBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyVipBean>(getV(), true) {
                    @Override
                    public void onSuccess(MyVipBean clientMyVipBean) {
                        // pageNo is captured as final so the callback can hand it back with the
                        // data, and the view knows which page arrived.
                        getV().fillData(pageNo, clientMyVipBean);
                    }
                });
    }

}
