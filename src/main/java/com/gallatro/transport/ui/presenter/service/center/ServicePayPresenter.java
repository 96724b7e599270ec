/*
 * Submits a withdrawal of an amount, guarded by the payment password, and closes
 * ServiceWithdrawActivity once the server accepts it.
 */
package com.gallatro.transport.ui.presenter.service.center;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.domain.WithdrawBean;
import com.gallatro.transport.net.HttpRequest;
import com.gallatro.transport.ui.activity.service.center.ServiceWithdrawActivity;

public class ServicePayPresenter extends BasePresenter<ServiceWithdrawActivity> {

    public void doWithdraw(String money, String paypwd) {
        // Both values go to the server as strings, exactly as the caller gave them; no amount or
        // password checks happen here.
        HttpRequest.getApiService().postWithdraw("Driver/withdrawMoney", money, paypwd).compose(
                showLoadingDialog(WithdrawBean.class)).compose(getV().bindToLifecycle()).
                subscribe(new ApiSubscriber<WithdrawBean>(getV(), true, true) {
                    @Override
                    public void onSuccess(WithdrawBean bean) {
                        // The returned WithdrawBean is not read; closing the screen is the only
                        // success action.
                        getV().finish();
                    }
                });
    }
}
