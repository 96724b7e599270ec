/*
 * Connects the evaluation screen's layout views to its fields and routes their clicks to its
 * onClick method, in ButterKnife's binding scheme. The constructor looks up each required view in
 * source and casts it into the matching field of target. For each clickable view it also keeps a
 * private reference and installs a listener that forwards the click to target.onClick. unbind
 * reverses the work: it nulls the bound fields and detaches each stored listener, so the views no
 * longer point back at the activity.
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

import io.techery.properratingbar.ProperRatingBar;

public class OrderEvaluationActivity_ViewBinding<T extends OrderEvaluationActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these fields keeps one clickable view, only so that unbind can remove its listener
   * later.
   */
  private View view2131689744;

  private View view2131689747;

  private View view2131689746;

  private View view2131689757;

  private View view2131689758;

  private View view2131689759;

  private View view2131689745;

  @UiThread
  public OrderEvaluationActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_pic, "field 'mIvBackPic' and method 'onClick'");
    // castView checks the view's type against the field's type. A mismatch fails here, naming the
    // field, instead of failing later when the field is used.
    target.mIvBackPic = Utils.castView(view, R.id.iv_back_pic, "field 'mIvBackPic'", CircleImageView.class);
    view2131689744 = view;
    // ButterKnife's debouncing listener drops repeat taps that arrive in quick succession. This
    // keeps a double tap from, for example, submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_msg, "field 'mTvBackMsg' and method 'onClick'");
    target.mTvBackMsg = Utils.castView(view, R.id.tv_back_msg, "field 'mTvBackMsg'", TextView.class);
    view2131689747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_driver, "field 'mTvBackDriver' and method 'onClick'");
    target.mTvBackDriver = Utils.castView(view, R.id.tv_back_driver, "field 'mTvBackDriver'", TextView.class);
    view2131689746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_emergency, "field 'mTvBackEmergency' and method 'onClick'");
    target.mTvBackEmergency = Utils.castView(view, R.id.tv_back_emergency, "field 'mTvBackEmergency'", TextView.class);
    view2131689745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views have no click handler, so the lookup and the cast are done in one step and no
    // reference is kept.
    target.mTvBackStatus = Utils.findRequiredViewAsType(source, R.id.tv_back_status, "field 'mTvBackStatus'", TextView.class);
    target.mTvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'mTvBackName'", TextView.class);
    target.mTvEvaScore = Utils.findRequiredViewAsType(source, R.id.tv_eva_score, "field 'mTvEvaScore'", TextView.class);
    target.mPrbOrderStar = Utils.findRequiredViewAsType(source, R.id.prb_order_star, "field 'mPrbOrderStar'", ProperRatingBar.class);
    target.mEtBackProblem = Utils.findRequiredViewAsType(source, R.id.et_back_problem, "field 'mEtBackProblem'", EditText.class);
    target.mTvEvaPic = Utils.findRequiredViewAsType(source, R.id.tv_eva_pic, "field 'mTvEvaPic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_eva_pic, "field 'mIvEvaPic' and method 'onClick'");
    target.mIvEvaPic = Utils.castView(view, R.id.iv_eva_pic, "field 'mIvEvaPic'", ImageView.class);
    view2131689757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_back_confirm, "field 'mBtBackConfirm' and method 'onClick'");
    target.mBtBackConfirm = Utils.castView(view, R.id.bt_back_confirm, "field 'mBtBackConfirm'", Button.class);
    view2131689759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The delete icon has no field in the activity. It is bound only for its click, so this
    // reference is the only thing that keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.iv_eva_pic_delete, "method 'onClick'");
    view2131689758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local variable first, then lets the base class unbind before this class
    // clears its own fields.
    T target = this.target;
    super.unbind();

    target.mIvBackPic = null;
    target.mTvBackMsg = null;
    target.mTvBackDriver = null;
    target.mTvBackEmergency = null;
    target.mTvBackStatus = null;
    target.mTvBackName = null;
    target.mTvEvaScore = null;
    target.mPrbOrderStar = null;
    target.mEtBackProblem = null;
    target.mTvEvaPic = null;
    target.mIvEvaPic = null;
    target.mBtBackConfirm = null;

    // Each listener is detached before its reference is nulled, because the reference is needed to
    // reach the view.
    view2131689744.setOnClickListener(null);
    view2131689744 = null;
    view2131689747.setOnClickListener(null);
    view2131689747 = null;
    view2131689746.setOnClickListener(null);
    view2131689746 = null;
    view2131689745.setOnClickListener(null);
    view2131689745 = null;
    view2131689757.setOnClickListener(null);
    view2131689757 = null;
    view2131689759.setOnClickListener(null);
    view2131689759 = null;
    view2131689758.setOnClickListener(null);
    view2131689758 = null;
  }
}
