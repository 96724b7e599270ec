/*
 * Fills DealDetailActivity's view fields from the inflated layout and sends clicks on the start
 * and end date labels to onViewClicked. unbind reverses both steps.
 */
package com.gallatro.transport.ui.activity.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;

public class DealDetailActivity_ViewBinding<T extends DealDetailActivity> extends BaseActivity_ViewBinding<T> {
  private View tvTartTimeView;
  private View tvEndTimeView;

  @UiThread
  public DealDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing or has the wrong view type, and the
    // message names the field.
    target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
    target.xclDealDetail = Utils.findRequiredViewAsType(source, R.id.xcl_deal_detail, "field 'xclDealDetail'", XRecyclerContentLayout.class);
    View view;
    // The view is looked up once and then used twice: it is cast into the field and it is given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_tart_time, "field 'tvTartTime' and method 'onViewClicked'");
    target.tvTartTime = Utils.castView(view, R.id.tv_tart_time, "field 'tvTartTime'", TextView.class);
    tvTartTimeView = view;
    // A debouncing listener ignores a second click that comes before the first has been handled,
    // so one tap cannot open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so the fields below are cleared on it, whatever the
    // base unbind does to this.target.
    T target = this.target;
    super.unbind();

    target.tvTitleMsg = null;
    target.xclDealDetail = null;
    target.tvTartTime = null;
    target.tvEndTime = null;

    // The listeners capture the target, so removing them and dropping the view references stops
    // the views from holding on to the activity.
    tvTartTimeView.setOnClickListener(null);
    tvTartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
  }
}
