/*
 * Connects ClientVipAreaActivity's title, apply button and order-count views from the source view.
 * Apply-button clicks go through a debouncing listener to the no-argument onViewClicked. The
 * button view is kept in view2131689686 so unbind can remove its listener after nulling the three
 * fields.
 */
package com.gallatro.transport.ui.activity.client.center;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;

public class ClientVipAreaActivity_ViewBinding<T extends ClientVipAreaActivity> extends BaseActivity_ViewBinding<T> {

    private View view2131689686;

    @UiThread
    public ClientVipAreaActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_apply_vip, "field 'btnApplyVip' and method 'onViewClicked'");
        target.btnApplyVip = Utils.castView(view, R.id.btn_apply_vip, "field 'btnApplyVip'", Button.class);
        view2131689686 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvOrders = Utils.findRequiredViewAsType(source, R.id.tv_orders, "field 'tvOrders'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.tvTitleMsg = null;
        target.btnApplyVip = null;
        target.tvOrders = null;

        // Would throw if unbind ran twice, because the field is nulled right after this call.
        view2131689686.setOnClickListener(null);
        view2131689686 = null;
    }
}
