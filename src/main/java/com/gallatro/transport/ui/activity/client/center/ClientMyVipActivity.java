/*
 * Lists a customer's VIP orders with paging and shows the unpaid amount in a list header. initData
 * sets up the list and loads page 1. Refresh reloads page 1 and load-more asks for the given page,
 * and the presenter answers through fillData, which replaces or appends rows and updates paging.
 * The header's one-click pay opens the payment screen with the centerBean extra from
 * launchMyVipActivity and the amount currently shown.
 */
package com.gallatro.transport.ui.activity.client.center;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;
import com.gallatro.transport.domain.CenterBean;
import com.gallatro.transport.domain.MyVipBean;
import com.gallatro.transport.ui.adapter.client.center.MyVipAdapter;
import com.gallatro.transport.ui.presenter.client.center.ClientMyVipPresenter;

public class ClientMyVipActivity extends BaseActivity<ClientMyVipPresenter> {

    public static final String MY_VIP_MONEY_PAY = "my_vip_money_pay";
    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    @BindView(R.id.xrecy_orders)
    XRecyclerView xrecyOrders;
    /**
     * This view lives in the list header, not the activity layout, so it is found in initHeadView
     * rather than bound.
     */
    private TextView tvMoney;
    private MyVipAdapter myVipAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_client_my_vip;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        getP().doMyVip(1);
    }

    private void initView() {
        tvTitleMsg.setText(getString(R.string.text_my_vip));
        xrecyOrders.setLayoutManager(new LinearLayoutManager(this));
        myVipAdapter = new MyVipAdapter(this);
        xrecyOrders.setAdapter(myVipAdapter);
        // Inflated with no parent and added as a header, so it scrolls with the orders;
        // initHeadView runs here, before doMyVip, so tvMoney is set when fillData uses it.
        View viewHeader = LayoutInflater.from(this).inflate(R.layout.view_my_vip_orders_head, null);
        xrecyOrders.addHeaderView(viewHeader);
        initHeadView(viewHeader);
        xrecyOrders.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().doMyVip(1);
            }

            @Override
            public void onLoadMore(int page) {
                getP().doMyVip(page);
            }
        });
    }

    private void initHeadView(View viewHeader) {
        tvMoney = viewHeader.findViewById(R.id.tv_money);
        TextView tvOneClickPay = viewHeader.findViewById(R.id.tv_one_click_pay);
        tvOneClickPay.setOnClickListener(view -> {
            // The amount text is read at tap time, so it is whatever the last fillData set.
            ClientPayActivity.launchPayActivity(this, ClientPayActivity.ONE_CLICK_PAYMENT, (CenterBean) getIntent().getSerializableExtra("centerBean"), tvMoney.getText().toString());
        });


    }

    @Override
    public ClientMyVipPresenter newP() {
        return new ClientMyVipPresenter();
    }

    public static void launchMyVipActivity(Activity activity, CenterBean bean) {
        Router.newIntent(activity)
                .putSerializable("centerBean", bean)
                .to(ClientMyVipActivity.class)
                .launch();
    }

    /**
     * currentPage 1 replaces the rows and currentPage 3 appends, then setPage gets the total page
     * count so the list can tell whether more pages remain; a null result changes nothing.
     */
    public void fillData(int currentPage, MyVipBean data) {
        if (data != null) {
            tvMoney.setText(data.getVIPUnpaid());
            if (currentPage > 1) {
                myVipAdapter.addData(data.getOrdersList());
            } else {
                myVipAdapter.setData(data.getOrdersList());
            }
            xrecyOrders.setPage(currentPage, data.getCountPage());
        }
    }
}
