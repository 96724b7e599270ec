/*
 * Binds the views of the order feedback screen to the fields of an OrderFeedBackActivity and
 * routes clicks on five of them to its onViewClicked. The constructor must run on the UI thread.
 * It looks up each view by id in source and writes it into the target. Clickable views are also
 * kept in this object's own fields, so that unbind can clear the target's fields and then detach
 * every listener it attached.
 */
package com.gallatro.transport.ui.activity.client.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderFeedBackActivity_ViewBinding<T extends OrderFeedBackActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these five fields holds a view that got a click listener, so unbind can still reach it
   * to detach the listener after the target's matching field is set to null.
   */
  private View view2131689747;

  private View view2131689746;

  private View view2131689745;

  private View view2131689759;

  private View view2131689757;

  @UiThread
  public OrderFeedBackActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mIvBackPic = Utils.findRequiredViewAsType(source, R.id.iv_back_pic, "field 'mIvBackPic'", CircleImageView.class);
    View view;
    // Lookup and cast are split for clickable views because the raw View is also needed to attach
    // the listener and to save in view2131689747.
    view = Utils.findRequiredView(source, R.id.tv_back_msg, "field 'mTvBackMsg' and method 'onViewClicked'");
    target.mTvBackMsg = Utils.castView(view, R.id.tv_back_msg, "field 'mTvBackMsg'", TextView.class);
    view2131689747 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any bound
    // view is still pending, then passes the clicked view to onViewClicked so the activity can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_driver, "field 'mTvBackDriver' and method 'onViewClicked'");
    target.mTvBackDriver = Utils.castView(view, R.id.tv_back_driver, "field 'mTvBackDriver'", TextView.class);
    view2131689746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_emergency, "field 'mTvBackEmergency' and method 'onViewClicked'");
    target.mTvBackEmergency = Utils.castView(view, R.id.tv_back_emergency, "field 'mTvBackEmergency'", TextView.class);
    view2131689745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one step and get no listener.
    target.mTvBackStatus = Utils.findRequiredViewAsType(source, R.id.tv_back_status, "field 'mTvBackStatus'", TextView.class);
    target.mTvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'mTvBackName'", TextView.class);
    target.mEtBackProblem = Utils.findRequiredViewAsType(source, R.id.et_back_problem, "field 'mEtBackProblem'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_back_confirm, "field 'mBtBackConfirm' and method 'onViewClicked'");
    target.mBtBackConfirm = Utils.castView(view, R.id.bt_back_confirm, "field 'mBtBackConfirm'", Button.class);
    view2131689759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eva_pic, "field 'mIvEvaPic' and method 'onViewClicked'");
    target.mIvEvaPic = Utils.castView(view, R.id.iv_eva_pic, "field 'mIvEvaPic'", ImageView.class);
    view2131689757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind() so that clearing the fields below
    // does not depend on what the parent does with this.target.
    OrderFeedBackActivity target = this.target;
    super.unbind();

    // Clearing every field lets the activity's views be released, so the activity must not use
    // these fields after unbind.
    target.mIvBackPic = null;
    target.mTvBackMsg = null;
    target.mTvBackDriver = null;
    target.mTvBackEmergency = null;
    target.mTvBackStatus = null;
    target.mTvBackName = null;
    target.mEtBackProblem = null;
    target.mBtBackConfirm = null;
    target.mIvEvaPic = null;

    // Listeners are removed through the saved views because the target's fields no longer point at
    // them.
    view2131689747.setOnClickListener(null);
    view2131689747 = null;
    view2131689746.setOnClickListener(null);
    view2131689746 = null;
    view2131689745.setOnClickListener(null);
    view2131689745 = null;
    view2131689759.setOnClickListener(null);
    view2131689759 = null;
    view2131689757.setOnClickListener(null);
    view2131689757 = null;
  }
}
