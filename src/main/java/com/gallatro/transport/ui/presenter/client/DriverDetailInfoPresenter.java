/*
 * Loads one driver's details for the driver detail screen. The request runs on an IO thread, its
 * result is delivered on the main thread, and it is bound to the activity's lifecycle. The loading
 * dialog is opened by hand before the call and closed on both success and error.
 */
package com.gallatro.transport.ui.presenter.client;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.domain.DriverDetailBean;
import com.gallatro.transport.net.HttpRequest;
import com.gallatro.transport.ui.activity.client.DriverDetailInfoActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DriverDetailInfoPresenter extends BasePresenter<DriverDetailInfoActivity> {

    public void postDriverDetail(String driverId) {
        // The dialog is shown directly here rather than through a composed transformer, so each
        // exit path below has to dismiss it itself.
        getV().showLoadingDialog();

        // subscribeOn(Schedulers.io()) keeps the network call off the main thread, and
        // observeOn(mainThread()) lets onSuccess and onError touch the view.
        HttpRequest.getApiService()
                .postDriverDetail(driverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DriverDetailBean>(getV(), true, false) {
                    @Override
                    public void onSuccess(DriverDetailBean driverDetailBean) {
                        getV().getDriverDetailSuc(driverDetailBean);
                        // The view gets the bean before the dialog closes, so the screen is
                        // already filled in when the dialog goes away.
                        getV().dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs the subscriber's own error handling first; only after
                        // that is the dialog closed.
                        super.onError(e);
                        getV().dismissLoadingDialog();
                    }
                });

    }

}
