/*
 * Connects ServiceOrderChildFragment to its inflated layout by assigning its four view fields from
 * the source view. Clicks on the start and end time fields are routed to the fragment's
 * onViewClicked through debouncing listeners. unbind reverses this by clearing the fields and
 * detaching the listeners, and it may run only once.
 */
package com.gallatro.transport.ui.fragment.service.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.gallatro.transport.R;

public class ServiceOrderChildFragment_ViewBinding<T extends ServiceOrderChildFragment> implements Unbinder {
    /**
     * Holds the fragment until unbind, which sets it to null to mark the bindings as cleared.
     */
    protected T target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View view2131689929;

    private View view2131689930;

    @UiThread
    public ServiceOrderChildFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the layout lacks the id or the view has another type,
        // so a layout change fails here rather than later.
        target.mLlOrderTime = Utils.findRequiredViewAsType(source, R.id.ll_order_time, "field 'mLlOrderTime'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_order_start, "field 'mTvOrderStart' and method 'onViewClicked'");
        target.mTvOrderStart = Utils.castView(view, R.id.tv_order_start, "field 'mTvOrderStart'", TextView.class);
        view2131689929 = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap opens the time dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_end, "field 'mTvOrderEnd' and method 'onViewClicked'");
        target.mTvOrderEnd = Utils.castView(view, R.id.tv_order_end, "field 'mTvOrderEnd'", TextView.class);
        view2131689930 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mXlvOrderList = Utils.findRequiredViewAsType(source, R.id.xlv_order_list, "field 'mXlvOrderList'", XRecyclerContentLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws here, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLlOrderTime = null;
        target.mTvOrderStart = null;
        target.mTvOrderEnd = null;
        target.mXlvOrderList = null;

        // Detaching the listeners stops them from calling back into a fragment whose bindings are
        // gone.
        view2131689929.setOnClickListener(null);
        view2131689929 = null;
        view2131689930.setOnClickListener(null);
        view2131689930 = null;

        this.target = null;
    }
}
