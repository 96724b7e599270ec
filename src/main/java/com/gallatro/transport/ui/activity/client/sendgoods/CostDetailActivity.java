/*
 * Shows billing details for one order. toCostDetailActivity passes the order id as an extra.
 * initData sets the title, stores the id in mOrderId and attaches a CostDetailListAdapter with a
 * vertical LinearLayoutManager to the cost list. The presenter comes from newP. Nothing in this
 * class loads data into the adapter or writes to the money and length views.
 */
package com.gallatro.transport.ui.activity.client.sendgoods;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;
import com.gallatro.transport.ui.adapter.sendGoods.CostDetailListAdapter;
import com.gallatro.transport.ui.presenter.sendGoods.CostDetailPresenter;

/**
 * 计费明细
 *
 */
public class CostDetailActivity extends BaseActivity<CostDetailPresenter> {


    @BindView(R.id.tv_cost_money)
    TextView mTvCostMoney;
    @BindView(R.id.tv_cost_length)
    TextView mTvCostLength;
    @BindView(R.id.rlv_cost_list)
    RecyclerView mRlvCostList;

    /**
     * Holds the "orderId" extra, or null when the activity was started without it.
     */
    private String mOrderId;
    private CostDetailListAdapter mCostDetailListAdapter;


    public static void toCostDetailActivity(Activity context, String orderId) {
        Router.newIntent(context)
                .to(CostDetailActivity.class)
                .putString("orderId", orderId)
                .launch();
    }

    /**
     * The order id is read before the list is set up, so it is in place before the view work
     * starts.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // 设置标题
        setTitleBar(getResources().getString(R.string.text_cost_detail));
        // 获取extra
        getExtra();
        // 初始化view
        initView();
    }

    private void initView() {
        mCostDetailListAdapter = new CostDetailListAdapter(this);
        mRlvCostList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached with no data, so the list starts empty.
        mRlvCostList.setAdapter(mCostDetailListAdapter);
    }

    private void getExtra() {
        mOrderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public CostDetailPresenter newP() {
        return new CostDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cost_detail;
    }

}
