/*
 * Lists voucher files by name, with a save button on each row. onBindViewHolder fills the name
 * from the data list and routes taps to the registered item-click callback. It passes tag 0 for a
 * row tap and tag 1 for the button, so one callback can tell them apart.
 */
package com.gallatro.transport.ui.adapter.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.gallatro.transport.R;
import com.gallatro.transport.domain.order.VoucherListBean;

public class ShowVoucherListAdapter extends SimpleRecAdapter<VoucherListBean, ShowVoucherListAdapter.ShowVoucherListHolder> {

    public ShowVoucherListAdapter(Context context) {
        super(context);
    }

    @Override
    public ShowVoucherListHolder newViewHolder(View v) {
        return new ShowVoucherListHolder(v);
    }

    @Override
    public void onBindViewHolder(ShowVoucherListHolder holder, int position) {
        VoucherListBean bean = data.get(position);
        // Null entries are skipped, leaving the row's text and listeners as they were.
        if (bean != null) {
            holder.mTvListName.setText(bean.getFileName());
            // Position and bean are captured at bind time and passed with tag 0.
            holder.itemView.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, 0, holder);
                }
            });
            // The button has its own listener, so its clicks arrive with tag 1 and do not reach
            // the row listener.
            holder.mBtListSave.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, 1, holder);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_voucher_list;
    }

    /**
     * Its text view and button are bound in the constructor, before onBindViewHolder sets their
     * listeners.
     */
    public static class ShowVoucherListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_list_name) TextView mTvListName;
        @BindView(R.id.bt_list_save) Button mBtListSave;

        ShowVoucherListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
