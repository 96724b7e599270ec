/*
 * Binds the FileWebView screen's web view from the layout onto its target, on top of the base
 * activity bindings, and clears that reference in unbind after the base unbinding has run.
 */
package com.gallatro.transport.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;

public class FileWebView_ViewBinding<T extends FileWebView> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public FileWebView_ViewBinding(T target, View source) {
    super(target, source);

    target.webview = Utils.findRequiredViewAsType(source, R.id.wv_file_open, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.webview = null;
  }
}
