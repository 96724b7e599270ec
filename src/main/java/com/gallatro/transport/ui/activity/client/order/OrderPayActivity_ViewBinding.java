/*
 * Binds the views of the order payment screen to the fields of an OrderPayActivity and sends
 * clicks on five of them to its onViewClicked. Nineteen fields are looked up by id in source; the
 * five clickable views are also kept here so unbind can detach their listeners. The constructor
 * must run on the UI thread, and unbind clears the target's fields before it removes the
 * listeners.
 */
package com.gallatro.transport.ui.activity.client.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderPayActivity_ViewBinding<T extends OrderPayActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These fields hold the five views that got a click listener, so unbind can still reach them
   * once the target's fields are null.
   */
  private View view2131689762;

  private View view2131689764;

  private View view2131689763;

  private View view2131689778;

  private View view2131689783;

  @UiThread
  public OrderPayActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // The picture field is bound to the id tv_pay_pic and has to be a CircleImageView, as its
    // @BindView on OrderPayActivity declares.
    target.mIvPayPic = Utils.findRequiredViewAsType(source, R.id.tv_pay_pic, "field 'mIvPayPic'", CircleImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_pay_msg, "field 'mTvPayMsg' and method 'onViewClicked'");
    target.mTvPayMsg = Utils.castView(view, R.id.tv_pay_msg, "field 'mTvPayMsg'", TextView.class);
    view2131689762 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one from any bound
    // view is still pending, then forwards the clicked view to onViewClicked, which switches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvPayCustomer is bound to tv_pay_tel, so a click on it reaches the tv_pay_tel case in
    // onViewClicked, which dials mTellNumberEmergency.
    view = Utils.findRequiredView(source, R.id.tv_pay_tel, "field 'mTvPayCustomer' and method 'onViewClicked'");
    target.mTvPayCustomer = Utils.castView(view, R.id.tv_pay_tel, "field 'mTvPayCustomer'", TextView.class);
    view2131689764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_driver, "field 'mTvPayDriver' and method 'onViewClicked'");
    target.mTvPayDriver = Utils.castView(view, R.id.tv_pay_driver, "field 'mTvPayDriver'", TextView.class);
    view2131689763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one step and get no listener.
    target.mTvWaitingStatus = Utils.findRequiredViewAsType(source, R.id.tv_waiting_status, "field 'mTvWaitingStatus'", TextView.class);
    target.mTvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'mTvPayName'", TextView.class);
    target.mTvPayStart = Utils.findRequiredViewAsType(source, R.id.tv_pay_start, "field 'mTvPayStart'", TextView.class);
    target.mTvPayEnd = Utils.findRequiredViewAsType(source, R.id.tv_pay_end, "field 'mTvPayEnd'", TextView.class);
    target.mTvPayFreight = Utils.findRequiredViewAsType(source, R.id.tv_pay_freight, "field 'mTvPayFreight'", TextView.class);
    target.mTvPayNumber = Utils.findRequiredViewAsType(source, R.id.tv_pay_number, "field 'mTvPayNumber'", TextView.class);
    target.mRlvPayDelivery = Utils.findRequiredViewAsType(source, R.id.rlv_pay_delivery, "field 'mRlvPayDelivery'", RecyclerView.class);
    target.mTvPayInfo = Utils.findRequiredViewAsType(source, R.id.tv_pay_info, "field 'mTvPayInfo'", LinearLayout.class);
    target.mIdTvPayTips = Utils.findRequiredViewAsType(source, R.id.id_tv_pay_tips, "field 'mIdTvPayTips'", TextView.class);
    target.mTvPayUnit = Utils.findRequiredViewAsType(source, R.id.tv_pay_unit, "field 'mTvPayUnit'", TextView.class);
    target.mTvPayCount = Utils.findRequiredViewAsType(source, R.id.tv_pay_count, "field 'mTvPayCount'", TextView.class);
    // A click on this view reaches the tv_order_feedback case, which opens the feedback screen for
    // the current order.
    view = Utils.findRequiredView(source, R.id.tv_order_feedback, "field 'mTvOrderFeedback' and method 'onViewClicked'");
    target.mTvOrderFeedback = Utils.castView(view, R.id.tv_order_feedback, "field 'mTvOrderFeedback'", TextView.class);
    view2131689778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPayPostTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_post_tips, "field 'mTvPayPostTips'", TextView.class);
    // A click on the submit button reaches the bt_pay_submit case, which opens PayDialog with
    // mAllCost.
    view = Utils.findRequiredView(source, R.id.bt_pay_submit, "field 'mBtPaySubmit' and method 'onViewClicked'");
    target.mBtPaySubmit = Utils.castView(view, R.id.bt_pay_submit, "field 'mBtPaySubmit'", Button.class);
    view2131689783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlvPayPics = Utils.findRequiredViewAsType(source, R.id.rlv_pay_pics, "field 'mRlvPayPics'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind() so the clearing below does not
    // depend on what the parent does with this.target.
    OrderPayActivity target = this.target;
    super.unbind();

    // Every bound field is cleared so the activity's views can be released, and the activity must
    // not use these fields after unbind.
    target.mIvPayPic = null;
    target.mTvPayMsg = null;
    target.mTvPayCustomer = null;
    target.mTvPayDriver = null;
    target.mTvWaitingStatus = null;
    target.mTvPayName = null;
    target.mTvPayStart = null;
    target.mTvPayEnd = null;
    target.mTvPayFreight = null;
    target.mTvPayNumber = null;
    target.mRlvPayDelivery = null;
    target.mTvPayInfo = null;
    target.mIdTvPayTips = null;
    target.mTvPayUnit = null;
    target.mTvPayCount = null;
    target.mTvOrderFeedback = null;
    target.mTvPayPostTips = null;
    target.mBtPaySubmit = null;
    target.mRlvPayPics = null;

    // Listeners are removed through the saved views because the target's fields no longer
    // reference them.
    view2131689762.setOnClickListener(null);
    view2131689762 = null;
    view2131689764.setOnClickListener(null);
    view2131689764 = null;
    view2131689763.setOnClickListener(null);
    view2131689763 = null;
    view2131689778.setOnClickListener(null);
    view2131689778 = null;
    view2131689783.setOnClickListener(null);
    view2131689783 = null;
  }
}
