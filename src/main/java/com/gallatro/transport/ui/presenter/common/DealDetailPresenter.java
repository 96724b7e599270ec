/*
 * Loads one page of the user's transaction records and hands it to the screen. doDealDetail picks
 * the customer or driver endpoint from the role string and posts the page number, page size, token
 * and sign. When the response arrives it calls fillData on the activity. The request is bound to
 * the activity's lifecycle and shows no loading dialog.
 */
package com.gallatro.transport.ui.presenter.common;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.gallatro.transport.base.BaseBean;
import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.domain.DealDetailBean;
import com.gallatro.transport.net.HttpRequest;
import com.gallatro.transport.ui.activity.common.DealDetailActivity;

/**
 * Presenter:交易明细
 */

public class DealDetailPresenter extends BasePresenter<DealDetailActivity> {

    /**
     * 获取交易明细
     */
    public void doDealDetail(String type, int pageNum, String token, String sign) {
        String url;
        // "client" selects the customer endpoint; any other value, null included, gives
        // Driver/myJournals, e.g. "driver" or "".
        if("client".equals(type)) {
            url = "Customer/myJournals";
        }else {
            url = "Driver/myJournals";
        }
        // The page size is fixed at 10; only pageNum, token and sign come from the caller.
        HttpRequest.getApiService().postDealDetail(url, pageNum, 10, token, sign)
                .compose(this.<DealDetailBean> noShowLoadingDialog(DealDetailBean.class))
                .compose(getV().<DealDetailBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<DealDetailBean>(getV(),true, false) {

                    @Override
                    public void onSuccess(DealDetailBean res) {
                        getV().fillData(res);
                    }
                });
    }

}
