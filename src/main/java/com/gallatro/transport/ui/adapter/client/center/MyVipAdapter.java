/*
 * RecyclerView adapter for VIP orders: each row shows order number, goods and cost through format
 * string resources, and the start address, receiving address and time as raw text.
 */
package com.gallatro.transport.ui.adapter.client.center;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.gallatro.transport.R;
import com.gallatro.transport.domain.MyVipBean;

/**
 * Description：我的vip订单列表adapter
 */
public class MyVipAdapter extends SimpleRecAdapter<MyVipBean.OrdersListBean, MyVipAdapter.MyVipHolder> {

    public MyVipAdapter(Context context) {
        super(context);
    }

    @Override
    public MyVipHolder newViewHolder(View view) {
        return new MyVipHolder(view);
    }

    @Override
    public void onBindViewHolder(MyVipHolder holder, int position) {
        // Every field is set on each bind, so a recycled row never shows a previous order's text.
        MyVipBean.OrdersListBean item = data.get(position);
        // String.format fills the resource's placeholder with the single value given, so each of
        // these format resources must expect exactly one argument.
        holder.mTvVipOrderNumber.setText(String.format(getString(R.string.text_format_number), item.getOrderNumber()));
        holder.mTvVipGoods.setText(String.format(getString(R.string.text_format_goods), item.getGoods()));
        // Addresses and time are shown exactly as the bean holds them, with no label.
        holder.mTvVipStart.setText(item.getStartingAddress());
        holder.mTvVipEnd.setText(item.getReceivingAddress());
        holder.mTvVipCost.setText(String.format(getString(R.string.text_format_cost), item.getCost()));
        holder.mTvVipTime.setText(item.getAddTime());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_vip_order;
    }

    /**
     * Static holder whose six views are found once per row from item_my_vip_order and reused on
     * every rebind.
     */
    public static class MyVipHolder extends RecyclerView.ViewHolder {

        TextView mTvVipOrderNumber;
        TextView mTvVipGoods;
        TextView mTvVipStart;
        TextView mTvVipEnd;
        TextView mTvVipCost;
        TextView mTvVipTime;

        MyVipHolder(View view) {
            super(view);
            // No generated ButterKnife binding exists for this holder, so the views are looked up
            // directly.
            mTvVipOrderNumber = (TextView) view.findViewById(R.id.tv_vip_order_number);
            mTvVipGoods = (TextView) view.findViewById(R.id.tv_vip_goods);
            mTvVipStart = (TextView) view.findViewById(R.id.tv_vip_start);
            mTvVipEnd = (TextView) view.findViewById(R.id.tv_vip_end);
            mTvVipCost = (TextView) view.findViewById(R.id.tv_vip_cost);
            mTvVipTime = (TextView) view.findViewById(R.id.tv_vip_time);
        }
    }
}
