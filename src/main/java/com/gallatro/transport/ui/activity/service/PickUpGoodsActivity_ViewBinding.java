/*
 * Binds the views of PickUpGoodsActivity's layout to its @BindView fields and sends clicks on six
 * views to onViewClicked, matching the ids listed in that method's @OnClick annotation. Each
 * clicked view is also kept in a private field so unbind can detach its listener, including the
 * client and consignee views, which have no field in the activity. The constructor runs on the UI
 * thread after the base binding, and unbind clears the activity's view fields and the listeners;
 * it is meant to be called once.
 */
package com.gallatro.transport.ui.activity.service;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class PickUpGoodsActivity_ViewBinding<T extends PickUpGoodsActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Set in the constructor and nulled in unbind; they exist only so unbind can reach the
   * listeners.
   */
  private View tvPickStartNavigationView;

  private View tvPickEndNavigationView;

  private View tvPickTxtView;

  private View btPickSubmitView;

  private View tvPickClientView;

  private View tvPickConsigneeView;

  @UiThread
  public PickUpGoodsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mLlPickTitle = Utils.findRequiredViewAsType(source, R.id.ll_pick_title, "field 'mLlPickTitle'", LinearLayout.class);
    target.mIvPickPic = Utils.findRequiredViewAsType(source, R.id.iv_pick_pic, "field 'mIvPickPic'", CircleImageView.class);
    target.mTvPickStatus = Utils.findRequiredViewAsType(source, R.id.tv_pick_status, "field 'mTvPickStatus'", TextView.class);
    target.mTvPickName = Utils.findRequiredViewAsType(source, R.id.tv_pick_name, "field 'mTvPickName'", TextView.class);
    target.mTvPickStart = Utils.findRequiredViewAsType(source, R.id.tv_pick_start, "field 'mTvPickStart'", TextView.class);
    target.mTvPickEnd = Utils.findRequiredViewAsType(source, R.id.tv_pick_end, "field 'mTvPickEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pick_start_navigation, "field 'mTvPickStartNavigation' and method 'onViewClicked'");
    target.mTvPickStartNavigation = Utils.castView(view, R.id.tv_pick_start_navigation, "field 'mTvPickStartNavigation'", TextView.class);
    tvPickStartNavigationView = view;
    // The debouncing listener drops clicks that arrive before the previous one is handled, so a
    // quick double tap on a navigation link opens the plan screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pick_end_navigation, "field 'mTvPickEndNavigation' and method 'onViewClicked'");
    target.mTvPickEndNavigation = Utils.castView(view, R.id.tv_pick_end_navigation, "field 'mTvPickEndNavigation'", TextView.class);
    tvPickEndNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPickVolume = Utils.findRequiredViewAsType(source, R.id.tv_pick_volume, "field 'mTvPickVolume'", TextView.class);
    target.mTvPickWeight = Utils.findRequiredViewAsType(source, R.id.tv_pick_weight, "field 'mTvPickWeight'", TextView.class);
    target.mTvPickNum = Utils.findRequiredViewAsType(source, R.id.tv_pick_num, "field 'mTvPickNum'", TextView.class);
    target.mTvPickModels = Utils.findRequiredViewAsType(source, R.id.tv_pick_models, "field 'mTvPickModels'", TextView.class);
    target.mTvPickNumber = Utils.findRequiredViewAsType(source, R.id.tv_pick_number, "field 'mTvPickNumber'", TextView.class);
    target.mTvPickDelivery = Utils.findRequiredViewAsType(source, R.id.tv_pick_delivery, "field 'mTvPickDelivery'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pick_txt, "field 'mTvPickTxt' and method 'onViewClicked'");
    target.mTvPickTxt = Utils.castView(view, R.id.tv_pick_txt, "field 'mTvPickTxt'", TextView.class);
    tvPickTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlPickInfo = Utils.findRequiredViewAsType(source, R.id.ll_pick_info, "field 'mLlPickInfo'", LinearLayout.class);
    target.mTvPickMoney = Utils.findRequiredViewAsType(source, R.id.tv_pick_money, "field 'mTvPickMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_pick_submit, "field 'mBtPickSubmit' and method 'onViewClicked'");
    target.mBtPickSubmit = Utils.castView(view, R.id.bt_pick_submit, "field 'mBtPickSubmit'", Button.class);
    btPickSubmitView = view;
    // For the submit button, the debounce keeps a quick double tap from starting two load requests
    // through startPick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Client and consignee are bound for clicks only, matching onViewClicked's phone cases, and
    // have no activity field to clear.
    view = Utils.findRequiredView(source, R.id.tv_pick_client, "method 'onViewClicked'");
    tvPickClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pick_consignee, "method 'onViewClicked'");
    tvPickConsigneeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind(), so the fields below are nulled on the bound activity,
    // whatever the base call does to this.target.
    T target = this.target;
    super.unbind();
    target.mLlPickTitle = null;
    target.mIvPickPic = null;
    target.mTvPickStatus = null;
    target.mTvPickName = null;
    target.mTvPickStart = null;
    target.mTvPickEnd = null;
    target.mTvPickStartNavigation = null;
    target.mTvPickEndNavigation = null;
    target.mTvPickVolume = null;
    target.mTvPickWeight = null;
    target.mTvPickNum = null;
    target.mTvPickModels = null;
    target.mTvPickNumber = null;
    target.mTvPickDelivery = null;
    target.mTvPickTxt = null;
    target.mLlPickInfo = null;
    target.mTvPickMoney = null;
    target.mBtPickSubmit = null;

    // Removing the listeners stops the views from calling back into the activity; a second unbind
    // would throw NullPointerException here because these fields are already null.
    tvPickStartNavigationView.setOnClickListener(null);
    tvPickStartNavigationView = null;
    tvPickEndNavigationView.setOnClickListener(null);
    tvPickEndNavigationView = null;
    tvPickTxtView.setOnClickListener(null);
    tvPickTxtView = null;
    btPickSubmitView.setOnClickListener(null);
    btPickSubmitView = null;
    tvPickClientView.setOnClickListener(null);
    tvPickClientView = null;
    tvPickConsigneeView.setOnClickListener(null);
    tvPickConsigneeView = null;
  }
}
