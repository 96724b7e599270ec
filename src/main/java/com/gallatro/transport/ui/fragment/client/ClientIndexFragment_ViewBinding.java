/*
 * Wires the client home fragment's layout views into its fields and sends taps on the search card
 * and the open and close icons to its onViewClicked method. The constructor must run on the UI
 * thread once the fragment's view exists. It looks up each view by id, casts it, and stores it on
 * the target. The three clickable views are also kept here so that unbind can detach their
 * listeners after it has nulled the fragment's fields. Calling unbind a second time throws.
 */
package com.gallatro.transport.ui.fragment.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.gallatro.transport.R;

public class ClientIndexFragment_ViewBinding<T extends ClientIndexFragment> implements Unbinder {
  /**
   * The fragment that owns the fields. It is non-null from construction until unbind, and unbind
   * uses that null as its "already cleared" guard.
   */
  protected T target;

  /**
   * Kept apart from the target's field so the listener can still be removed in unbind after
   * mCardIndexSearch has been set to null.
   */
  private View cardIndexSearchView;

  private View ivIndexOpenView;

  private View ivIndexCloseView;

  @UiThread
  public ClientIndexFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // If the id is missing from the layout or the view has the wrong type, Butter Knife throws and
    // puts the quoted description into the error message.
    target.mMvIndexMap = Utils.findRequiredViewAsType(source, R.id.mv_index_map, "field 'mMvIndexMap'", MapView.class);
    View view;
    // Looked up as a plain View and cast in a second step, because the same instance also needs a
    // click listener and a saved reference.
    view = Utils.findRequiredView(source, R.id.card_index_search, "field 'mCardIndexSearch' and method 'onViewClicked'");
    target.mCardIndexSearch = Utils.castView(view, R.id.card_index_search, "field 'mCardIndexSearch'", CardView.class);
    cardIndexSearchView = view;
    // The debouncing listener drops rapid repeated clicks. All three clickable views call the same
    // onViewClicked, so that method has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvIndexNumber = Utils.findRequiredViewAsType(source, R.id.tv_index_number, "field 'mTvIndexNumber'", TextView.class);
    target.mIvIndexStatusWaiting = Utils.findRequiredViewAsType(source, R.id.iv_index_status_waiting, "field 'mIvIndexStatusWaiting'", ImageView.class);
    target.mTvIndexStatusWaiting = Utils.findRequiredViewAsType(source, R.id.tv_index_status_waiting, "field 'mTvIndexStatusWaiting'", TextView.class);
    target.mIvIndexStatusGet = Utils.findRequiredViewAsType(source, R.id.iv_index_status_get, "field 'mIvIndexStatusGet'", ImageView.class);
    target.mTvIndexStatusGet = Utils.findRequiredViewAsType(source, R.id.tv_index_status_get, "field 'mTvIndexStatusGet'", TextView.class);
    target.mIvIndexStatusTransport = Utils.findRequiredViewAsType(source, R.id.iv_index_status_transport, "field 'mIvIndexStatusTransport'", ImageView.class);
    target.mTvIndexStatusTransport = Utils.findRequiredViewAsType(source, R.id.tv_index_status_transport, "field 'mTvIndexStatusTransport'", TextView.class);
    target.mIvIndexStatusSign = Utils.findRequiredViewAsType(source, R.id.iv_index_status_sign, "field 'mIvIndexStatusSign'", ImageView.class);
    target.mTvIndexStatusSign = Utils.findRequiredViewAsType(source, R.id.tv_index_status_sign, "field 'mTvIndexStatusSign'", TextView.class);
    target.mIvIndexStart = Utils.findRequiredViewAsType(source, R.id.iv_index_start, "field 'mIvIndexStart'", ImageView.class);
    target.mIvIndexEnd = Utils.findRequiredViewAsType(source, R.id.iv_index_end, "field 'mIvIndexEnd'", ImageView.class);
    target.mTvIndexStartPosition = Utils.findRequiredViewAsType(source, R.id.tv_index_start_position, "field 'mTvIndexStartPosition'", TextView.class);
    target.mTvIndexEndPosition = Utils.findRequiredViewAsType(source, R.id.tv_index_end_position, "field 'mTvIndexEndPosition'", TextView.class);
    // The layout id is card_index_info while the field is mCvIndexInfo. Renaming either one means
    // updating this lookup.
    target.mCvIndexInfo = Utils.findRequiredViewAsType(source, R.id.card_index_info, "field 'mCvIndexInfo'", CardView.class);
    view = Utils.findRequiredView(source, R.id.iv_index_open, "field 'mIvIndexOpen' and method 'onViewClicked'");
    target.mIvIndexOpen = Utils.castView(view, R.id.iv_index_open, "field 'mIvIndexOpen'", ImageView.class);
    ivIndexOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon follows the same find, cast, store and listen pattern as the open icon above
    // it.
    view = Utils.findRequiredView(source, R.id.iv_index_close, "field 'mIvIndexClose' and method 'onViewClicked'");
    target.mIvIndexClose = Utils.castView(view, R.id.iv_index_close, "field 'mIvIndexClose'", ImageView.class);
    ivIndexCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling every bound field lets the fragment drop its view references once the view is
    // destroyed.
    target.mMvIndexMap = null;
    target.mCardIndexSearch = null;
    target.mTvIndexNumber = null;
    target.mIvIndexStatusWaiting = null;
    target.mTvIndexStatusWaiting = null;
    target.mIvIndexStatusGet = null;
    target.mTvIndexStatusGet = null;
    target.mIvIndexStatusTransport = null;
    target.mTvIndexStatusTransport = null;
    target.mIvIndexStatusSign = null;
    target.mTvIndexStatusSign = null;
    target.mIvIndexStart = null;
    target.mIvIndexEnd = null;
    target.mTvIndexStartPosition = null;
    target.mTvIndexEndPosition = null;
    target.mCvIndexInfo = null;
    target.mIvIndexOpen = null;
    target.mIvIndexClose = null;

    // Each anonymous listener holds the fragment as target, so clearing the listeners stops the
    // views from keeping the fragment alive.
    cardIndexSearchView.setOnClickListener(null);
    cardIndexSearchView = null;
    ivIndexOpenView.setOnClickListener(null);
    ivIndexOpenView = null;
    ivIndexCloseView.setOnClickListener(null);
    ivIndexCloseView = null;

    // Cleared last, because it is the flag that the check at the top of this method reads.
    this.target = null;
  }
}
