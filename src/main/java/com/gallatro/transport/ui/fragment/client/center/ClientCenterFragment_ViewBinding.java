/*
 * Connects the client account fragment's layout to its fields and sends taps on eight views to its
 * single onViewClicked method. Views that are both stored and clickable are found, cast, assigned
 * and given a listener. Some rows are never assigned to a field; this class only keeps them so
 * their listeners can be removed. unbind nulls the fragment's fields, detaches every listener and
 * then clears target, so a second call throws.
 */
package com.gallatro.transport.ui.fragment.client.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatro.transport.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClientCenterFragment_ViewBinding<T extends ClientCenterFragment> implements Unbinder {
  protected T target;

  /**
   * The eight View fields below hold every clickable view, including those with no matching field
   * on the fragment. This lets unbind reach each listener.
   */
  private View llMineView;

  private View tvRechargeView;

  private View tvWithdrawView;

  private View llVipAreaView;

  private View llDealDetailView;

  private View llMessageView;

  private View llSettingView;

  private View llOrderDetailView;

  @UiThread
  public ClientCenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    View view;
    // The description names both the field and the method, so a missing id reports both bindings
    // in the error.
    view = Utils.findRequiredView(source, R.id.ll_mine, "field 'llMine' and method 'onViewClicked'");
    target.llMine = Utils.castView(view, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    llMineView = view;
    // Every listener shares the same debouncing behaviour and calls the same handler, so rapid
    // repeated taps across these views are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWalletMoney = Utils.findRequiredViewAsType(source, R.id.tv_wallet_money, "field 'tvWalletMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVipFreightMoney = Utils.findRequiredViewAsType(source, R.id.tv_vip_freight_money, "field 'tvVipFreightMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_vip_area, "field 'llVipArea' and method 'onViewClicked'");
    target.llVipArea = Utils.castView(view, R.id.ll_vip_area, "field 'llVipArea'", LinearLayout.class);
    llVipAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    // The deal, message, setting and order rows only get listeners. They are never assigned to a
    // fragment field, so the fragment can only reach them through click events.
    view = Utils.findRequiredView(source, R.id.ll_deal_detail, "method 'onViewClicked'");
    llDealDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onViewClicked'");
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_detail, "method 'onViewClicked'");
    llOrderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Set to null at the end of the first unbind, so a repeated call fails here instead of running
    // on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the ten views that have fragment fields are nulled here. The four rows that only have
    // listeners are handled below.
    target.tvNick = null;
    target.tvVip = null;
    target.llMine = null;
    target.tvWalletMoney = null;
    target.tvRecharge = null;
    target.tvWithdraw = null;
    target.tvVipFreightMoney = null;
    target.llVipArea = null;
    target.tvMessage = null;
    target.civHead = null;

    // Each listener captures the fragment as target. Detaching them, and then dropping these
    // references, stops the views from holding on to the fragment.
    llMineView.setOnClickListener(null);
    llMineView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    llVipAreaView.setOnClickListener(null);
    llVipAreaView = null;
    llDealDetailView.setOnClickListener(null);
    llDealDetailView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llOrderDetailView.setOnClickListener(null);
    llOrderDetailView = null;

    // Cleared last, because the guard at the top of this method checks this value.
    this.target = null;
  }
}
