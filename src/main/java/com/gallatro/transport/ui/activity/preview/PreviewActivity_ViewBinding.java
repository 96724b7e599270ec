/*
 * Looks up PreviewActivity's WebView by id after the base binding has run, and clears the field
 * again on unbind; findRequiredViewAsType fails if the layout has no tbs_webView.
 */
package com.gallatro.transport.ui.activity.preview;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;
import com.tencent.smtt.sdk.WebView;

public class PreviewActivity_ViewBinding<T extends PreviewActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public PreviewActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mTbsWebView = Utils.findRequiredViewAsType(source, R.id.tbs_webView, "field 'mTbsWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    // Target is copied to a local before super.unbind so the field can still be nulled afterwards.
    T target = this.target;
    super.unbind();

    target.mTbsWebView = null;
  }
}
