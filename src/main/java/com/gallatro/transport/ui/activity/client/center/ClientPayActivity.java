/*
 * Shows one screen for three money flows (recharge, withdraw and one-click VIP payment), chosen by
 * the pay-type extra that launchPayActivity packs along with a CenterBean and a VIP amount.
 * initData reads those extras, sets the labels and button text for the type, attaches a
 * CashierInputFilter to the amount field, and subscribes to PayFinishEvent so the screen closes
 * when a payment completes. Tapping an icon flips isSelectWeChat. Tapping the pay button validates
 * the amount and calls the presenter. doRecharge and doOneKeyPay take a prepared PayOrderBean and
 * start WeChat or Alipay payment according to its pay way.
 */
package com.gallatro.transport.ui.activity.client.center;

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

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;
import com.gallatro.transport.domain.CenterBean;
import com.gallatro.transport.domain.PayOrderBean;
import com.gallatro.transport.domain.event.PayFinishEvent;
import com.gallatro.transport.ui.presenter.client.center.ClientPayPresenter;
import com.gallatro.transport.utils.WechatHelper;
import com.gallatro.transport.widget.CashierInputFilter;

public class ClientPayActivity extends BaseActivity<ClientPayPresenter> {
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
     * Intent extra key for the pay type. The CenterBean and VIP amount use the literal keys
     * "centerBean" and "my_vip_money_pay", so launchPayActivity and initData must keep the same
     * keys.
     */
    private static final String PAY_TYPE_KEY = "pay_type_key";
    /**
     * Values of payType that initData and doRechargeOrWithdraw switch on. Any other string leaves
     * the labels at their layout defaults and makes the pay button do nothing after validation.
     */
    public static final String RECHARGE_PAYMENT = "recharge_payment";//充值
    public static final String WITHDRAW_PAYMENT = "withdraw_payment";//提现
    public static final String ONE_CLICK_PAYMENT = "one_click_payment";//一键支付
    /**
     * Set only from the intent in initData and read again at pay time to pick the action.
     */
    private String payType;
    //默认是支付宝
    private boolean isSelectWeChat;
    /**
     * Account snapshot passed by the launcher, or null if none was passed. Only doWithdraw reads
     * it, for the bound Alipay and WeChat accounts and the wallet balance.
     */
    private CenterBean centerBean;

    @Override
    public int getLayoutId() {

        return R.layout.activity_client_pay;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only the intent extras drive setup. For one-click pay the amount is prefilled from the
        // VIP amount extra and the field is disabled. Recharge and withdraw leave the field
        // editable and give it a type-specific hint.
        if (getIntent() != null) {
            payType = getIntent().getStringExtra(PAY_TYPE_KEY);
            centerBean = (CenterBean) getIntent().getSerializableExtra("centerBean");
            //按类型设置标题、提示文字和输入hint
            //一键支付需要显示VIP金额

            switch (payType) {
                case ONE_CLICK_PAYMENT:
                    etAmountMoney.setText(getIntent().getStringExtra("my_vip_money_pay"));
                    etAmountMoney.setEnabled(false);
                    tvTitleMsg.setText(getString(R.string.text_my_vip_pay));
                    tvPayTips1.setText(getString(R.string.text_pay_money));
                    tvPayTips2.setText(getString(R.string.text_recharge_way));
                    btnPay.setText(getString(R.string.text_confirm_pay));
                    break;
                case RECHARGE_PAYMENT:
                    tvTitleMsg.setText(getString(R.string.text_recharge));
                    tvPayTips1.setText(getString(R.string.text_recharge_money));
                    tvPayTips2.setText(getString(R.string.text_recharge_way));
                    etAmountMoney.setHint(getString(R.string.text_input_recharge_money_hint));
                    btnPay.setText(getString(R.string.text_confirm_recharge));
                    break;
                case WITHDRAW_PAYMENT:
                    tvTitleMsg.setText(getString(R.string.text_withdraw));
                    tvPayTips1.setText(getString(R.string.text_withdraw_money));
                    tvPayTips2.setText(getString(R.string.text_withdraw_way));
                    etAmountMoney.setHint(getString(R.string.text_input_withdraw_money_hint));
                    btnPay.setText(getString(R.string.text_confirm_withdraw));
                    break;
            }
        }
        // Installed for every pay type, so the amount field always follows CashierInputFilter's
        // input rules, whatever the screen mode.
        CashierInputFilter cashierInputFilter = new CashierInputFilter(etAmountMoney);
        InputFilter[] inputFilters = {cashierInputFilter};
        etAmountMoney.setFilters(inputFilters);
        //注册监听支付已完成
        registerFinishByPay();

    }

    @Override
    public ClientPayPresenter newP() {
        return new ClientPayPresenter();
    }

    /**
     * 传递支付类型和金额
     *
     * @param activity
     */
    public static void launchPayActivity(Activity activity, String payType, CenterBean centerBean, String vipMoney) {
        // Packs all three extras under the keys initData reads. vipMoney is shown only for
        // ONE_CLICK_PAYMENT, and centerBean is read only on the withdraw path.
        Router.newIntent(activity)
                .putString(PAY_TYPE_KEY, payType)
                .putSerializable("centerBean", centerBean)
                .putString("my_vip_money_pay", vipMoney)
                .to(ClientPayActivity.class)
                .launch();
    }

    @OnClick({R.id.iv_alipay, R.id.iv_wechat, R.id.btn_pay})
    public void onViewClicked(View view) {
        // The two icons work as a radio pair: each tap sets isSelectWeChat and swaps both images
        // between selected and unselected. Until either icon is tapped the flag stays false, which
        // means Alipay.
        switch (view.getId()) {
            case R.id.iv_alipay:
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
                doRechargeOrWithdraw();
                break;
        }
    }

    private void doRechargeOrWithdraw() {
        // The guards run in order. Empty text stops first, then any value that parses to zero or
        // less (for example "0.00" gives 0.0 and is rejected). Only after both pass is the action
        // chosen by payType.
        if (TextUtils.isEmpty(etAmountMoney.getText().toString())) {
            showTs("请输入金额");
            return;
        }
        //金额必须大于0
        if (Float.valueOf(etAmountMoney.getText().toString()) <= 0) {
            showTs("提现金额不能为0");
            return;
        }
        // Pay way codes are "1" for Alipay and "2" for WeChat. Recharge sends the trimmed amount,
        // one-click sends only the way and not the field's amount, and withdraw goes through
        // further account and balance checks first.
        switch (payType) {
            case RECHARGE_PAYMENT:
                //充值
                getP().doRecharge(isSelectWeChat ? "2" : "1", etAmountMoney.getText().toString().trim());
                break;
            case WITHDRAW_PAYMENT:
                //提现
                doWithdraw();
                break;
            case ONE_CLICK_PAYMENT:
                //一键支付
                getP().doOneKeyPay(isSelectWeChat ? "2" : "1");
                break;
        }
    }

    /**
     * 充值
     *
     * @param payOrderBean
     */
    public void doRecharge(PayOrderBean payOrderBean) {
        //微信支付(1表示是支付宝支付，2表示是微信支付)
        PayOrderBean.PrepayInfoBean prepayInfo = payOrderBean.getPrepayInfo();
        // Branches on the pay way carried in the order, not on isSelectWeChat. "2" starts WeChat
        // pay with the six prepay fields. Any other value is treated as Alipay, and the order
        // string goes to getP().doAliPay.
        if (payOrderBean.getPayWay().equals("2")) {
            WechatHelper.getInstance().doWechatPay(
                    prepayInfo.getAppid(),
                    prepayInfo.getPartnerid(),
                    prepayInfo.getPrepayid(),
                    prepayInfo.getTimestamp(),
                    prepayInfo.getNoncestr(),
                    prepayInfo.getSign());
        } else {
            //支付宝
            String orderInfo = prepayInfo.getAlipayOrderString();
            getP().doAliPay(this, orderInfo);
        }
    }

    /**
     * 一键支付
     */
    public void doOneKeyPay(PayOrderBean payOrderBean) {
        //微信支付(1表示是支付宝支付，2表示是微信支付)
        PayOrderBean.PrepayInfoBean prepayInfo = payOrderBean.getPrepayInfo();
        // Routes the same way as doRecharge: "2" goes to WeChat with the prepay fields, and
        // anything else goes to Alipay through the presenter.
        if (payOrderBean.getPayWay().equals("2")) {
            WechatHelper.getInstance().doWechatPay(
                    prepayInfo.getAppid(),
                    prepayInfo.getPartnerid(),
                    prepayInfo.getPrepayid(),
                    prepayInfo.getTimestamp(),
                    prepayInfo.getNoncestr(),
                    prepayInfo.getSign());
        } else {
            //支付宝
            String orderInfo = prepayInfo.getAlipayOrderString();
            getP().doAliPay(this, orderInfo);
        }
    }

    /**
     * 提现
     */
    private void doWithdraw() {
        if (centerBean != null) {
            XLog.e("支付宝账号----》" + centerBean.getAlipayNum() + "---微信账号---》" + centerBean.getWechatNum());
        }
        // For the selected channel, the account must be bound (non-empty) and the amount must not
        // exceed the wallet, compared as floats. With wallet "50", an amount of 50 passes and
        // 50.01 is refused. The way codes "2" and "1" match those in doRechargeOrWithdraw.
        if (isSelectWeChat) {
            //微信提现
            if (centerBean != null && !TextUtils.isEmpty(centerBean.getWechatNum())) {
                if (Float.valueOf(etAmountMoney.getText().toString()) <= Float.valueOf(centerBean.getWallet())) {
                    getP().doWithdraw(etAmountMoney.getText().toString().trim(), "2");
                } else {
                    showTs("提现金额不能大于账户余额");
                }
            } else {
                showTs("您未绑定微信账号，请去我的基本资料页面绑定微信账号");
            }
        } else {
            //支付宝提现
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

    //支付完成后，会回调
    private void registerFinishByPay() {
        // The subscription ends with the activity's lifecycle through bindToLifecycle. Any
        // PayFinishEvent posted on the bus, from any of the pay flows, closes this screen.
        BusProvider.getBus()
                .toFlowable(PayFinishEvent.class)
                .compose(bindToLifecycle())
                .subscribe(payFinishEvent -> {
                    finish();
                });
    }
}
