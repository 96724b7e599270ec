/*
 * Fills ClientNewActivity's five annotated view fields from the layout by id, failing if any view
 * is missing or has another type, and clears them on unbind.
 */
package com.gallatro.transport.ui.activity.client.index;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;

public class ClientNewActivity_ViewBinding<T extends ClientNewActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ClientNewActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mTlClientToolBar = Utils.findRequiredViewAsType(source, R.id.tl_client_toolbar, "field 'mTlClientToolBar'", Toolbar.class);
    target.mDlClientContainer = Utils.findRequiredViewAsType(source, R.id.dl_client_container, "field 'mDlClientContainer'", DrawerLayout.class);
    target.mLlClientContainer = Utils.findRequiredViewAsType(source, R.id.ll_client_container, "field 'mLlClientContainer'", LinearLayout.class);
    target.mFlClientSearch = Utils.findRequiredViewAsType(source, R.id.fl_client_search, "field 'mFlClientSearch'", FloatingActionButton.class);
    target.mLlClientSend = Utils.findRequiredViewAsType(source, R.id.ll_client_send, "field 'mLlClientSend'", LinearLayout.class);
  }

  /**
   * Only the field references are cleared; no listeners are removed here because the activity
   * attaches its own.
   */
  @Override
  public void unbind() {
    // The target is held in a local first and used after the base unbind runs.
    T target = this.target;
    super.unbind();

    target.mTlClientToolBar = null;
    target.mDlClientContainer = null;
    target.mLlClientContainer = null;
    target.mFlClientSearch = null;
    target.mLlClientSend = null;
  }
}
