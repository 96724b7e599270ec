/*
 * Connects ServiceWithdrawActivity's layout to its fields. The four display views are looked up by
 * id and cast, and the two channel icons and the submit button also get click listeners that
 * forward to onViewClicked. Those three clickable views are remembered here so that unbind can
 * remove their listeners after clearing every field it set in the activity.
 */
package com.gallatro.transport.ui.activity.service.center;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;

public class ServiceWithdrawActivity_ViewBinding<T extends ServiceWithdrawActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only for unbind, which removes the listeners attached below.
   */
  private View ivAlipayView;
  private View ivWechatView;
  private View btnPayView;

  @UiThread
  public ServiceWithdrawActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // type; the quoted text names the field in that error.
    target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
    target.tvPayTips1 = Utils.findRequiredViewAsType(source, R.id.tv_pay_tips1, "field 'tvPayTips1'", TextView.class);
    target.etAmountMoney = Utils.findRequiredViewAsType(source, R.id.et_amount_money, "field 'etAmountMoney'", EditText.class);
    target.tvPayTips2 = Utils.findRequiredViewAsType(source, R.id.tv_pay_tips2, "field 'tvPayTips2'", TextView.class);
    View view;
    // Clickable views use findRequiredView and then castView, so the untyped view can be stored
    // for unbind as well as assigned to the typed field.
    view = Utils.findRequiredView(source, R.id.iv_alipay, "field 'ivAlipay' and method 'onViewClicked'");
    target.ivAlipay = Utils.castView(view, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    ivAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onViewClicked'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    // The button shares onViewClicked with the icons; that method picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() so the target can still be reached when clearing the
    // fields.
    T target = this.target;
    super.unbind();

    target.tvTitleMsg = null;
    target.tvPayTips1 = null;
    target.etAmountMoney = null;
    target.tvPayTips2 = null;
    target.ivAlipay = null;
    target.ivWechat = null;
    target.btnPay = null;

    // Removing the listeners stops these views from holding click callbacks that point back at the
    // activity.
    ivAlipayView.setOnClickListener(null);
    ivAlipayView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
