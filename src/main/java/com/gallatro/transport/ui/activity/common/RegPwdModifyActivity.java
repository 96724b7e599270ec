/*
 * One screen serves three flows (forgotten password, account registration and password change),
 * chosen by the string stored under INTENT_KEY. launchRegPwdModifyActivity puts that string into
 * the intent. initData reads it to set the title, password hints and button label, and shows the
 * name and ID card fields only when registering. Taps on the send-code text and the confirm button
 * pass the same mode string, with the trimmed field text, to RegPwdModifyPresenter. contDownTimer
 * starts a one-minute countdown on the send-code text.
 */
package com.gallatro.transport.ui.activity.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;
import com.gallatro.transport.ui.presenter.common.RegPwdModifyPresenter;
import com.gallatro.transport.utils.CountDownUtils;

public class RegPwdModifyActivity extends BaseActivity<RegPwdModifyPresenter> {

    /**
     * These three values are the modes recognised under INTENT_KEY; SettingActivity, for example,
     * launches this screen with MODIFY_PWD.
     */
    public static final String FORGOT_PWD = "forgot_pwd";
    public static final String ACCOUNT_REGISTER = "account_register";
    public static final String MODIFY_PWD = "modify_pwd";
    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_ver_code)
    EditText etVerCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_second_pwd)
    EditText etSecondPwd;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * 注册添加真实姓名和身份证号码
     */
    @BindView(R.id.et_second_name)
    EditText mEtRegisterName;
    @BindView(R.id.et_second_id_card)
    EditText mEtRegisterIdCard;

    /**
     * The key is private, so launchRegPwdModifyActivity is the way shown here to set the mode.
     */
    private static final String INTENT_KEY = "intent_key";

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_pwd_modify;
    }

    @Override
    public RegPwdModifyPresenter newP() {
        return new RegPwdModifyPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra, or any value other than the three constants, matches no branch, leaving
        // the layout's own title, hints and button label, with the name and ID card fields as the
        // layout sets them.
        if(getIntent() != null) {
            //根据Intent的值来判断显示的内容

            //忘记密码
            if(FORGOT_PWD.equals(getIntent().getStringExtra(INTENT_KEY))) {
                tvTitleMsg.setText(getString(R.string.text_forgot_pwd));
                etPwd.setHint(getString(R.string.text_input_new_pwd_hint));
                etSecondPwd.setHint(getString(R.string.text_confirm_new_pwd_hint));
                btnConfirm.setText(getString(R.string.text_confirm));
            }

            //注册账号
            else if(ACCOUNT_REGISTER.equals(getIntent().getStringExtra(INTENT_KEY))) {
                tvTitleMsg.setText(getString(R.string.text_register));
                etPwd.setHint(getString(R.string.text_input_pwd_hint));
                etSecondPwd.setHint(getString(R.string.text_confirm_pwd_hint));
                btnConfirm.setText(getString(R.string.text_confirm_register));

                //注册添加姓名和身份证号
                mEtRegisterName.setVisibility(View.VISIBLE);
                mEtRegisterIdCard.setVisibility(View.VISIBLE);
            }
            //修改密码
            else if(MODIFY_PWD.equals(getIntent().getStringExtra(INTENT_KEY))) {
                tvTitleMsg.setText(getString(R.string.text_modify_pwd));
                etPwd.setHint(getString(R.string.text_input_new_pwd_hint));
                // Unlike the forgot-password branch, the second field's hint here uses
                // text_input_pwd_again.
                etSecondPwd.setHint(getString(R.string.text_input_pwd_again));
                btnConfirm.setText(getString(R.string.text_confirm));
            }
        }
    }

    @OnClick({R.id.tv_send_code, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.tv_send_code:
                //发送验证码
                getP().sendVerCode(getIntent().getStringExtra(INTENT_KEY), etPhoneNum.getText().toString().trim());
                break;
            case R.id.btn_confirm:
                //确认提交
                getP().doRegForgotModify(getIntent().getStringExtra(INTENT_KEY),
                        etPhoneNum.getText().toString().trim(),
                        etVerCode.getText().toString().trim(),
                        etPwd.getText().toString().trim(), etSecondPwd.getText().toString().trim(),
                        mEtRegisterName.getText().toString().trim(), mEtRegisterIdCard.getText().toString().trim());
                break;
        }
    }

    /**
     * 携带意图跳转到该页面
     */
    public static void launchRegPwdModifyActivity(Activity activity, String intentKey) {
        // The intent carries only the mode string under INTENT_KEY.
        Router.newIntent(activity).putString(INTENT_KEY, intentKey).to(RegPwdModifyActivity.class).launch();
    }

    /**
     * 开始一分钟倒计时
     */
    public void contDownTimer() {
        // 60 * 1000L gives 60000 ms in total with a 1000 ms step, so 60 ticks. Each call builds
        // and starts a new CountDownUtils on tvSendCode, and nothing here cancels an earlier one.
        new CountDownUtils(60 * 1000L, 1000L, tvSendCode).start();
    }
}
