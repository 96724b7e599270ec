/*
 * Shows the service provider's personal center: avatar, name, phone, wallet balance and a withdraw
 * button, plus entries to profile info, transaction details and settings. Each onResume asks the
 * presenter for center data. fillData writes a center bean into the views and keeps it so the
 * withdraw click can pass it on. The withdraw button's enabled state and style follow the wallet
 * balance.
 */
package com.gallatro.transport.ui.fragment.service.center;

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
import com.gallatro.transport.ui.activity.common.DealDetailActivity;
import com.gallatro.transport.ui.activity.common.MineInfoActivity;
import com.gallatro.transport.ui.activity.common.SettingActivity;
import com.gallatro.transport.ui.activity.service.center.ServiceWithdrawActivity;
import com.gallatro.transport.ui.presenter.service.center.ServiceCenterPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 服务商端-个人中心
 */
public class ServiceCenterFragment extends BaseFragment<ServiceCenterPresenter> {

    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;
    @BindView(R.id.tv_wallet_money)
    TextView tvWalletMoney;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;

    public static ServiceCenterFragment newInstance() {
        Bundle bundle = new Bundle();
        ServiceCenterFragment fragment = new ServiceCenterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Left empty because the data request runs in onResume, so it repeats each time the screen
     * comes back, for example after returning from withdrawing.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();

        getP().getDriverCenter();  //个人中心接口
    }

    @Override
    public ServiceCenterPresenter newP() {
        return new ServiceCenterPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_center;
    }

    @OnClick({R.id.ll_mine, R.id.tv_withdraw, R.id.ll_deal_detail, R.id.ll_setting})
    public void onViewClicked(View view) {
        // Each id listed in @OnClick has a case here; the personal info and transaction screens
        // are launched with their SERVICE constant.
        switch (view.getId()) {
            case R.id.ll_mine:  //个人信息
                MineInfoActivity.launchMineInfoActivity(getActivity(), MineInfoActivity.SERVICE);
                break;
            case R.id.tv_withdraw:   //提现
                // Passes the bean stored by the latest fillData call, which is null until one has
                // run.
                ServiceWithdrawActivity.launchWithdrawActivity(getActivity(), centerBean);
                break;
            case R.id.ll_deal_detail:   //交易明细
                DealDetailActivity.launchDealDetailActivity(getActivity(), DealDetailActivity.SERVICE);
                break;
            case R.id.ll_setting:    //设置
                SettingActivity.launchSettingActivity(getActivity());
                break;
        }
    }

    private CenterBean centerBean;  //个人信息返回参数

    /**
     * 填充个人中心数据
     */
    public void fillData(CenterBean returnBean) {
        this.centerBean = returnBean;
        XLog.e("头像地址---》" + returnBean.getHeadSculpture());
        // A null or empty avatar address skips Glide, leaving whatever image the layout sets.
        if(!TextUtils.isEmpty(returnBean.getHeadSculpture())){
            Glide.with(context).load(returnBean.getHeadSculpture()).into(civHead);
        }
        tvPhoneNumber.setText(returnBean.getMobPhone());
        tvNick.setText(returnBean.getDriverName());
        tvWalletMoney.setText(returnBean.getWallet());
        // The wallet string must parse as a number: "0.00" gives 0 and disables the button in
        // gray, while "12.5" enables it with a blue outline.
        if(Float.valueOf(returnBean.getWallet()) <= 0){
            tvWithdraw.setEnabled(false);
            tvWithdraw.setTextColor(getResources().getColor(R.color.white_color));
            tvWithdraw.setBackground(getResources().getDrawable(R.drawable.bg_button_gray));
        }else{
            tvWithdraw.setEnabled(true);
            tvWithdraw.setTextColor(getResources().getColor(R.color.blue_color));
            tvWithdraw.setBackground(getResources().getDrawable(R.drawable.bg_button_stroke_blue));
        }
    }
}
