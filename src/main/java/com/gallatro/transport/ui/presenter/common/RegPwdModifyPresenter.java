/*
 * Handles three phone-verification flows: registering, resetting a forgotten password and changing
 * a password. The activity's type constant picks one of three endpoints in both steps. sendVerCode
 * checks the phone number, starts the activity's countdown and requests an SMS code.
 * doRegForgotModify then checks the code and passwords and submits them. Each check stops at its
 * first failure with a toast and sends nothing. Both calls are bound to the activity's lifecycle,
 * only the submit shows a loading dialog, and a successful submit closes the screen.
 */
package com.gallatro.transport.ui.presenter.common;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseBean;
import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.net.HttpRequest;
import com.gallatro.transport.net.NullBean;
import com.gallatro.transport.ui.activity.common.RegPwdModifyActivity;

/**
 * Presenter:注册  修改密码  忘记密码
 */

public class RegPwdModifyPresenter  extends BasePresenter<RegPwdModifyActivity> {

    /**
     * 发送验证码
     */
    public void sendVerCode(String type, String userName) {
        // The empty check runs before the format check by Kits.Regular.isPhoneNumber, so an empty
        // field gets the input hint rather than the format error.
        if(TextUtils.isEmpty(userName)) {
            getV().showTs(getV().getResources().getString(R.string.text_input_phone_num_hint));
            return;
        }
        if(!Kits.Regular.isPhoneNumber(userName)) {
            getV().showTs(getV().getResources().getString(R.string.text_phone_number_format_not_right));
            return;
        }
        // A type that matches none of the three constants leaves url as the empty string, and the
        // request below is still sent.
        String url = "";
        if(RegPwdModifyActivity.FORGOT_PWD.equals(type)) {
            url = "CDlogin/sendForgotMessage";
        }else if(RegPwdModifyActivity.ACCOUNT_REGISTER.equals(type)) {
            url = "CDlogin/sendMessage";
        }else if(RegPwdModifyActivity.MODIFY_PWD.equals(type)) {
            url = "CDlogin/sendModifyMessage";
        }
        //计时器
        getV().contDownTimer();
        HttpRequest.getApiService().postVerCode(url, userName)
                .compose(this.<NullBean> noShowLoadingDialog(NullBean.class))
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>(getV(),true,true) {

                    @Override
                    public void onSuccess(NullBean res) {
                    }

                });
    }

    /**
     * 注册  修改密码  忘记密码
     */
    public void doRegForgotModify(String type, String userName, String verCode, String newPwd,
                                  String confirmPwd, String realName, String idCard) {
        // Checks run in a fixed order: phone, code, new password, confirmation, then equality. For
        // example, an empty code with mismatched passwords reports only the missing code.
        if(TextUtils.isEmpty(userName)) {
            getV().showTs(getV().getResources().getString(R.string.text_input_phone_num_hint));
            return;
        }
        if(TextUtils.isEmpty(verCode)) {
            getV().showTs(getV().getResources().getString(R.string.text_input_ver_code_hint));
            return;
        }
        if(TextUtils.isEmpty(newPwd)) {
            getV().showTs(getV().getResources().getString(R.string.text_input_pwd_hint));
            return;
        }
        if(TextUtils.isEmpty(confirmPwd)) {
            getV().showTs(getV().getResources().getString(R.string.text_confirm_pwd_hint));
            return;
        }
        // TextUtils.equals compares the contents; both values are already known to be non-empty
        // here.
        if(!TextUtils.equals(newPwd,confirmPwd)) {
            getV().showTs(getV().getResources().getString(R.string.text_pwd_not_same));
            return;
        }
        // Only registration also requires realName and idCard; the other two types skip these
        // checks.
        if(RegPwdModifyActivity.ACCOUNT_REGISTER.equals(type)) {
            if(TextUtils.isEmpty(realName)) {
                getV().showTs(getV().getResources().getString(R.string.text_confirm_real_name));
                return;
            }
            if(TextUtils.isEmpty(idCard)) {
                getV().showTs(getV().getResources().getString(R.string.text_confirm_id_card));
                return;
            }
        }

        String url = "";
        if(RegPwdModifyActivity.FORGOT_PWD.equals(type)) {
            url = "CDlogin/forgotPassword";
        }else if(RegPwdModifyActivity.ACCOUNT_REGISTER.equals(type)) {
            url = "CDlogin/register";
        }else if(RegPwdModifyActivity.MODIFY_PWD.equals(type)) {
            url = "CDlogin/modifyPassword";
        }
        // idCard is passed before realName, the reverse of this method's parameter order. For the
        // two non-register types, both go as received and may be empty.
        HttpRequest.getApiService().postRegForgotModify(url, userName, verCode, newPwd, confirmPwd, idCard, realName)
                .compose(this.<NullBean> showLoadingDialog(NullBean.class))
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>(getV(),true,true) {

                    @Override
                    public void onSuccess(NullBean res) {
                        getV().finish();
                    }

                });
    }

}
