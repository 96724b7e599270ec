/*
 * Connects PoiSearchActivity to its layout. The constructor looks up each required view in source,
 * assigns the five view fields on target, and sends clicks on four views to onViewClicked. The
 * four clickable views are kept in fields so that unbind can detach their listeners. unbind then
 * clears both the target's fields and those listeners.
 */
package com.gallatro.transport.ui.activity.client.index;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;

public class PoiSearchActivity_ViewBinding<T extends PoiSearchActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these fields keeps one clickable view only so unbind can remove its listener.
   */
  private View view2131689805;

  private View view2131689807;

  private View view2131689809;

  private View view2131689812;

  @UiThread
  public PoiSearchActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView fails with the given description when the id is missing from source, so
    // binding stops at the first absent view.
    view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'mIvSearchBack' and method 'onViewClicked'");
    target.mIvSearchBack = Utils.castView(view, R.id.iv_search_back, "field 'mIvSearchBack'", ImageView.class);
    view2131689805 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'mEtSearchKey'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_poi, "field 'mTvSearchPoi' and method 'onViewClicked'");
    target.mTvSearchPoi = Utils.castView(view, R.id.tv_search_poi, "field 'mTvSearchPoi'", TextView.class);
    view2131689807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mXlvSearchResult = Utils.findRequiredViewAsType(source, R.id.xlv_list, "field 'mXlvSearchResult'", XRecyclerContentLayout.class);
    target.mLlSearchHistoryContainer = Utils.findRequiredViewAsType(source, R.id.ll_search_history_container, "field 'mLlSearchHistoryContainer'", LinearLayout.class);
    // The two clean views get click handling only; the activity has no field for either.
    view = Utils.findRequiredView(source, R.id.iv_search_clean, "method 'onViewClicked'");
    view2131689809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_history_clean, "method 'onViewClicked'");
    view2131689812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is taken before super.unbind, so its fields can still be cleared through this
    // local afterwards.
    T target = this.target;
    super.unbind();

    target.mIvSearchBack = null;
    target.mEtSearchKey = null;
    target.mTvSearchPoi = null;
    target.mXlvSearchResult = null;
    target.mLlSearchHistoryContainer = null;

    // Detaching each listener drops its reference to target along with the stored view.
    view2131689805.setOnClickListener(null);
    view2131689805 = null;
    view2131689807.setOnClickListener(null);
    view2131689807 = null;
    view2131689809.setOnClickListener(null);
    view2131689809 = null;
    view2131689812.setOnClickListener(null);
    view2131689812 = null;
  }
}
