/*
 * Wires a NavigationPlanHolder to the card and three text views of its row. The constructor looks
 * each view up by id and stores it on the holder, and unbind clears them again. Construction must
 * come before unbind, and unbind succeeds only once.
 */
package com.gallatro.transport.ui.adapter.navigation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatro.transport.R;

public class NavigationPlanAdapter$NavigationPlanHolder_ViewBinding<T extends NavigationPlanAdapter.NavigationPlanHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NavigationPlanAdapter$NavigationPlanHolder_ViewBinding(T target, View source) {
    this.target = target;

    // If any id is missing from source or names a view of another type, the lookup throws and
    // construction fails.
    target.mCardPlanContainer = Utils.findRequiredViewAsType(source, R.id.card_plan_container, "field 'mCardPlanContainer'", CardView.class);
    target.mTvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tv_plan_title, "field 'mTvPlanTitle'", TextView.class);
    target.mTvPlanTime = Utils.findRequiredViewAsType(source, R.id.tv_plan_time, "field 'mTvPlanTime'", TextView.class);
    target.mTvPlanDistance = Utils.findRequiredViewAsType(source, R.id.tv_plan_distance, "field 'mTvPlanDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target into a local and nulling the field first makes a later unbind throw. The four
    // fields are then cleared so the holder no longer refers to its views.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardPlanContainer = null;
    target.mTvPlanTitle = null;
    target.mTvPlanTime = null;
    target.mTvPlanDistance = null;
  }
}
