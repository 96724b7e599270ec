/*
 * Binds the title text and the orders list from the layout onto ClientMyVipActivity, on top of the
 * base activity bindings; unbind runs the base unbind first and then clears both fields on the
 * same target.
 */
package com.gallatro.transport.ui.activity.client.center;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;

public class ClientMyVipActivity_ViewBinding<T extends ClientMyVipActivity> extends
    BaseActivity_ViewBinding<T> {
  @UiThread
  public ClientMyVipActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
    target.xrecyOrders = Utils.findRequiredViewAsType(source, R.id.xrecy_orders, "field 'xrecyOrders'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvTitleMsg = null;
    target.xrecyOrders = null;
  }
}
