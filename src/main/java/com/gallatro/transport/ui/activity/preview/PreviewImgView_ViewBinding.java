/*
 * Looks up PreviewImgView's PhotoView by id after the base binding has run, and clears the field
 * again on unbind; findRequiredViewAsType fails if the layout has no pv_show_img.
 */
package com.gallatro.transport.ui.activity.preview;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;

import uk.co.senab.photoview.PhotoView;

public class PreviewImgView_ViewBinding<T extends PreviewImgView> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public PreviewImgView_ViewBinding(T target, View source) {
    super(target, source);

    target.mPvShowImg = Utils.findRequiredViewAsType(source, R.id.pv_show_img, "field 'mPvShowImg'", PhotoView.class);
  }

  @Override
  public void unbind() {
    // Target is copied to a local before super.unbind so the field can still be nulled afterwards.
    T target = this.target;
    super.unbind();

    target.mPvShowImg = null;
  }
}
