/*
 * Wires a PoiSearchResultHolder to the two text views of its row. The constructor looks each view
 * up by id and stores it on the holder, and unbind clears them again. Construction must come
 * before unbind, and unbind succeeds only once.
 */
package com.gallatro.transport.ui.adapter.client.poi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatro.transport.R;

public class PoiSearchResultAdapter$PoiSearchResultHolder_ViewBinding<T extends PoiSearchResultAdapter.PoiSearchResultHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PoiSearchResultAdapter$PoiSearchResultHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view found is not a TextView, so
    // construction fails instead of leaving a field null.
    target.mTvPoiName = Utils.findRequiredViewAsType(source, R.id.tv_poi_name, "field 'mTvPoiName'", TextView.class);
    target.mTvPoiDesc = Utils.findRequiredViewAsType(source, R.id.tv_poi_desc, "field 'mTvPoiDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before the fields means a second unbind call reaches the throw below.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPoiName = null;
    target.mTvPoiDesc = null;
  }
}
