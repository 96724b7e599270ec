/*
 * Connects the views of a MineInfoActivity layout to the activity's fields and sends taps on seven
 * of them to the activity's single onViewClicked method. The constructor looks up each view under
 * the given root, checks its widget type, and stores it on the target. It also keeps a private
 * reference to every view it gives a click listener. unbind undoes both halves: it nulls the
 * activity's fields, then detaches and forgets each stored listener view, so it must come after
 * the constructor and run only once.
 */
package com.gallatro.transport.ui.activity.common;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;

/**
 * T may be MineInfoActivity or a subclass of it; the base binding receives the same target and
 * root before any view here is looked up.
 */
public class MineInfoActivity_ViewBinding<T extends MineInfoActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * These seven fields hold exactly the views that get listeners, so unbind can remove those
     * listeners again. The ll_bind_alipay_account and ll_bind_weixin_account rows are held only
     * here and have no field on the activity.
     */
    private View view2131690091;
    private View view2131689700;
    private View view2131689728;
    private View view2131689729;
    private View view2131689668;
    private View view2131689730;
    private View view2131689732;

    @UiThread
    public MineInfoActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // If the id is absent from the layout, findRequiredView throws at bind time and names the
        // field and method given in the description string, rather than leaving a null for later.
        view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
        // castView fails unless the found view is a LinearLayout, matching the type of the
        // activity's llTitleLeft field.
        target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
        view2131690091 = view;
        // Every listener in this constructor forwards to the same onViewClicked, which must tell
        // the sources apart by the clicked view's id. The debouncing listener drops rapid repeat
        // taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Display-only views use findRequiredViewAsType, which finds and casts in one call and
        // keeps no private reference here.
        target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
        target.llTitleContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'llTitleContainer'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
        target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
        view2131689700 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_female, "field 'tvFemale' and method 'onViewClicked'");
        target.tvFemale = Utils.castView(view, R.id.tv_female, "field 'tvFemale'", TextView.class);
        view2131689728 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_male, "field 'tvMale' and method 'onViewClicked'");
        target.tvMale = Utils.castView(view, R.id.tv_male, "field 'tvMale'", TextView.class);
        view2131689729 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        view2131689668 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvBindAlipayAccount = Utils.findRequiredViewAsType(source, R.id.tv_bind_alipay_account, "field 'tvBindAlipayAccount'", TextView.class);
        target.tvBindWeixinAccount = Utils.findRequiredViewAsType(source, R.id.tv_bind_weixin_account, "field 'tvBindWeixinAccount'", TextView.class);
        target.mLlMinePhone = Utils.findRequiredViewAsType(source, R.id.ll_mine_phone, "field 'mLlMinePhone'", LinearLayout.class);
        // This row has a click handler but no activity field, so the stored private field is the
        // only reference unbind can use to detach its listener.
        view = Utils.findRequiredView(source, R.id.ll_bind_alipay_account, "method 'onViewClicked'");
        view2131689730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bind_weixin_account, "method 'onViewClicked'");
        view2131689732 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // this.target is read before super.unbind(), so clearing the fields below does not depend
        // on what the base unbind does with it.
        T target = (T) this.target;

        super.unbind();

        // After this, every one of these activity fields reads as null, so code on the activity
        // must not touch them once unbinding has happened.
        target.llTitleLeft = null;
        target.tvTitleMsg = null;
        target.llTitleContainer = null;
        target.ivHead = null;
        target.etRealName = null;
        target.etPhoneNum = null;
        target.tvFemale = null;
        target.tvMale = null;
        target.btnSave = null;
        target.tvBindAlipayAccount = null;
        target.tvBindWeixinAccount = null;
        target.mLlMinePhone = null;

        // These fields are set in the constructor and nulled here, so a second unbind call would
        // throw NullPointerException on the first setOnClickListener.
        view2131690091.setOnClickListener(null);
        view2131690091 = null;
        view2131689700.setOnClickListener(null);
        view2131689700 = null;
        view2131689728.setOnClickListener(null);
        view2131689728 = null;
        view2131689729.setOnClickListener(null);
        view2131689729 = null;
        view2131689668.setOnClickListener(null);
        view2131689668 = null;
        view2131689730.setOnClickListener(null);
        view2131689730 = null;
        view2131689732.setOnClickListener(null);
        view2131689732 = null;
    }
}
