/*
 * RecyclerView adapter that writes each extra cost's name and amount into rows of item_cost_list;
 * rows have no click handling.
 */
package com.gallatro.transport.ui.adapter.client.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.gallatro.transport.R;
import com.gallatro.transport.domain.AdditionalCostBean;

/**
 * Description：订单额外费用列表adapter (read only): the name of each extra cost and its amount.
 * Rows use item_cost_list.
 */
public class PayDeliveryAdapter extends SimpleRecAdapter<AdditionalCostBean, PayDeliveryAdapter.PayDeliveryHolder> {

    public PayDeliveryAdapter(Context context) {
        super(context);
    }

    @Override
    public PayDeliveryHolder newViewHolder(View view) {
        return new PayDeliveryHolder(view);
    }

    @Override
    public void onBindViewHolder(PayDeliveryHolder holder, int position) {
        // Both texts are set on every bind, so a recycled row shows only the current item.
        AdditionalCostBean item = data.get(position);
        holder.mTvListName.setText(item.getName());
        // The amount is shown as the bean gives it, without any currency formatting.
        holder.mTvListCost.setText(item.getMoney());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cost_list;
    }

    /**
     * Static holder whose two views are found once per inflated row and reused on every rebind.
     */
    public static class PayDeliveryHolder extends RecyclerView.ViewHolder {

        TextView mTvListName;
        TextView mTvListCost;

        PayDeliveryHolder(View view) {
            super(view);
            // No generated ButterKnife binding exists for this holder, so the views are looked up
            // directly.
            mTvListName = (TextView) view.findViewById(R.id.tv_list_name);
            mTvListCost = (TextView) view.findViewById(R.id.tv_list_cost);
        }
    }
}
