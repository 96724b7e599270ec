/*
 * Binds the conversation screen's title text from the layout onto its activity, on top of the base
 * activity bindings, and clears that field again after the base unbind.
 */
package com.gallatro.transport.ui.activity.client.center;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;

public class ClientConversationActivity_ViewBinding<T extends ClientConversationActivity> extends
    BaseActivity_ViewBinding<T> {
  @UiThread
  public ClientConversationActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvTitleMsg = null;
  }
}
