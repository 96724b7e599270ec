/*
 * Connects ClientPayActivity's annotated fields to views in the given source view and sends clicks
 * on the Alipay icon, WeChat icon and pay button to its onViewClicked. The constructor looks up
 * each required view by id and casts it to the field's type. It keeps the three clickable views in
 * fields so that unbind can detach their listeners and clear every view reference afterward.
 */
package com.gallatro.transport.ui.activity.client.center;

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

public class ClientPayActivity_ViewBinding<T extends ClientPayActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * Clickable views kept only so unbind can remove their listeners. Each is assigned in the
     * constructor.
     */
    private View view2131689682;
    private View view2131689683;
    private View view2131689684;

    @UiThread
    public ClientPayActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
        target.tvPayTips1 = Utils.findRequiredViewAsType(source, R.id.tv_pay_tips1, "field 'tvPayTips1'", TextView.class);
        target.etAmountMoney = Utils.findRequiredViewAsType(source, R.id.et_amount_money, "field 'etAmountMoney'", EditText.class);
        target.tvPayTips2 = Utils.findRequiredViewAsType(source, R.id.tv_pay_tips2, "field 'tvPayTips2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_alipay, "field 'ivAlipay' and method 'onViewClicked'");
        target.ivAlipay = Utils.castView(view, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
        view2131689682 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap on the
        // pay button does not run onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onViewClicked'");
        target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
        view2131689683 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
        view2131689684 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so the fields below are cleared
        // on it whatever the base unbind does with this.target. Unbind must run only once: a
        // second call would throw NullPointerException on the already-nulled view2131689682.
        T target = this.target;
        super.unbind();

        target.tvTitleMsg = null;
        target.tvPayTips1 = null;
        target.etAmountMoney = null;
        target.tvPayTips2 = null;
        target.ivAlipay = null;
        target.ivWechat = null;
        target.btnPay = null;

        view2131689682.setOnClickListener(null);
        view2131689682 = null;
        view2131689683.setOnClickListener(null);
        view2131689683 = null;
        view2131689684.setOnClickListener(null);
        view2131689684 = null;
    }
}
