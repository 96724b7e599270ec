/*
 * Serves the driver's order screens: it pages through orders by type and date range, starts
 * pick-up only when the driver is near the pick-up point, and confirms receipt of an order. Each
 * call reports success to the fragment through its own callback.
 */
package com.gallatro.transport.ui.presenter.service.order;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.gallatro.transport.base.BaseBean;
import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.domain.DriverOrdersBean;
import com.gallatro.transport.domain.GlobalLocation;
import com.gallatro.transport.net.HttpRequest;
import com.gallatro.transport.net.NullBean;
import com.gallatro.transport.ui.fragment.service.order.ServiceOrderChildFragment;

public class ServiceOrderHisPresenter extends BasePresenter<ServiceOrderChildFragment> {

    public ServiceOrderHisPresenter() {

    }

    /**
     * The page number is handed back with the result to postDriverOrderListSuc, and list requests
     * show no loading dialog.
     */
    public void postDriverList(String type, final int page, String start, String end) {

        XLog.e("type " + type);
        XLog.e("page" + page);
        XLog.e("startTime" + start);
        XLog.e("endTime" + end);
        HttpRequest.getApiService().postDriverOrderList(type, page, start, end).compose
                (noShowLoadingDialog(DriverOrdersBean.class)).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DriverOrdersBean>(getV(), true, false) {
                    @Override
                    public void onSuccess(DriverOrdersBean bean) {
                        getV().postDriverOrderListSuc(page, bean);
                    }
                });
    }

    public void postLoadGoods(GlobalLocation location, String longitude, String latitude, final String
            orderId) {

        // LatLng takes latitude first; every coordinate arrives as a string, and parseDouble
        // throws on null or non-numeric text before any request is made.
        LatLng latLngMy = new LatLng(Double.parseDouble(location.getLatitude()), Double.parseDouble
                (location.getLongitude()));
        LatLng latLngPickUp = new LatLng(Double.parseDouble(latitude), Double.parseDouble
                (longitude));
        XLog.e("my is" + latLngMy.toString());
        XLog.e("pickUp is" + latLngPickUp.toString());
        XLog.e("orderId is" + orderId);
        // Straight-line distance in metres between the driver's location and the pick-up point,
        // not a road distance.
        float distance = AMapUtils.calculateLineDistance(latLngMy, latLngPickUp);
        XLog.e("distance is" + distance);
        // pick-up is only allowed within 1000 m of the pick-up point
        if (distance <= 1000.0F) {
            HttpRequest.getApiService().postLoadGoods(orderId).compose(showLoadingDialog
                    (NullBean.class)).compose(getV().bindToLifecycle()).subscribe(new
                    ApiSubscriber<NullBean>(getV(), true) {
                @Override
                public void onSuccess(NullBean nullBean) {
                    getV().postLoadGoodSuc();
                }
            });
        } else {
            // Out of range, no request is sent, and the user only gets a message that they are not
            // yet within one kilometre.
            getV().showTs("尚未到达1公里以内，不可以进行提货操作");
        }
    }

    public void confirmOrderReceiver(final String orderId) {
        // Confirms that the order was received; the returned bean is ignored, and postConfirmSuc
        // is called on success.
        HttpRequest.getApiService().postReceiverOrder(orderId).compose(showLoadingDialog
                (BaseBean.class)).compose(getV().bindToLifecycle()).subscribe(new
                ApiSubscriber<BaseBean>(getV(), true, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                getV().postConfirmSuc();
            }
        });
    }
}
