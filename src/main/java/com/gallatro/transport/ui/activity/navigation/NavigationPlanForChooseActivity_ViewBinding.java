/*
 * ButterKnife-style binding for NavigationPlanForChooseActivity: the constructor fills the map,
 * route list and start button fields from the layout and routes button taps to onClick. unbind
 * clears those fields and detaches the listener.
 */
package com.gallatro.transport.ui.activity.navigation;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;

public class NavigationPlanForChooseActivity_ViewBinding<T extends NavigationPlanForChooseActivity> extends BaseActivity_ViewBinding<T> {
  private View btPlanStartView;

  @UiThread
  public NavigationPlanForChooseActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // A required lookup, so a layout without this id fails here with a message naming the field.
    target.mMapPlanShow = Utils.findRequiredViewAsType(source, R.id.map_plan_show, "field 'mMapPlanShow'", MapView.class);
    target.mRlvPlanMenu = Utils.findRequiredViewAsType(source, R.id.rlv_plan_menu, "field 'mRlvPlanMenu'", RecyclerView.class);
    View view;
    // One lookup serves both the button field and its click listener.
    view = Utils.findRequiredView(source, R.id.bt_plan_start, "field 'mBtPlanStart' and method 'onClick'");
    target.mBtPlanStart = Utils.castView(view, R.id.bt_plan_start, "field 'mBtPlanStart'", Button.class);
    btPlanStartView = view;
    // Debounced, so rapid repeat taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind so the activity's fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.mMapPlanShow = null;
    target.mRlvPlanMenu = null;
    target.mBtPlanStart = null;

    // The listener is detached so the button no longer holds the activity.
    btPlanStartView.setOnClickListener(null);
    btPlanStartView = null;
  }
}
