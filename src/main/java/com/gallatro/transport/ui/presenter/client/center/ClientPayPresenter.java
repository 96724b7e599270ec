/*
 * Runs three payment actions for the client: recharge, withdrawal and one-key payment. Each
 * request is composed through showLoadingDialog and bound to the activity's lifecycle. Recharge
 * and one-key payment pass the returned PayOrderBean to matching view methods, while withdrawal
 * finishes the activity.
 */
package com.gallatro.transport.ui.presenter.client.center;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.domain.PayOrderBean;
import com.gallatro.transport.domain.WithdrawBean;
import com.gallatro.transport.net.ApiService;
import com.gallatro.transport.net.HttpRequest;
import com.gallatro.transport.ui.activity.client.center.ClientPayActivity;

public class ClientPayPresenter extends BasePresenter<ClientPayActivity> {

    /**
     * The arguments come in as payWay then money; doWithdraw takes them in the opposite order,
     * amount then payWay.
     */
    public void doRecharge(String payWay, String money) {
        HttpRequest.getApiService()
                .postRecharge(payWay, money)
                .compose(this.<PayOrderBean>showLoadingDialog(PayOrderBean.class))
                .compose(getV().<PayOrderBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<PayOrderBean>(getV(), true, false) {
                    @Override
                    public void onSuccess(PayOrderBean payOrderBean) {
                        // The order bean goes back to the view's doRecharge, which has the same
                        // name as this method but belongs to the activity.
                        getV().doRecharge(payOrderBean);
                    }
                });
    }


    /**
     * Withdraws amount through the given pay way. On success the screen closes instead of
     * reporting back to the view.
     */
    public void doWithdraw(String amount, String payWay) {
        // ApiService.CLIENT_WITHDRAW is sent as the first argument, ahead of amount and payWay,
        // which postWithdraw receives in the same order.
        HttpRequest.getApiService()
                .postWithdraw(ApiService.CLIENT_WITHDRAW,
                        amount, payWay)
                .compose(this.<WithdrawBean>showLoadingDialog(WithdrawBean.class))
                .compose(getV().<WithdrawBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<WithdrawBean>(getV(), true, true) {
                    @Override
                    public void onSuccess(WithdrawBean withdrawBean) {
                        getV().finish();
                    }
                });
    }

    /**
     * 一键付款
     */
    public void doOneKeyPay(String payWay) {
        // Only the pay way is sent; no amount is passed from this side.
        HttpRequest.getApiService()
                .postOneKeyPay(payWay)
                .compose(this.<PayOrderBean>showLoadingDialog(PayOrderBean.class))
                .compose(getV().<PayOrderBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<PayOrderBean>(getV(), true, false) {
                    @Override
                    public void onSuccess(PayOrderBean payOrderBean) {
                        // The returned PayOrderBean goes to the view's doOneKeyPay.
                        getV().doOneKeyPay(payOrderBean);
                    }
                });
    }

}
