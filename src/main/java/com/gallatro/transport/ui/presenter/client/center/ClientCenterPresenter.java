/*
 * Fetches the customer's personal-center data and hands it to the center fragment. The request is
 * composed through noShowLoadingDialog and bound to the fragment's lifecycle.
 */
package com.gallatro.transport.ui.presenter.client.center;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.domain.CenterBean;
import com.gallatro.transport.net.HttpRequest;
import com.gallatro.transport.ui.fragment.client.center.ClientCenterFragment;

public class ClientCenterPresenter extends BasePresenter<ClientCenterFragment> {

    public void doCustomerCenter() {
        HttpRequest.getApiService()
                .postCustomerCenter()
                .compose(this.<CenterBean>noShowLoadingDialog(CenterBean.class))
                .compose(getV().<CenterBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<CenterBean>() {
                    @Override
                    public void onSuccess(CenterBean clientCenterBean) {
                        // The whole CenterBean goes to setData; no fields are read here.
                        getV().setData(clientCenterBean);
                    }
                });
    }


}
