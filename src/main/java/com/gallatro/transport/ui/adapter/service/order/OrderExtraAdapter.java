/*
 * Shows a list of extra-fee items, each as a message field, an amount field and a status icon. The
 * SimpleRecAdapter base holds the data list, takes the row layout from getLayoutId and keeps the
 * item-click listener. onBindViewHolder switches each row between an editable look and a read-only
 * look. Taps on the icon go to that listener with a flag that tells which look was tapped. Callers
 * read typed values back through the holder's getters.
 */
package com.gallatro.transport.ui.adapter.service.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.gallatro.transport.R;
import com.gallatro.transport.domain.OrderExtraBean;

/**
 * Description：额外费用列表adapter
 */
public class OrderExtraAdapter extends SimpleRecAdapter<OrderExtraBean, OrderExtraAdapter.OrderExtraHolder> {

    public OrderExtraAdapter(Context context) {
        super(context);
    }

    @Override
    public OrderExtraHolder newViewHolder(View view) {
        return new OrderExtraHolder(view);
    }

    /**
     * Both branches set the enabled state, both backgrounds, the icon and the listener, so a
     * recycled holder never keeps settings from its previous row. A null item skips all of this,
     * leaving the holder showing whatever it was last bound to.
     */
    @Override
    public void onBindViewHolder(OrderExtraHolder holder, int position) {
        OrderExtraBean item = data.get(position);
        if (item != null) {
            if (item.isIseditable()) {
                holder.mEtExtraMoney.setEnabled(true);
                holder.mEtExtraMsg.setEnabled(true);
                holder.mEtExtraMoney.setBackgroundResource(R.drawable.bg_button_stroke_grey);
                holder.mEtExtraMsg.setBackgroundResource(R.drawable.bg_button_stroke_grey);
                holder.mIvExtraStatus.setImageResource(R.drawable.pay_un_select);
                // Flag 0 tells the listener the tap came from an editable row. Position, item and
                // holder are captured at bind time.
                holder.mIvExtraStatus.setOnClickListener(view -> {
                    if (getRecItemClick() != null) {
                        getRecItemClick().onItemClick(position, item, 0, holder);
                    }
                });
            } else {
                holder.mEtExtraMoney.setEnabled(false);
                holder.mEtExtraMsg.setEnabled(false);
                holder.mEtExtraMoney.setBackgroundResource(R.drawable.bg_button_stroke_white);
                holder.mEtExtraMsg.setBackgroundResource(R.drawable.bg_button_stroke_white);
                holder.mIvExtraStatus.setImageResource(R.drawable.seabar_close);
                // Flag 1 marks a tap on a read-only row, which shows a different icon.
                holder.mIvExtraStatus.setOnClickListener(view -> {
                    if (getRecItemClick() != null) {
                        getRecItemClick().onItemClick(position, item, 1, holder);
                    }
                });
            }
            // Text is set after the branch, so both looks show the item's message and amount.
            // Edits made in the fields are not written back to the item here; they are read
            // through getMsg and getMoney.
            holder.mEtExtraMsg.setText(item.getExtraMsg());
            holder.mEtExtraMoney.setText(item.getExtraMoney());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_extra;
    }

    public static class OrderExtraHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.et_extra_msg)
        EditText mEtExtraMsg;
        @BindView(R.id.et_extra_money)
        EditText mEtExtraMoney;
        @BindView(R.id.iv_extra_status)
        ImageView mIvExtraStatus;

        /**
         * Returns the amount text exactly as typed, which may be empty or not a number; nothing is
         * parsed here.
         */
        public String getMoney() {
            return mEtExtraMoney.getText().toString();
        }

        public String getMsg() {
            return mEtExtraMsg.getText().toString();
        }

        OrderExtraHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
