/*
 * Binds a FileShowHolder's delete and preview ImageViews to their ids in the item view, keeping
 * the holder in target. unbind sets both fields and target to null. A second unbind call finds
 * target already null and throws IllegalStateException.
 */
package com.gallatro.transport.ui.activity.client.sendgoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatro.transport.R;

public class FileShowAdapter$FileShowHolder_ViewBinding<T extends FileShowAdapter.FileShowHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FileShowAdapter$FileShowHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_goods_file_delete, "field 'mIvDelete'", ImageView.class);
    target.mIvShow = Utils.findRequiredViewAsType(source, R.id.iv_goods_file_show, "field 'mIvShow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvDelete = null;
    target.mIvShow = null;

    this.target = null;
  }
}
