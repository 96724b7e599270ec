/*
 * Backs the service screen with two requests, both bound to the activity's lifecycle.
 * postUpdateLocation reports the current longitude and latitude without a loading dialog and
 * ignores the reply. postCatInfoList loads the car information with a loading dialog and hands it
 * to the activity through postCatInfoListSuc.
 */
package com.gallatro.transport.ui.presenter.service;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.gallatro.transport.base.BaseBean;
import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.domain.CarInfoBean;
import com.gallatro.transport.net.HttpRequest;
import com.gallatro.transport.ui.activity.service.ServiceActivity;

/**
 * Presenter:服务
 */

public class ServicePresenter extends BasePresenter<ServiceActivity> {

    /**
     * 更新地址
     */
    public void postUpdateLocation(double longitude, double latitude) {
        // Longitude goes first, matching this method's parameter order; the reply body is never
        // read.
        HttpRequest.getApiService().postUpdateLocation(longitude, latitude)
                .compose(this.<BaseBean> noShowLoadingDialog(BaseBean.class))
                .compose(getV().<BaseBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseBean>(getV(),true,false) {

                    @Override
                    public void onSuccess(BaseBean result) {
                    }
                });
    }

    /**
     * postCatInfoList
     */
    public void postCatInfoList() {
        // Takes no arguments; the car information comes back as a single CarInfoBean.
        HttpRequest.getApiService().postCarInfo()
                .compose(this.<CarInfoBean> showLoadingDialog(CarInfoBean.class))
                .compose(getV().<CarInfoBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<CarInfoBean>(getV(),true) {

                    @Override
                    public void onSuccess(CarInfoBean res) {
                        getV().postCatInfoListSuc(res);
                    }

                });
    }
}
