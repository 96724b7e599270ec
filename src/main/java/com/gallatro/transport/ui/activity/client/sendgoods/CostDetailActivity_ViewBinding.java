/*
 * Connects CostDetailActivity's three bound views to its layout. After the base binding, the
 * constructor looks up the money and length TextViews and the cost RecyclerView by id in the root
 * view. Each lookup throws an error naming the field if the view is missing or of the wrong type.
 * unbind releases the base bindings and then sets all three fields to null.
 */
package com.gallatro.transport.ui.activity.client.sendgoods;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;

public class CostDetailActivity_ViewBinding<T extends CostDetailActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public CostDetailActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.mTvCostMoney = Utils.findRequiredViewAsType(source, R.id.tv_cost_money, "field 'mTvCostMoney'", TextView.class);
        target.mTvCostLength = Utils.findRequiredViewAsType(source, R.id.tv_cost_length, "field 'mTvCostLength'", TextView.class);
        target.mRlvCostList = Utils.findRequiredViewAsType(source, R.id.rlv_cost_list, "field 'mRlvCostList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.mTvCostMoney = null;
        target.mTvCostLength = null;
        target.mRlvCostList = null;
    }
}
