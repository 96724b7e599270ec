/*
 * Wires a ServiceCenterFragment to its layout: the constructor finds six views by id for the
 * fragment's fields and gives four views a debounced click listener that forwards to
 * onViewClicked. Each clickable view is also kept in a private field here, so unbind can detach
 * the listeners and then clear every field and the target.
 */
package com.gallatro.transport.ui.fragment.service.center;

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

public class ServiceCenterFragment_ViewBinding<T extends ServiceCenterFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove this view's listener; the same holds for the three view fields
   * below.
   */
  private View llMineView;

  private View tvWithdrawView;

  private View llDealDetailView;

  private View llSettingView;

  @UiThread
  public ServiceCenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    // The message names both the field and the method, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.ll_mine, "field 'llMine' and method 'onViewClicked'");
    target.llMine = Utils.castView(view, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    llMineView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
    // after the last one, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWalletMoney = Utils.findRequiredViewAsType(source, R.id.tv_wallet_money, "field 'tvWalletMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    // This row has no field in the fragment and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.ll_deal_detail, "method 'onViewClicked'");
    llDealDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNick = null;
    target.tvPhoneNumber = null;
    target.llMine = null;
    target.tvWalletMoney = null;
    target.tvWithdraw = null;
    target.civHead = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the fragment after unbind.
    llMineView.setOnClickListener(null);
    llMineView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    llDealDetailView.setOnClickListener(null);
    llDealDetailView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;

    this.target = null;
  }
}
