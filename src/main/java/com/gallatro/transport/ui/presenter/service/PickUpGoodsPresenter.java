/*
 * Drives the driver's pick-up step of an order. postDriverOrderInfo loads the order's details into
 * the screen. postLoadGoods reports that the goods are loaded and then calls postLoadGoodSuc.
 * Before sending that report, it builds the stored position and the pick-up point as AMap
 * coordinates and logs the straight-line distance between them.
 */
package com.gallatro.transport.ui.presenter.service;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.gallatro.transport.base.BaseBean;
import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.domain.GlobalLocation;
import com.gallatro.transport.domain.GlobalOrderInfoBean;
import com.gallatro.transport.net.HttpRequest;
import com.gallatro.transport.net.NullBean;
import com.gallatro.transport.ui.activity.service.PickUpGoodsActivity;

/**
 * Presenter:取货
 */

public class PickUpGoodsPresenter extends BasePresenter<PickUpGoodsActivity> {

    /**
     * postDriverOrderInfo
     */
    public void postDriverOrderInfo(String orderId) {
        HttpRequest.getApiService().postDriverOrderInfo(orderId)
                .compose(this.<GlobalOrderInfoBean> showLoadingDialog(GlobalOrderInfoBean.class))
                .compose(getV().<GlobalOrderInfoBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<GlobalOrderInfoBean>(getV(),true) {

                    @Override
                    public void onSuccess(GlobalOrderInfoBean res) {
                        getV().postDriverOrderInfoSuc(res);
                    }

                });
    }

    /**
     *驾驶员从取货地点->装货
     */
    public void postLoadGoods(GlobalLocation globalLocation, double longitude, double latitude, String orderId) {

        // GlobalLocation holds its coordinates as strings, so a null or non-numeric value makes
        // parseDouble throw before any request is sent.
        LatLng latLngMy = new LatLng(Double.parseDouble(globalLocation.getLatitude()), Double.parseDouble
                (globalLocation.getLongitude()));
        // The pick-up point arrives as two doubles; latitude goes first here, though the method
        // takes longitude first.
        LatLng latLngPickUp = new LatLng(latitude, longitude);

        XLog.e("my is"+latLngMy.toString());
        XLog.e("pickUp is"+latLngPickUp.toString());
        XLog.e("orderId is"+orderId);
        // calculateLineDistance returns the straight-line distance in metres; for example, one
        // degree of latitude apart gives roughly 111,000.
        XLog.e("distance is"+AMapUtils.calculateLineDistance(latLngMy, latLngPickUp));

        // The request carries only orderId; the coordinates and distance above end up only in the
        // log.
        HttpRequest.getApiService().postLoadGoods(orderId)
                .compose(this.<NullBean> showLoadingDialog(NullBean.class))
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>(getV(),true) {

                    @Override
                    public void onSuccess(NullBean res) {
                        getV().postLoadGoodSuc();
                    }

                });
    }
}
