/*
 * Serves the client activity with three requests. The first gets an upload token and hands only
 * its token string to the view. The second sends the device's latitude and longitude, with no
 * dialog and no use of the reply. The third fetches vehicle data behind a loading dialog. All
 * three are bound to the activity's lifecycle.
 */
package com.gallatro.transport.ui.presenter.client.index;

import android.util.Log;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.XApi;

import com.gallatro.transport.base.BaseBean;
import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.domain.CarInfoBean;
import com.gallatro.transport.domain.QiNiuTokenBean;
import com.gallatro.transport.net.HttpRequest;
import com.gallatro.transport.ui.activity.client.index.ClientActivity;

public class ClientPresenter extends BasePresenter<ClientActivity> {

    /**
     * 获取七牛token
     */
    public void getToken() {
        // The token request sends an empty string. XApi's transformers, not the presenter's dialog
        // transformers, handle the result and choose the threads.
        HttpRequest.getApiService()
                .getQiNiuToken("")
                .compose(XApi.<QiNiuTokenBean>getApiTransformer())
                .compose(XApi.<QiNiuTokenBean>getScheduler())
                .compose(getV().<QiNiuTokenBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<QiNiuTokenBean>(getV(), true, true) {
                    @Override
                    public void onSuccess(QiNiuTokenBean qiNiuTokenBean) {
                        // The token is logged under the getUploadToken tag before it reaches the
                        // view.
                        Log.d("getUploadToken", "onSuccess: " + qiNiuTokenBean.getData().getUploadToken());
                        getV().getQiNiuTokenSuc(qiNiuTokenBean.getData().getUploadToken());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only passed on to the superclass handler.
                        super.onError(e);
                    }
                });
    }

    /**
     * 更新位置
     */
    public void postUpdateLocation(double lat, double lng) {
        // Latitude goes before longitude, matching this method's parameter order.
        HttpRequest.getApiService()
                .postUpdateLocation(lat, lng)
                .compose(this.<BaseBean>noShowLoadingDialog(BaseBean.class))
                .compose(getV().<BaseBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseBean>(getV(), true, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {

                    }
                });
    }

    /**
     * 获取车辆信息
     */
    public void postCatInfoList() {
        // The vehicle-info request uses showLoadingDialog, so unlike the location update it is
        // wrapped in a dialog.
        HttpRequest.getApiService()
                .postCarInfo()
                .compose(this.<CarInfoBean>showLoadingDialog(CarInfoBean.class))
                .compose(getV().<CarInfoBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<CarInfoBean>(getV(), true) {
                    @Override
                    public void onSuccess(CarInfoBean carInfoBean) {
                        // The view's postCatInfoListSuc receives the bean unchanged.
                        getV().postCatInfoListSuc(carInfoBean);

                    }
                });
    }
}
