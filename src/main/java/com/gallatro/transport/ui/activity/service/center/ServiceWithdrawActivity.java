/*
 * Reuses a payment-style layout as a withdrawal form: initData relabels it, limits the amount
 * input and reads the account summary passed in by launchWithdrawActivity. The two icons choose
 * the withdrawal channel, kept in isSelectWeChat, and the button runs doWithdraw. doWithdraw
 * checks the amount and the chosen account against that summary before handing the request to the
 * presenter.
 */
package com.gallatro.transport.ui.activity.service.center;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;
import com.gallatro.transport.domain.CenterBean;
import com.gallatro.transport.ui.presenter.service.center.ServicePayPresenter;
import com.gallatro.transport.widget.CashierInputFilter;

public class ServiceWithdrawActivity extends BaseActivity<ServicePayPresenter> {

    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    @BindView(R.id.tv_pay_tips1)
    TextView tvPayTips1;
    @BindView(R.id.et_amount_money)
    EditText etAmountMoney;
    @BindView(R.id.tv_pay_tips2)
    TextView tvPayTips2;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.btn_pay)
    Button btnPay;

    /**
     * False until the WeChat icon is tapped, so Alipay is the channel used by default.
     */
    private boolean isSelectWeChat;
    /**
     * Account summary from the launching intent; doWithdraw reads the bound account numbers and
     * the wallet balance from it.
     */
    private CenterBean centerBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_withdraw;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleMsg.setText(getString(R.string.text_withdraw));
        tvPayTips1.setText(getString(R.string.text_withdraw_money));
        tvPayTips2.setText(getString(R.string.text_withdraw_way));
        etAmountMoney.setHint(getString(R.string.text_input_withdraw_money_hint));
        btnPay.setText(getString(R.string.text_confirm_withdraw));
        // setFilters replaces the EditText's existing filters, so CashierInputFilter is the only
        // one applied to the amount.
        InputFilter[] filter = new InputFilter[]{new CashierInputFilter(etAmountMoney)};
        etAmountMoney.setFilters(filter);
        if (getIntent() != null) {
            // The key must match the one used in launchWithdrawActivity. Without the extra, centerBean
            // stays null and every withdrawal asks the user to bind an account.
            centerBean = (CenterBean) getIntent().getSerializableExtra("centerBean");
        }
    }

    @Override
    public ServicePayPresenter newP() {
        return new ServicePayPresenter();
    }

    /**
     * Passes the summary as a Serializable extra under the same key that initData reads back.
     */
    public static void launchWithdrawActivity(Activity activity, CenterBean centerBean) {
        Router.newIntent(activity)
                .putSerializable("centerBean", centerBean)
                .to(ServiceWithdrawActivity.class)
                .launch();
    }


    @OnClick({R.id.iv_alipay, R.id.iv_wechat, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_alipay:
                // Each icon sets the flag and swaps both images so only the chosen channel shows
                // as selected.
                isSelectWeChat = false;
                ivAlipay.setImageResource(R.drawable.pay_zhifubao_yes);
                ivWechat.setImageResource(R.drawable.pay_wechat_no);
                break;
            case R.id.iv_wechat:
                isSelectWeChat = true;
                ivWechat.setImageResource(R.drawable.pay_wechat_yes);
                ivAlipay.setImageResource(R.drawable.pay_zhifubao_no);
                break;
            case R.id.btn_pay:
                doWithdraw();
                break;
        }
    }

    private void doWithdraw() {
        // An empty field stops here with a prompt to enter an amount.
        if (TextUtils.isEmpty(etAmountMoney.getText().toString())) {
            showTs("请输入金额");
            return;
        }
        if (isSelectWeChat) {
            if (centerBean != null && !TextUtils.isEmpty(centerBean.getWechatNum())) {
                // Amount and balance are compared as floats. For example, 50.5 against a wallet of
                // "50" fails and shows the balance message, while 50 passes.
                if (Float.valueOf(etAmountMoney.getText().toString()) <= Float.valueOf(centerBean.getWallet())) {
                    // The trimmed amount is sent with "2" for WeChat; the Alipay branch sends "1".
                    getP().doWithdraw(etAmountMoney.getText().toString().trim(), "2");
                } else {
                    showTs("提现金额不能大于账户余额");
                }
            } else {
                // Reached when the summary is missing or has no WeChat number, and tells the user
                // to bind one on the basic profile page.
                showTs("您未绑定微信账号，请去我的基本资料页面绑定微信账号");
            }
        } else {
            if (centerBean != null && !TextUtils.isEmpty(centerBean.getAlipayNum())) {
                if (Float.valueOf(etAmountMoney.getText().toString()) <= Float.valueOf(centerBean.getWallet())) {
                    getP().doWithdraw(etAmountMoney.getText().toString().trim(), "1");
                } else {
                    showTs("提现金额不能大于账户余额");
                }
            } else {
                showTs("您未绑定支付宝账号，请去我的基本资料页面绑定支付宝账号");
            }
        }
    }

}
