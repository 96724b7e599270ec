/*
 * Connects OrderWaitingFragment's list layout and tip text to the inflated view and clears them
 * again. The constructor finds each view by id and casts it, failing if it is absent or of the
 * wrong type. unbind nulls both fields and then the target, so calling it twice throws.
 */
package com.gallatro.transport.ui.fragment.client.order.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.gallatro.transport.R;

public class OrderWaitingFragment_ViewBinding<T extends OrderWaitingFragment> implements Unbinder {
    protected T target;

    @UiThread
    public OrderWaitingFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRlvList = Utils.findRequiredViewAsType(source, R.id.xlv_list, "field 'mRlvList'", XRecyclerContentLayout.class);
        target.mTvListTips = Utils.findRequiredViewAsType(source, R.id.tv_list_tips, "field 'mTvListTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mRlvList = null;
        target.mTvListTips = null;

        this.target = null;
    }
}
