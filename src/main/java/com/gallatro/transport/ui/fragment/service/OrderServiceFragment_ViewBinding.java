/*
 * Connects an OrderServiceFragment to its layout: the constructor looks up the title, tab and
 * pager views by id and writes them into the fragment's fields, and unbind clears those fields
 * again.
 */
package com.gallatro.transport.ui.fragment.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatro.transport.R;

public class OrderServiceFragment_ViewBinding<T extends OrderServiceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderServiceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the message names the field.
    target.mTvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'mTvOrderTitle'", TextView.class);
    target.mTbOrderMenu = Utils.findRequiredViewAsType(source, R.id.tb_order_menu, "field 'mTbOrderMenu'", TabLayout.class);
    target.mVpOrderContainer = Utils.findRequiredViewAsType(source, R.id.vp_order_container, "field 'mVpOrderContainer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOrderTitle = null;
    target.mTbOrderMenu = null;
    target.mVpOrderContainer = null;

    this.target = null;
  }
}
