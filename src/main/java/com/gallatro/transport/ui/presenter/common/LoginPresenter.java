/*
 * Checks the phone number and password, then posts them to log in, with a loading dialog and the
 * request bound to the activity's lifecycle. An empty field stops the call with a toast and sends
 * nothing. On success the returned token and user record are stored through UserLoginManager, and
 * only then is the activity told through postLoginSuc.
 */
package com.gallatro.transport.ui.presenter.common;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseBean;
import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.domain.LoginBean;
import com.gallatro.transport.net.HttpRequest;
import com.gallatro.transport.ui.activity.common.LoginActivity;
import com.gallatro.transport.utils.cache.UserLoginManager;

/**
 * Presenter:登录
 */

public class LoginPresenter extends BasePresenter<LoginActivity> {

    /**
     * 登录
     */
    public void doLogin(String userName, String pwd) {
        // The phone number is checked before the password, so when both are empty only the
        // phone-number hint is shown.
        if(TextUtils.isEmpty(userName)) {
            getV().showTs(getV().getResources().getString(R.string.text_input_phone_num_hint));
            return;
        }
        if(TextUtils.isEmpty(pwd)) {
            getV().showTs(getV().getResources().getString(R.string.text_input_pwd_hint));
            return;
        }
        HttpRequest.getApiService().postLogin(userName, pwd)
                .compose(this.<LoginBean> showLoadingDialog(LoginBean.class))
                .compose(getV().<LoginBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<LoginBean>(getV(),true) {

                    @Override
                    public void onSuccess(LoginBean res) {
                        XLog.e(res.toString());
                        // The token is saved on its own as well as inside the whole user record,
                        // and both writes finish before postLoginSuc runs.
                        UserLoginManager.saveToken(res.getToken());
                        UserLoginManager.saveUserInfo(res);
                        getV().postLoginSuc(res);
                    }

                });
    }
}
