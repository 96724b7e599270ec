/*
 * Connects BindAccountActivity's annotated fields and click handler to its views. The constructor
 * finds the title label, the account field and the save button inside source, stores them on the
 * target, and sends save clicks to onViewClicked. unbind later clears those fields and the
 * listener, so the views stop referring to the activity.
 */
package com.gallatro.transport.ui.activity.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;

public class BindAccountActivity_ViewBinding<T extends BindAccountActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131689668;

  @UiThread
  public BindAccountActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Throws if the id is absent or the view has another type, naming the field in the message.
    target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view2131689668 = view;
    // Clicks arriving too soon after an earlier one are dropped, so a quick double tap saves only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvTitleMsg = null;
    target.etAccount = null;

    view2131689668.setOnClickListener(null);
    view2131689668 = null;
  }
}
