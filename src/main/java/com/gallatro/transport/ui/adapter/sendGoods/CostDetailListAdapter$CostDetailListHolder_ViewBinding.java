/*
 * Wires a CostDetailListHolder to the name and cost text views of its row. The constructor looks
 * each view up by id and stores it on the holder, and unbind clears both. Construction must come
 * before unbind, and unbind succeeds only once.
 */
package com.gallatro.transport.ui.adapter.sendGoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatro.transport.R;

public class CostDetailListAdapter$CostDetailListHolder_ViewBinding<T extends CostDetailListAdapter.CostDetailListHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CostDetailListAdapter$CostDetailListHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView.
    target.mTvListName = Utils.findRequiredViewAsType(source, R.id.tv_list_name, "field 'mTvListName'", TextView.class);
    target.mTvListCost = Utils.findRequiredViewAsType(source, R.id.tv_list_cost, "field 'mTvListCost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes a repeated unbind throw.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvListName = null;
    target.mTvListCost = null;
  }
}
