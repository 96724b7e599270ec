/*
 * Connects SeeVoucherListActivity's list field to rlv_list_show in the given root view, with the
 * lookup throwing if that view is missing or is not a RecyclerView. unbind releases the base
 * bindings first and then nulls the field.
 */
package com.gallatro.transport.ui.activity.client.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;

public class SeeVoucherListActivity_ViewBinding<T extends SeeVoucherListActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public SeeVoucherListActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.mRlvListShow = Utils.findRequiredViewAsType(source, R.id.rlv_list_show, "field 'mRlvListShow'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.mRlvListShow = null;
    }
}
