/*
 * Holds the bound screen between binding and unbind; unbind clears the reference, and a second
 * unbind throws.
 */
package com.gallatro.transport.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * Parent of every activity binding. It looks nothing up, because not every BaseActivity layout
 * carries the title bar; setTitleBar finds the title views itself.
 */
public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaseActivity_ViewBinding(T target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    // @CallSuper makes subclass bindings call this, so the double-unbind check and the cleared
    // target apply to them too.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
