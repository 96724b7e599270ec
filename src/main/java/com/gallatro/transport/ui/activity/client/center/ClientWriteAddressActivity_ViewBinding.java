/*
 * Connects ClientWriteAddressActivity's six view fields to views found by id in the source view.
 * Clicks on the pickup-address row and the save button go to onViewClicked through debouncing
 * listeners. The two clickable views are also held in view2131689689 and view2131689668 so that
 * unbind can detach their listeners.
 */
package com.gallatro.transport.ui.activity.client.center;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;

public class ClientWriteAddressActivity_ViewBinding<T extends ClientWriteAddressActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * Held only for unbind. Both are assigned in the constructor, so unbind relies on the
     * constructor having finished.
     */
    private View view2131689689;
    private View view2131689668;

    @UiThread
    public ClientWriteAddressActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
        target.etPickupContacts = Utils.findRequiredViewAsType(source, R.id.et_pickup_contacts, "field 'etPickupContacts'", EditText.class);
        target.etPickupPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_pickup_phone_num, "field 'etPickupPhoneNum'", EditText.class);
        // findRequiredView fails if the id is missing from the layout, and castView checks the
        // type. A layout change that drops or retypes ll_pickup_address therefore breaks binding
        // here.
        view = Utils.findRequiredView(source, R.id.ll_pickup_address, "field 'llPickupAddress' and method 'onViewClicked'");
        target.llPickupAddress = Utils.castView(view, R.id.ll_pickup_address, "field 'llPickupAddress'", LinearLayout.class);
        view2131689689 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPickupDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_pickup_detail_address, "field 'etPickupDetailAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        view2131689668 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Fields are nulled before the listeners are removed. Calling unbind again would throw,
        // because view2131689689 is already null after the first call.
        T target = this.target;
        super.unbind();

        target.tvTitleMsg = null;
        target.etPickupContacts = null;
        target.etPickupPhoneNum = null;
        target.llPickupAddress = null;
        target.etPickupDetailAddress = null;
        target.btnSave = null;

        view2131689689.setOnClickListener(null);
        view2131689689 = null;
        view2131689668.setOnClickListener(null);
        view2131689668 = null;
    }
}
