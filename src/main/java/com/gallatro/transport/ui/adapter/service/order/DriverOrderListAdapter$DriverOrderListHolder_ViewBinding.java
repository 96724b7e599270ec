/*
 * Connects each view field of a DriverOrderListAdapter.DriverOrderListHolder to the view with the
 * matching id inside one row's layout, and later clears those fields. The constructor looks up all
 * 24 views once and stores them on the holder. unbind sets the same 24 fields to null and then
 * drops its own reference to the holder. unbind may run only once per binding object, because it
 * throws when the reference is already gone.
 */
package com.gallatro.transport.ui.adapter.service.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatro.transport.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The holder type is a type parameter, so a subclass of the holder can be bound through this same
 * class as long as it keeps these field names.
 */
public class DriverOrderListAdapter$DriverOrderListHolder_ViewBinding<T extends DriverOrderListAdapter.DriverOrderListHolder> implements Unbinder {
  /**
   * Holder whose fields are filled in; it becomes null after unbind, and that null is the "already
   * unbound" marker checked there.
   */
  protected T target;

  @UiThread
  public DriverOrderListAdapter$DriverOrderListHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mTvWaitingTime = Utils.findRequiredViewAsType(source, R.id.tv_waiting_time, "field 'mTvWaitingTime'", TextView.class);
    target.mTvWaitingType = Utils.findRequiredViewAsType(source, R.id.tv_waiting_type, "field 'mTvWaitingType'", TextView.class);
    target.mIvWaitingPic = Utils.findRequiredViewAsType(source, R.id.iv_waiting_pic, "field 'mIvWaitingPic'", CircleImageView.class);
    target.mTvWaitingConsignee = Utils.findRequiredViewAsType(source, R.id.tv_waiting_consignee, "field 'mTvWaitingConsignee'", TextView.class);
    // The ids do not always follow the field names: tv_waiting_client fills mTvWaitingConsignor
    // and tv_waiting_send fills mTvWaitingEmergency. Changing either side requires changing the
    // layout id and the holder's @BindView together.
    target.mTvWaitingConsignor = Utils.findRequiredViewAsType(source, R.id.tv_waiting_client, "field 'mTvWaitingConsignor'", TextView.class);
    target.mTvWaitingEmergency = Utils.findRequiredViewAsType(source, R.id.tv_waiting_send, "field 'mTvWaitingEmergency'", TextView.class);
    target.mTvWaitingStatus = Utils.findRequiredViewAsType(source, R.id.tv_waiting_status, "field 'mTvWaitingStatus'", TextView.class);
    target.mTvWaitingStart = Utils.findRequiredViewAsType(source, R.id.tv_waiting_start, "field 'mTvWaitingStart'", TextView.class);
    target.mTvWaitingEnd = Utils.findRequiredViewAsType(source, R.id.tv_waiting_end, "field 'mTvWaitingEnd'", TextView.class);
    target.mTvWaitingVolume = Utils.findRequiredViewAsType(source, R.id.tv_waiting_volume, "field 'mTvWaitingVolume'", TextView.class);
    target.mTvWaitingWeight = Utils.findRequiredViewAsType(source, R.id.tv_waiting_weight, "field 'mTvWaitingWeight'", TextView.class);
    target.mTvWaitingNum = Utils.findRequiredViewAsType(source, R.id.tv_waiting_num, "field 'mTvWaitingNum'", TextView.class);
    target.mTvWaitingModels = Utils.findRequiredViewAsType(source, R.id.tv_waiting_models, "field 'mTvWaitingModels'", TextView.class);
    target.mTvWaitingFreight = Utils.findRequiredViewAsType(source, R.id.tv_waiting_freight, "field 'mTvWaitingFreight'", TextView.class);
    target.mTvWaitingNumber = Utils.findRequiredViewAsType(source, R.id.tv_waiting_number, "field 'mTvWaitingNumber'", TextView.class);
    target.mTvWaitingDelivery = Utils.findRequiredViewAsType(source, R.id.tv_waiting_delivery, "field 'mTvWaitingDelivery'", TextView.class);
    target.mTvWaitingTxt = Utils.findRequiredViewAsType(source, R.id.tv_waiting_txt, "field 'mTvWaitingTxt'", TextView.class);
    target.mLlWaitingInfo = Utils.findRequiredViewAsType(source, R.id.ll_waiting_info, "field 'mLlWaitingInfo'", LinearLayout.class);
    target.mBtWaitingCloseOpen = Utils.findRequiredViewAsType(source, R.id.bt_waiting_close_open, "field 'mBtWaitingCloseOpen'", Button.class);
    target.mTvWaitingName = Utils.findRequiredViewAsType(source, R.id.tv_waiting_name, "field 'mTvWaitingName'", TextView.class);
    // These four fields have no "m" prefix in the holder, and the names here must match those
    // exactly.
    target.tvWaitingPo = Utils.findRequiredViewAsType(source, R.id.tv_waiting_po, "field 'tvWaitingPo'", TextView.class);
    target.tvWaitingPacking = Utils.findRequiredViewAsType(source, R.id.tv_waiting_packing, "field 'tvWaitingPacking'", TextView.class);
    target.tvWaitingRemark = Utils.findRequiredViewAsType(source, R.id.tv_waiting_remark, "field 'tvWaitingRemark'", TextView.class);
    target.tvWaitingShippingMark = Utils.findRequiredViewAsType(source, R.id.tv_waiting_shippingMark, "field 'tvWaitingShippingMark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call reaches this line with a null target and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field means the holder no longer refers to the row's views after unbinding.
    target.mTvWaitingTime = null;
    target.mTvWaitingType = null;
    target.mIvWaitingPic = null;
    target.mTvWaitingConsignee = null;
    target.mTvWaitingConsignor = null;
    target.mTvWaitingEmergency = null;
    target.mTvWaitingStatus = null;
    target.mTvWaitingStart = null;
    target.mTvWaitingEnd = null;
    target.mTvWaitingVolume = null;
    target.mTvWaitingWeight = null;
    target.mTvWaitingNum = null;
    target.mTvWaitingModels = null;
    target.mTvWaitingFreight = null;
    target.mTvWaitingNumber = null;
    target.mTvWaitingDelivery = null;
    target.mTvWaitingTxt = null;
    target.mLlWaitingInfo = null;
    target.mBtWaitingCloseOpen = null;
    target.mTvWaitingName = null;
    target.tvWaitingPo = null;
    target.tvWaitingPacking = null;
    target.tvWaitingRemark = null;
    target.tvWaitingShippingMark = null;

    // Cleared last so that the null check at the top catches any later call.
    this.target = null;
  }
}
