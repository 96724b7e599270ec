/*
 * Binds FillAddressActivity's views to its fields by id and sends taps on the address text and the
 * save button to onViewClicked. The constructor fills the fields when the layout is bound, and
 * unbind clears them and detaches the two listeners.
 */
package com.gallatro.transport.ui.activity.client.sendgoods;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;

public class FillAddressActivity_ViewBinding<T extends FillAddressActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the click listeners after the target's fields have been set to null.
   */
  private View tvFillAddressView;
  private View btFillSaveView;

  @UiThread
  public FillAddressActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // A required lookup throws an exception naming the field when the id is missing from the
    // layout or the view has another type.
    target.mEtFillContacts = Utils.findRequiredViewAsType(source, R.id.et_fill_contacts, "field 'mEtFillContacts'", EditText.class);
    target.mEtFillPhone = Utils.findRequiredViewAsType(source, R.id.et_fill_phone, "field 'mEtFillPhone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_fill_address, "field 'mTvFillAddress' and method 'onViewClicked'");
    target.mTvFillAddress = Utils.castView(view, R.id.tv_fill_address, "field 'mTvFillAddress'", TextView.class);
    tvFillAddressView = view;
    // The debouncing listener drops taps that come in quick succession, so a double tap on save
    // does not post the event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtFillDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_fill_detail_address, "field 'mEtFillDetailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_fill_save, "field 'mBtFillSave' and method 'onViewClicked'");
    target.mBtFillSave = Utils.castView(view, R.id.bt_fill_save, "field 'mBtFillSave'", Button.class);
    btFillSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvFillContacts = Utils.findRequiredViewAsType(source, R.id.tv_fill_contacts, "field 'mTvFillContacts'", TextView.class);
    target.mTvFillPhone = Utils.findRequiredViewAsType(source, R.id.tv_fill_phone, "field 'mTvFillPhone'", TextView.class);
    target.mTvFillAddressTips = Utils.findRequiredViewAsType(source, R.id.tv_fill_address_tips, "field 'mTvFillAddressTips'", TextView.class);
    target.mTvFillDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_fill_detail_address, "field 'mTvFillDetailAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    // Target is read into a local before super.unbind(), so the fields below can still be cleared
    // through it.
    T target = this.target;
    super.unbind();

    target.mEtFillContacts = null;
    target.mEtFillPhone = null;
    target.mTvFillAddress = null;
    target.mEtFillDetailAddress = null;
    target.mBtFillSave = null;
    target.mTvFillContacts = null;
    target.mTvFillPhone = null;
    target.mTvFillAddressTips = null;
    target.mTvFillDetailAddress = null;

    // Listener removal goes through the saved views rather than the target's fields, which have
    // just been set to null.
    tvFillAddressView.setOnClickListener(null);
    tvFillAddressView = null;
    btFillSaveView.setOnClickListener(null);
    btFillSaveView = null;
  }
}
