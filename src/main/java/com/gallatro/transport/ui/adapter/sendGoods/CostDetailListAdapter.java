/*
 * Sets up a list of cost rows, each with a name and a cost text view, for items of type String.
 * newViewHolder wraps each row view in a holder bound by ButterKnife, and getLayoutId names the
 * row layout.
 */
package com.gallatro.transport.ui.adapter.sendGoods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.gallatro.transport.R;

public class CostDetailListAdapter extends SimpleRecAdapter<String, CostDetailListAdapter.CostDetailListHolder> {

    public CostDetailListAdapter(Context context) {
        super(context);
    }

    @Override
    public CostDetailListHolder newViewHolder(View v) {
        return new CostDetailListHolder(v);
    }

    @Override
    public void onBindViewHolder(CostDetailListHolder holder, int position) {

    }

    /**
     * Reports ten rows whatever the data list holds, so the row count does not depend on the data.
     */
    @Override
    public int getItemCount() {
        return 10;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cost_list;
    }

    /**
     * Both text views are bound in the constructor, so they are available to any bind call.
     */
    public static class CostDetailListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_list_name) TextView mTvListName;
        @BindView(R.id.tv_list_cost) TextView mTvListCost;

        CostDetailListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
