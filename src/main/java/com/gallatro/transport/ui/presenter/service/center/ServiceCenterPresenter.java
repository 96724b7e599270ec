/*
 * Requests the driver's center data and passes the parsed CenterBean to the fragment's fillData on
 * success. The call shows a loading dialog while pending and is tied to the fragment's lifecycle
 * through bindToLifecycle.
 */
package com.gallatro.transport.ui.presenter.service.center;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.domain.CenterBean;
import com.gallatro.transport.net.HttpRequest;
import com.gallatro.transport.ui.fragment.service.center.ServiceCenterFragment;

public class ServiceCenterPresenter extends BasePresenter<ServiceCenterFragment> {

    public void getDriverCenter(){

        // No arguments are sent, and the result goes to the view unchanged.
        HttpRequest.getApiService().postDriverCenter().compose(showLoadingDialog(CenterBean.class))
                .compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<CenterBean>(getV(),true,false) {
            @Override
            public void onSuccess(CenterBean centerBean) {
                getV().fillData(centerBean);
            }
        });
    }
}
