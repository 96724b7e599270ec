/*
 * Binds the RegPwdModifyActivity layout to that activity's fields and routes taps on the send-code
 * text and the confirm button to onViewClicked, whose switch handles exactly those two ids. Views
 * are looked up once in the constructor. unbind nulls the fields and removes both listeners, and
 * it must follow the constructor exactly once.
 */
package com.gallatro.transport.ui.activity.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;

public class RegPwdModifyActivity_ViewBinding<T extends RegPwdModifyActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Held only so unbind can detach the two listeners set below.
     */
    private View view2131689815;
    private View view2131689676;

    @UiThread
    public RegPwdModifyActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
        target.etVerCode = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'etVerCode'", EditText.class);
        // tvSendCode gets both an activity field, which contDownTimer hands to CountDownUtils, and
        // a click listener.
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        view2131689815 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.etSecondPwd = Utils.findRequiredViewAsType(source, R.id.et_second_pwd, "field 'etSecondPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        view2131689676 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The name and ID card views are required in the layout for every mode, even though
        // initData makes them visible only when registering.
        target.mEtRegisterName = Utils.findRequiredViewAsType(source, R.id.et_second_name, "field 'mEtRegisterName'", EditText.class);
        target.mEtRegisterIdCard = Utils.findRequiredViewAsType(source, R.id.et_second_id_card, "field 'mEtRegisterIdCard'", EditText.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind() so the clearing below does not rely on the base
        // class's state.
        T target = (T) this.target;

        super.unbind();

        target.tvTitleMsg = null;
        target.etPhoneNum = null;
        target.etVerCode = null;
        target.tvSendCode = null;
        target.etPwd = null;
        target.etSecondPwd = null;
        target.btnConfirm = null;
        target.mEtRegisterName = null;
        target.mEtRegisterIdCard = null;

        // After unbind both fields are null, so calling unbind again would throw
        // NullPointerException here.
        view2131689815.setOnClickListener(null);
        view2131689815 = null;
        view2131689676.setOnClickListener(null);
        view2131689676 = null;
    }
}
