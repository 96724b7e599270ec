/*
 * Fills LoginActivity's view fields from its layout and connects the forgot-password, register,
 * login and agreement views to its single onViewClicked handler. unbind clears each field and
 * removes each listener.
 */
package com.gallatro.transport.ui.activity.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
  private View tvForgotPwdView;
  private View tvRegisterView;
  private View btnLoginView;
  private View tvProtocolView;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    super(target, source);

    // The title views and the two inputs need only fields, so they use the combined
    // lookup-and-cast call. It fails with the field name if a view is missing or has the wrong
    // type.
    target.llTitleLeft = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
    View view;
    // Views that also carry a click handler are found first and then cast, so the same reference
    // can go into the field, be kept here, and be given a listener. The error message names both
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_forgot_pwd, "field 'tvForgotPwd' and method 'onViewClicked'");
    target.tvForgotPwd = Utils.castView(view, R.id.tv_forgot_pwd, "field 'tvForgotPwd'", TextView.class);
    tvForgotPwdView = view;
    // Each listener passes the clicked view to onViewClicked, which branches on its id. Debouncing
    // drops a repeat click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone and password inputs are bound last. They have no listener, so no view reference is
    // kept for them.
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
  }

  @Override
  public void unbind() {
    // The target is held locally before the base unbind so the fields below can still be nulled on
    // it afterwards.
    T target = this.target;
    super.unbind();

    target.llTitleLeft = null;
    target.tvTitleMsg = null;
    target.tvForgotPwd = null;
    target.tvRegister = null;
    target.btnLogin = null;
    target.tvProtocol = null;
    target.etPhoneNum = null;
    target.etPwd = null;

    // The listeners capture the activity, so each is removed and its view reference dropped;
    // otherwise the views would keep the finished screen reachable.
    tvForgotPwdView.setOnClickListener(null);
    tvForgotPwdView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
  }
}
