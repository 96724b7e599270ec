/*
 * Connects OrderFragment's two view fields to the inflated layout and clears them again. The
 * constructor looks each view up by id and casts it, failing if it is absent or of the wrong type.
 * unbind nulls both fields and then the target, so a second call throws instead of silently
 * passing.
 */
package com.gallatro.transport.ui.fragment.client.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatro.transport.R;

public class OrderFragment_ViewBinding<T extends OrderFragment> implements Unbinder {
    protected T target;

    @UiThread
    public OrderFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mTbOrderMenu = Utils.findRequiredViewAsType(source, R.id.tb_order_menu, "field 'mTbOrderMenu'", TabLayout.class);
        target.mVpOrderContainer = Utils.findRequiredViewAsType(source, R.id.vp_order_container, "field 'mVpOrderContainer'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mTbOrderMenu = null;
        target.mVpOrderContainer = null;

        this.target = null;
    }
}
