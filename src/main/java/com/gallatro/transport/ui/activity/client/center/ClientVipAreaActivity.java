/*
 * Shows the VIP area. initData sets the title, reads the user's VIP type from the launch intent
 * and asks the presenter for the shipped-order count. setShippedOrders then shows that count
 * against a target of 5 and decides whether the apply button stays usable. When enabled, the
 * button opens ClientApplyVipActivity.
 */
package com.gallatro.transport.ui.activity.client.center;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;
import com.gallatro.transport.domain.ShippedOrdersBean;
import com.gallatro.transport.ui.presenter.client.center.ClientVipAreaPresenter;

public class ClientVipAreaActivity extends BaseActivity<ClientVipAreaPresenter> {
    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;

    @BindView(R.id.btn_apply_vip)
    Button btnApplyVip;
    @BindView(R.id.tv_orders)
    TextView tvOrders;

    /**
     * Extra key shared by launchVipAreaActivity and initData.
     */
    private static final String VIP_TYPE = "vip_type";

    /**
     * Null if the screen was launched without the extra. In that case setShippedOrders leaves the
     * apply button as it is.
     */
    private String vipType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_client_vip_area;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleMsg.setText(getString(R.string.text_vip_area));
        if (getIntent() != null) {
            vipType = getIntent().getStringExtra(VIP_TYPE);
        }
        getP().doShippedOrders();
    }

    @Override
    public ClientVipAreaPresenter newP() {
        return new ClientVipAreaPresenter();
    }

    /**
     * 启动页面
     *
     * @param activity
     */
    public static void launchVipAreaActivity(Activity activity,String type) {
        Router.newIntent(activity)
                .putString(VIP_TYPE,type)
                .to(ClientVipAreaActivity.class)
                .launch();
    }

    @OnClick(R.id.btn_apply_vip)
    public void onViewClicked() {
        //跳转申请vip界面
        ClientApplyVipActivity.launchApplyVipActivity(this);
    }

    public void setShippedOrders(ShippedOrdersBean shippedOrdersBean) {
        // The count is shown as "<count>/5", for example 3/5. A plain user ("0") with fewer than 5
        // orders, say 3, gets a grey, disabled button, and with 5 or more nothing changes. A
        // pending applicant ("2") gets the button disabled with an applying label regardless of
        // the count. Any other type leaves the button untouched.
        tvOrders.setText(shippedOrdersBean.getCountOrders()+"/5");
        //vipType 0 普通用户，2 vip审核中
        if ("0".equals(vipType)) {
            if (Integer.valueOf(shippedOrdersBean.getCountOrders()) < 5) {
                btnApplyVip.setEnabled(false);
                btnApplyVip.setBackground(getResources().getDrawable(R.drawable.bg_button_gray));
            }
        } else if ("2".equals(vipType)) {
            //vip审核中
            btnApplyVip.setEnabled(false);
            btnApplyVip.setBackground(getResources().getDrawable(R.drawable.bg_button_gray));
            btnApplyVip.setText(getString(R.string.text_vip_applying));
        }

    }
}
