/*
 * Connects ServiceActivity's layout to its fields. The constructor finds each required view by id,
 * casts it, stores it in the activity and attaches click listeners that route to onViewClicked.
 * The three clickable views are also kept here so unbind can clear their listeners along with the
 * activity's fields; unbind is meant to follow one constructor call.
 */
package com.gallatro.transport.ui.activity.service;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;
import com.gallatro.transport.widget.NoScrollViewPager;

public class ServiceActivity_ViewBinding<T extends ServiceActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove the click listeners set in the constructor.
   */
  private View ivIndexOrderView;
  private View ivIndexUserView;
  private View tvIndexPostGoodsView;

  @UiThread
  public ServiceActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the layout has no view with this id or the view is of
    // another type, and its message names the field.
    target.mVpClientContainer = Utils.findRequiredViewAsType(source, R.id.vp_client_container, "field 'mVpClientContainer'", NoScrollViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_index_order, "field 'mIvIndexOrder' and method 'onViewClicked'");
    target.mIvIndexOrder = Utils.castView(view, R.id.iv_index_order, "field 'mIvIndexOrder'", ImageView.class);
    ivIndexOrderView = view;
    // Every click, after debouncing, goes to the same onViewClicked, which tells the buttons apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_index_user, "field 'mIvIndexUser' and method 'onViewClicked'");
    target.mIvIndexUser = Utils.castView(view, R.id.iv_index_user, "field 'mIvIndexUser'", ImageView.class);
    ivIndexUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_index_post_goods, "field 'mTvIndexPostGoods' and method 'onViewClicked'");
    target.mTvIndexPostGoods = Utils.castView(view, R.id.tv_index_post_goods, "field 'mTvIndexPostGoods'", TextView.class);
    tvIndexPostGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taken into a local before super.unbind() so the fields below can still be cleared through
    // it.
    T target = this.target;
    super.unbind();

    // Nulling the fields drops the activity's references to views of the layout being torn down.
    target.mVpClientContainer = null;
    target.mIvIndexOrder = null;
    target.mIvIndexUser = null;
    target.mTvIndexPostGoods = null;

    ivIndexOrderView.setOnClickListener(null);
    ivIndexOrderView = null;
    ivIndexUserView.setOnClickListener(null);
    ivIndexUserView = null;
    tvIndexPostGoodsView.setOnClickListener(null);
    tvIndexPostGoodsView = null;
  }
}
