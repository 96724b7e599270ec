/*
 * RecyclerView adapter that writes each journal entry's title, amount and time into a row of
 * item_deal_detail; the base adapter inflates the row and hands it to newViewHolder for wrapping.
 */
package com.gallatro.transport.ui.adapter.client.center;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.gallatro.transport.R;
import com.gallatro.transport.domain.DealDetailBean;

/**
 * Description：交易明细列表adapter, one wallet journal row (what, amount, time) per item.
 */
public class DealDetailAdapter extends SimpleRecAdapter<DealDetailBean.JournalsListBean, DealDetailAdapter.DealDetailHolder> {

    public DealDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public DealDetailHolder newViewHolder(View view) {
        return new DealDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(DealDetailHolder holder, int position) {
        // data is the base adapter's list, and the row is rebound in full on every call, so a
        // recycled holder never keeps text from its earlier item.
        DealDetailBean.JournalsListBean item = data.get(position);
        holder.mTvDealType.setText(item.getTitle());
        holder.mTvDealMoney.setText(item.getMoney());
        holder.mTvDealTime.setText(item.getAddTime());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_deal_detail;
    }

    /**
     * Static, so it holds no reference to the adapter; its three views are found once per inflated
     * row and reused on every rebind.
     */
    public static class DealDetailHolder extends RecyclerView.ViewHolder {

        TextView mTvDealType;
        TextView mTvDealMoney;
        TextView mTvDealTime;

        DealDetailHolder(View view) {
            super(view);
            // No generated ButterKnife binding exists for this holder, so the views are looked up
            // directly.
            mTvDealType = (TextView) view.findViewById(R.id.tv_deal_type);
            mTvDealMoney = (TextView) view.findViewById(R.id.tv_deal_money);
            mTvDealTime = (TextView) view.findViewById(R.id.tv_deal_time);
        }
    }
}
