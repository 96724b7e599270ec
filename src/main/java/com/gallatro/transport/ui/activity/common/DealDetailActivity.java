/*
 * Shows a paged list of transaction records that can be narrowed to a date range. initData reads
 * the "type" extra, sets up the list and asks the presenter for page 1. Refresh and load-more ask
 * for page 1 or for the page the list supplies, always with the same type and the stored dates.
 * fillData takes each result and either replaces or extends the rows. Picking a range in the date
 * dialog stores it and reloads from page 1, so every later page request carries that range.
 */
package com.gallatro.transport.ui.activity.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;
import com.gallatro.transport.domain.DealDetailBean;
import com.gallatro.transport.ui.adapter.client.center.DealDetailAdapter;
import com.gallatro.transport.ui.presenter.common.DealDetailPresenter;
import com.gallatro.transport.widget.SelectTimeDialog;

/**
 * 交易明细界面
 */
public class DealDetailActivity extends BaseActivity<DealDetailPresenter> {
    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    @BindView(R.id.xcl_deal_detail)
    XRecyclerContentLayout xclDealDetail;

    @BindView(R.id.tv_tart_time)
    TextView tvTartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    /**
     * Values a caller can pass as the "type" extra; this class only forwards the type and never
     * compares it.
     */
    public final static String CLIENT = "client";
    public final static String SERVICE = "service";

    private String intentType;
    private DealDetailAdapter dealDetailAdapter;

    //开始时间，结束时间
    private String mStartTime = "";
    /**
     * Both stay empty until the date dialog returns a range, and every request passes them
     * unchanged.
     */
    private String mEndTime = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_deal_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleMsg.setText(getString(R.string.text_deal_detail));

        // Without an intent, intentType stays null and is still passed to the presenter.
        if (getIntent() != null) {
            intentType = getIntent().getStringExtra("type");
        }
        // The adapter is created before the first request so that fillData has a list to write
        // into.
        initAdapter();
        getP().doDealDetail(intentType, 1, mStartTime, mEndTime);
    }

    private void initAdapter() {
        dealDetailAdapter = new DealDetailAdapter(context);
        xclDealDetail.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        xclDealDetail.getRecyclerView().setAdapter(dealDetailAdapter);

        // Refresh always restarts at page 1, while load-more uses the page number the list
        // supplies, which setPage in fillData keeps in step with the server.
        xclDealDetail.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().doDealDetail(intentType, 1, mStartTime, mEndTime);
            }

            @Override
            public void onLoadMore(int page) {
                getP().doDealDetail(intentType, page, mStartTime, mEndTime);
            }
        });
    }

    @Override
    public DealDetailPresenter newP() {
        return new DealDetailPresenter();
    }

    public static void launchDealDetailActivity(Activity activity, String type) {
        Router.newIntent(activity).putString("type", type).to(DealDetailActivity.class).launch();
    }

    @OnClick({R.id.tv_tart_time, R.id.tv_end_time})
    public void onViewClicked(View view) {
        // Both labels open the same dialog, which edits the start and the end together.
        switch (view.getId()) {
            case R.id.tv_tart_time:
                showSelectTimeDialog();
                break;
            case R.id.tv_end_time:
                showSelectTimeDialog();
                break;
        }
    }

    public void fillData(DealDetailBean bean) {
        // Gives the list the current and total page so it can tell whether more pages remain; for
        // example, nowPage "2" with countPage 5 means page 2 of 5. Integer.valueOf throws
        // NumberFormatException if nowPage is not a number.
        xclDealDetail.getRecyclerView().setPage(Integer.valueOf(bean.getNowPage()), bean.getCountPage());
        // Pages after the first are appended, and page 1 replaces the rows. A refresh or a new
        // date range therefore clears older rows, while nowPage "3" adds to what is shown.
        if (Integer.valueOf(bean.getNowPage()) > 1) {
            dealDetailAdapter.addData(bean.getJournalsList());
        } else {
            dealDetailAdapter.setData(bean.getJournalsList());
        }
    }

    private void showSelectTimeDialog() {
        // The dialog opens with the dates currently shown in the two labels.
        SelectTimeDialog.showDialog(this, tvTartTime.getText().toString(), tvEndTime.getText().toString())
                .setOnDateSelectedListener((startTime, endTime) -> {
                    tvTartTime.setText(startTime);
                    tvEndTime.setText(endTime);
                    mStartTime = startTime;
                    mEndTime = endTime;
                    // A new range restarts at page 1, and showLoading puts the list in its loading
                    // state until the result arrives.
                    getP().doDealDetail(intentType, 1, mStartTime, mEndTime);
                    xclDealDetail.showLoading();
                });
    }
}
