/*
 * Connects ClientActivity's annotated fields to views in the inflated layout and routes clicks on
 * the order, user and post-goods views to its onViewClicked. The constructor looks up each view by
 * id and fails if one is missing or has the wrong type. The three clickable views are also kept
 * here, so unbind can detach their listeners and drop every reference.
 */
package com.gallatro.transport.ui.activity.client.index;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;
import com.gallatro.transport.widget.NoScrollViewPager;

public class ClientActivity_ViewBinding<T extends ClientActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the click listener from the order view; the next two fields do
   * the same for the user and post-goods views.
   */
  private View view2131689671;

  private View view2131689672;

  private View view2131689673;

  @UiThread
  public ClientActivity_ViewBinding(T target, View source) {
    super(target, source);

    // A required lookup throws with the given field description if the id is absent or the view is
    // not a NoScrollViewPager.
    target.mVpClientContainer = Utils.findRequiredViewAsType(source, R.id.vp_client_container, "field 'mVpClientContainer'", NoScrollViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_index_order, "field 'mIvIndexOrder' and method 'onViewClicked'");
    target.mIvIndexOrder = Utils.castView(view, R.id.iv_index_order, "field 'mIvIndexOrder'", ImageView.class);
    view2131689671 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_index_user, "field 'mIvIndexUser' and method 'onViewClicked'");
    target.mIvIndexUser = Utils.castView(view, R.id.iv_index_user, "field 'mIvIndexUser'", ImageView.class);
    view2131689672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_index_post_goods, "field 'mTvIndexPostGoods' and method 'onViewClicked'");
    target.mTvIndexPostGoods = Utils.castView(view, R.id.tv_index_post_goods, "field 'mTvIndexPostGoods'", TextView.class);
    view2131689673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is held in a local first and used after the base unbind runs.
    T target = this.target;
    super.unbind();

    target.mVpClientContainer = null;
    target.mIvIndexOrder = null;
    target.mIvIndexUser = null;
    target.mTvIndexPostGoods = null;

    // Each listener is removed before its view reference is dropped, so later clicks no longer
    // reach the activity.
    view2131689671.setOnClickListener(null);
    view2131689671 = null;
    view2131689672.setOnClickListener(null);
    view2131689672 = null;
    view2131689673.setOnClickListener(null);
    view2131689673 = null;
  }
}
