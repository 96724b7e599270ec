/*
 * Binds the six vehicle-spec views of the car selector layout to fields on its fragment and clears
 * them again on unbind. It registers no click listeners, so unbind only has to null fields. It
 * must be constructed on the UI thread with the inflated root view. A second unbind throws because
 * target is already null.
 */
package com.gallatro.transport.ui.fragment.client.carSelect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatro.transport.R;

public class CarSelectFragment_ViewBinding<T extends CarSelectFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CarSelectFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the layout or the
    // view is not of the expected type.
    target.mIvCarPic = Utils.findRequiredViewAsType(source, R.id.iv_car_pic, "field 'mIvCarPic'", ImageView.class);
    target.mTvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
    target.mTvCarWeight = Utils.findRequiredViewAsType(source, R.id.tv_car_weight, "field 'mTvCarWeight'", TextView.class);
    target.mTvCarSize = Utils.findRequiredViewAsType(source, R.id.tv_car_size, "field 'mTvCarSize'", TextView.class);
    target.mTvCarCargo = Utils.findRequiredViewAsType(source, R.id.tv_car_cargo, "field 'mTvCarCargo'", TextView.class);
    target.mIvCarRecommend = Utils.findRequiredViewAsType(source, R.id.iv_car_pic_recommend, "field 'mIvCarRecommend'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The null check stops a second unbind, since target is set to null as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIvCarPic = null;
    target.mTvCarName = null;
    target.mTvCarWeight = null;
    target.mTvCarSize = null;
    target.mTvCarCargo = null;
    target.mIvCarRecommend = null;

    this.target = null;
  }
}
