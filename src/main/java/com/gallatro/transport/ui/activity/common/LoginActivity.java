/*
 * Login screen with phone and password fields, plus links to forgot-password, registration and the
 * user agreement. The login button passes the trimmed phone and password to the presenter.
 * postLoginSuc takes the login result, opens the customer or service home screen by account type
 * and closes this screen. toLoginActivity starts this screen through the router.
 */
package com.gallatro.transport.ui.activity.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;
import com.gallatro.transport.domain.LoginBean;
import com.gallatro.transport.ui.activity.client.index.ClientActivity;
import com.gallatro.transport.ui.activity.service.ServiceActivity;
import com.gallatro.transport.ui.presenter.common.LoginPresenter;

/**
 * 登录界面
 * 忘记密码/注册
 */
public class LoginActivity extends BaseActivity<LoginPresenter> {
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    @BindView(R.id.tv_forgot_pwd)
    TextView tvForgotPwd;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // INVISIBLE hides the back area but keeps its space in the layout.
        llTitleLeft.setVisibility(View.INVISIBLE);
        tvTitleMsg.setText(getString(R.string.text_login));
    }

    @Override
    public LoginPresenter newP() {
        return new LoginPresenter();
    }

    @OnClick({R.id.tv_forgot_pwd, R.id.tv_register, R.id.btn_login, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Forgot-password and register open the same screen; the mode constant passed in
            // chooses its behaviour.
            case R.id.tv_forgot_pwd:
                //忘记密码
                RegPwdModifyActivity.launchRegPwdModifyActivity(this, RegPwdModifyActivity.FORGOT_PWD);
                break;
            case R.id.tv_register:
                //注册
                RegPwdModifyActivity.launchRegPwdModifyActivity(this, RegPwdModifyActivity.ACCOUNT_REGISTER);
                break;
            case R.id.btn_login:
                //登录
                getP().doLogin(etPhoneNum.getText().toString().trim(), etPwd.getText().toString().trim());
                break;
            case R.id.tv_protocol:
                //用户协议
                AgreementActivity.toAgreementActivity(this);
                break;
        }
    }

    public static void toLoginActivity(Activity activity) {
        Router.newIntent(activity).to(LoginActivity.class).launch();
    }

    public void postLoginSuc(LoginBean bean) {
        // Only the exact type "customer" opens the client home. Any other value, including null,
        // opens the service home.
        if ("customer".equals(bean.getType())) {
            ClientActivity.toClientActivity(context);
        } else {
            ServiceActivity.toServiceActivity(context);
        }
        // Finishing removes the login screen from the back stack, so Back from the home screen
        // does not return here.
        finish();
    }
}
