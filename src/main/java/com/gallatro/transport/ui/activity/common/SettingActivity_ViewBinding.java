/*
 * Binds SettingActivity's three text views and routes taps on the modify-password, clear-cache and
 * logout rows to onViewClicked. The rows have no fields on the activity. They are held here only
 * so unbind can detach their listeners after it clears the activity's fields.
 */
package com.gallatro.transport.ui.activity.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding<T extends SettingActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * One field per clickable row, set in the constructor and nulled in unbind.
     */
    private View view2131689829;
    private View view2131689830;
    private View view2131689833;

    @UiThread
    public SettingActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        // findRequiredView throws if the id is missing, so the layout must contain all three rows
        // for binding to succeed.
        view = Utils.findRequiredView(source, R.id.ll_modify_pwd, "method 'onViewClicked'");
        view2131689829 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onViewClicked'");
        view2131689830 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_logout, "method 'onViewClicked'");
        view2131689833 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind() so the fields below can still be cleared.
        T target = (T) this.target;

        super.unbind();

        target.tvTitleMsg = null;
        target.tvCache = null;
        target.mTvVersion = null;

        // The listeners are removed before the references are dropped. Because these fields are
        // null afterwards, unbind must run only once.
        view2131689829.setOnClickListener(null);
        view2131689829 = null;
        view2131689830.setOnClickListener(null);
        view2131689830 = null;
        view2131689833.setOnClickListener(null);
        view2131689833 = null;
    }
}
