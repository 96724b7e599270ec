/*
 * Wires the views of ClientApplyVipActivity. It finds the title bar, title text, both card images
 * and the confirm button in the layout, assigns them to the activity's fields, and sends clicks on
 * the four clickable ones to onViewClicked. Each clicked view is also kept in its own field so
 * unbind can remove the listener and drop the reference after the base class has unbound.
 */
package com.gallatro.transport.ui.activity.client.center;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;

public class ClientApplyVipActivity_ViewBinding<T extends ClientApplyVipActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These four fields hold the clickable views only so unbind can reach them.
   */
  private View view2131690091;

  private View view2131689674;

  private View view2131689675;

  private View view2131689676;

  @UiThread
  public ClientApplyVipActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView fails with the description string when the id is missing from the layout,
    // and castView checks the type; the same view stays in view for the listener below.
    target.llTitleLeft = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'"), R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    view2131690091 = view;
    // Taps arriving in quick succession are collapsed, so onViewClicked runs once for them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
    target.ivIdentityCardFace = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_identity_card_face, "field 'ivIdentityCardFace' and method 'onViewClicked'"), R.id.iv_identity_card_face, "field 'ivIdentityCardFace'", ImageView.class);
    view2131689674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIdentityCardBack = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_identity_card_back, "field 'ivIdentityCardBack' and method 'onViewClicked'"), R.id.iv_identity_card_back, "field 'ivIdentityCardBack'", ImageView.class);
    view2131689675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnConfirm = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'"), R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131689676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the base unbind, so the fields below are cleared on
    // that same object.
    T target = this.target;
    super.unbind();

    target.llTitleLeft = null;
    target.tvTitleMsg = null;
    target.ivIdentityCardFace = null;
    target.ivIdentityCardBack = null;
    target.btnConfirm = null;

    // Each listener is removed before its field is nulled, since the field is the only handle to
    // that view left here.
    view2131690091.setOnClickListener(null);
    view2131690091 = null;
    view2131689674.setOnClickListener(null);
    view2131689674 = null;
    view2131689675.setOnClickListener(null);
    view2131689675 = null;
    view2131689676.setOnClickListener(null);
    view2131689676 = null;
  }
}
