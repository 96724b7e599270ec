/*
 * Shows the client's account page: avatar, nickname, VIP state, wallet balance and accumulated VIP
 * freight, plus entries that open other screens. onResume asks the presenter to load the centre
 * data each time the page becomes visible. setData fills the views from a CenterBean and also logs
 * the user into the chat service when credentials are present. The bean and VIP type that setData
 * stores are read later by onViewClicked to choose a destination and to pass data on.
 */
package com.gallatro.transport.ui.fragment.client.center;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.log.XLog;

import com.bumptech.glide.Glide;
import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseFragment;
import com.gallatro.transport.domain.CenterBean;
import com.gallatro.transport.ui.activity.client.center.ClientConversationActivity;
import com.gallatro.transport.ui.activity.client.center.ClientMyVipActivity;
import com.gallatro.transport.ui.activity.client.center.ClientPayActivity;
import com.gallatro.transport.ui.activity.client.center.ClientVipAreaActivity;
import com.gallatro.transport.ui.activity.client.order.OrderListActivity;
import com.gallatro.transport.ui.activity.common.DealDetailActivity;
import com.gallatro.transport.ui.activity.common.MineInfoActivity;
import com.gallatro.transport.ui.activity.common.SettingActivity;
import com.gallatro.transport.ui.presenter.client.center.ClientCenterPresenter;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClientCenterFragment extends BaseFragment<ClientCenterPresenter> {
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;
    @BindView(R.id.tv_wallet_money)
    TextView tvWalletMoney;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_vip_freight_money)
    TextView tvVipFreightMoney;
    @BindView(R.id.ll_vip_area)
    LinearLayout llVipArea;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.civ_head)
    CircleImageView civHead;

    /**
     * Holds the raw isVip value from the last setData call. "1" means member, "0" means not a
     * member, and any other non-empty value is shown as an application in progress.
     */
    private String vipType;
    /**
     * Null until setData runs. After that it is the bean passed on to the payment and member
     * screens.
     */
    private CenterBean centerBean;

    public static ClientCenterFragment newInstance() {
        ClientCenterFragment fragment = new ClientCenterFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Refreshing in onResume rather than in initData brings the balance and VIP state up to date
     * after returning from the recharge, withdraw or member screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        getP().doCustomerCenter();
    }

    @Override
    public ClientCenterPresenter newP() {
        return new ClientCenterPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_client_center;
    }


    /**
     * One handler serves all eight ids listed here. Their click listeners are set up by the
     * companion binding class.
     */
    @OnClick({R.id.ll_mine, R.id.ll_order_detail, R.id.tv_recharge, R.id.tv_withdraw,
            R.id.ll_vip_area, R.id.ll_deal_detail, R.id.ll_message, R.id.ll_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_mine:
                MineInfoActivity.launchMineInfoActivity(getActivity(), "client");
                break;
            // Recharge and withdraw open the same activity. Only the mode constant differs, and
            // both pass the stored bean and an empty string.
            case R.id.tv_recharge:
                ClientPayActivity.launchPayActivity(getActivity(), ClientPayActivity.RECHARGE_PAYMENT, centerBean, "");
                break;
            case R.id.tv_withdraw:
                ClientPayActivity.launchPayActivity(getActivity(), ClientPayActivity.WITHDRAW_PAYMENT, centerBean, "");
                break;
            case R.id.ll_vip_area:
                // Only a vipType of exactly "1" opens the member page with the bean. Any other
                // value, including null, opens the VIP area and passes that value along.
                if ("1".equals(vipType))
                    ClientMyVipActivity.launchMyVipActivity(getActivity(), centerBean);
                else
                    ClientVipAreaActivity.launchVipAreaActivity(getActivity(), vipType);
                break;
            case R.id.ll_order_detail:
                OrderListActivity.toOrderListActivity(getActivity());
                break;
            case R.id.ll_deal_detail:
                DealDetailActivity.launchDealDetailActivity(getActivity(), "client");
                break;
            case R.id.ll_message:
                ClientConversationActivity.launchMessageActivity(getActivity());
                break;
            case R.id.ll_setting:
                SettingActivity.launchSettingActivity(getActivity());
                break;
        }
    }

    public void setData(CenterBean bean) {
        centerBean = bean;
        // 登陆环信云客服
        if (!TextUtils.isEmpty(bean.getHxUsername()) && !TextUtils.isEmpty(bean.getHxPassword()))
            ChatClient.getInstance().login(bean.getHxUsername(), bean.getHxPassword(), new Callback() {//回调
                @Override
                public void onSuccess() {
                    XLog.e("环信云客服登录成功----");
                }

                @Override
                public void onError(int i, String s) {
                    XLog.e("环信云客服登录失败----");
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });

        // Glide loads the avatar URL asynchronously into the circular image view, using the
        // context field inherited from the base fragment.
        Glide.with(context).load(bean.getHeadSculpture()).into(civHead);
        tvNick.setText(bean.getCustomerName());
        vipType = bean.getIsVip();
        // The VIP label is hidden when isVip is empty or null, so the text chosen in the switch
        // below only shows for non-empty values.
        tvVip.setVisibility(TextUtils.isEmpty(vipType) ? View.GONE : View.VISIBLE);
        tvWalletMoney.setText(bean.getWallet());
        // The freight line is filled only for members. For example, an unpaid amount of 120 gives
        // the accumulated-freight text ending in "120元". For everyone else it is set to an empty
        // string.
        tvVipFreightMoney.setText("1".equals(vipType) ? "已累积运费" + bean.getVIPUnpaid() + "元" : "");
        //可提现金额不大于0的时候，按钮置灰，不可点击
        if (Float.valueOf(bean.getWallet()) <= 0) {
            tvWithdraw.setEnabled(false);
            tvWithdraw.setTextColor(getResources().getColor(R.color.white_color));
            tvWithdraw.setBackground(getResources().getDrawable(R.drawable.bg_button_gray));
        } else {
            tvWithdraw.setEnabled(true);
            tvWithdraw.setTextColor(getResources().getColor(R.color.blue_color));
            tvWithdraw.setBackground(getResources().getDrawable(R.drawable.bg_button_stroke_blue));
        }
        // "0" shows the not-a-member text and "1" shows the member text. Any other value falls to
        // default and shows the applying text.
        switch (vipType) {
            case "0":
                tvVip.setText(getString(R.string.text_not_vip));
                break;
            case "1":
                tvVip.setText(getString(R.string.text_vip));
                break;
            default:
                tvVip.setText(getString(R.string.text_vip_applying));
                break;
        }
    }
}
