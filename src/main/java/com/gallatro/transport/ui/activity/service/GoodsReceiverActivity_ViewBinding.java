/*
 * Binds the views of GoodsReceiverActivity's layout to the activity's fields and routes clicks on
 * six of them to its single onClick method, after the base binding has done its own work in the
 * super constructor. Each clickable view is also kept in a private field here, because unbind must
 * later detach its listener, and the activity holds no field for two of them. The constructor must
 * run on the UI thread after the layout is inflated, and unbind undoes all of it and is meant to
 * be called once.
 */
package com.gallatro.transport.ui.activity.service;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class GoodsReceiverActivity_ViewBinding<T extends GoodsReceiverActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the clickable views so unbind can remove their listeners; each is set in the constructor
   * and nulled in unbind.
   */
  private View ivWaitingPicView;

  private View tvOrderExtraCostView;

  private View tvWaitingClientView;

  private View tvWaitingSendView;

  private View tvWaitingConsigneeView;

  private View btOrderInfoSubmitView;

  /**
   * findRequiredView and the cast helpers throw if an id is missing from the layout or belongs to
   * a view of the wrong type, and the quoted field and method names go into the message, so a
   * layout change that drops one of these ids fails here at bind time.
   */
  @UiThread
  public GoodsReceiverActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.iv_waiting_pic, "field 'mIvWaitingPic' and method 'onClick'");
    target.mIvWaitingPic = Utils.castView(view, R.id.iv_waiting_pic, "field 'mIvWaitingPic'", CircleImageView.class);
    ivWaitingPicView = view;
    // The library's debouncing listener drops clicks that arrive before the previous one has been
    // handled, so a quick double tap calls onClick once; onClick then tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvWaitingStatus = Utils.findRequiredViewAsType(source, R.id.tv_waiting_status, "field 'mTvWaitingStatus'", TextView.class);
    target.mTvOrderGoodsName = Utils.findRequiredViewAsType(source, R.id.mt_waiting_goods_name, "field 'mTvOrderGoodsName'", TextView.class);
    target.mTvWaitingStart = Utils.findRequiredViewAsType(source, R.id.tv_waiting_start, "field 'mTvWaitingStart'", TextView.class);
    target.mTvWaitingEnd = Utils.findRequiredViewAsType(source, R.id.tv_waiting_end, "field 'mTvWaitingEnd'", TextView.class);
    target.mTvOrderAllCost = Utils.findRequiredViewAsType(source, R.id.tv_order_all_cost, "field 'mTvOrderAllCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_extra_cost, "field 'mTvOrderExtraCost' and method 'onClick'");
    target.mTvOrderExtraCost = Utils.castView(view, R.id.tv_order_extra_cost, "field 'mTvOrderExtraCost'", TextView.class);
    tvOrderExtraCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlvOrderInfoExtraList = Utils.findRequiredViewAsType(source, R.id.rlv_order_info_extra_list, "field 'mRlvOrderInfoExtraList'", RecyclerView.class);
    target.mTvOrderInfoExtraCost = Utils.findRequiredViewAsType(source, R.id.tv_order_info_extra_cost, "field 'mTvOrderInfoExtraCost'", TextView.class);
    target.mRlvGoodsPics = Utils.findRequiredViewAsType(source, R.id.rlv_goods_pics, "field 'mRlvGoodsPics'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_waiting_client, "field 'mTvPhoneClient' and method 'onClick'");
    target.mTvPhoneClient = Utils.castView(view, R.id.tv_waiting_client, "field 'mTvPhoneClient'", TextView.class);
    tvWaitingClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_waiting_send, "field 'mTvPhoneSend' and method 'onClick'");
    target.mTvPhoneSend = Utils.castView(view, R.id.tv_waiting_send, "field 'mTvPhoneSend'", TextView.class);
    tvWaitingSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The consignee and submit views get only a click listener and no activity field, so they can
    // be reached later only through the private fields here.
    view = Utils.findRequiredView(source, R.id.tv_waiting_consignee, "method 'onClick'");
    tvWaitingConsigneeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_order_info_submit, "method 'onClick'");
    btOrderInfoSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind(), so the fields below are cleared through the
    // reference held at bind time, whatever the base call does to this.target.
    T target = this.target;
    super.unbind();
    target.mIvWaitingPic = null;
    target.mTvWaitingStatus = null;
    target.mTvOrderGoodsName = null;
    target.mTvWaitingStart = null;
    target.mTvWaitingEnd = null;
    target.mTvOrderAllCost = null;
    target.mTvOrderExtraCost = null;
    target.mRlvOrderInfoExtraList = null;
    target.mTvOrderInfoExtraCost = null;
    target.mRlvGoodsPics = null;
    target.mTvPhoneClient = null;
    target.mTvPhoneSend = null;

    // Listeners are removed as well as references cleared, so the views no longer call back into
    // the activity; a second unbind would throw NullPointerException here because these fields are
    // already null.
    ivWaitingPicView.setOnClickListener(null);
    ivWaitingPicView = null;
    tvOrderExtraCostView.setOnClickListener(null);
    tvOrderExtraCostView = null;
    tvWaitingClientView.setOnClickListener(null);
    tvWaitingClientView = null;
    tvWaitingSendView.setOnClickListener(null);
    tvWaitingSendView = null;
    tvWaitingConsigneeView.setOnClickListener(null);
    tvWaitingConsigneeView = null;
    btOrderInfoSubmitView.setOnClickListener(null);
    btOrderInfoSubmitView = null;
  }
}
