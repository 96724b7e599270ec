/*
 * Attaches the extra-fee row's message field, amount field and status icon to an OrderExtraHolder,
 * and later detaches them. The constructor finds each view by id inside the row view, casts it,
 * and stores it in the holder. unbind nulls the same three fields and drops the target.
 */
package com.gallatro.transport.ui.adapter.service.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatro.transport.R;

public class OrderExtraAdapter$OrderExtraHolder_ViewBinding<T extends OrderExtraAdapter.OrderExtraHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public OrderExtraAdapter$OrderExtraHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from the row layout. The quoted
        // field name is used in that failure's message.
        target.mEtExtraMsg = Utils.findRequiredViewAsType(source, R.id.et_extra_msg, "field 'mEtExtraMsg'", EditText.class);
        target.mEtExtraMoney = Utils.findRequiredViewAsType(source, R.id.et_extra_money, "field 'mEtExtraMoney'", EditText.class);
        target.mIvExtraStatus = Utils.findRequiredViewAsType(source, R.id.iv_extra_status, "field 'mIvExtraStatus'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call lands here and throws; each
        // binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtExtraMsg = null;
        target.mEtExtraMoney = null;
        target.mIvExtraStatus = null;

        this.target = null;
    }
}
