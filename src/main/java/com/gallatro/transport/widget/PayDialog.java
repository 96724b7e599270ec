/*
 * Shows a payment sheet pinned to the bottom of the screen, with an amount and a choice of payment
 * method, and reports the choice through onPayDialogClickListener. showDialog finds or creates the
 * fragment under TAG and adds it. onCreateDialog builds the full-width window and calls initView,
 * which reads the amount, maps the radio buttons to payType codes and wires the close and pay
 * buttons. The listener must be set before the pay click, or that click does nothing.
 */
package com.gallatro.transport.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gallatro.transport.R;

public class PayDialog extends DialogFragment {

    private static final String TAG = "PayDialog";

    private Dialog dialog;
    private TextView mTvMoney;
    /**
     * Shown amount; replaced by the "money" argument when arguments exist.
     */
    private String money = "0";
    /**
     * Pay-method code sent to the listener: "2" WeChat, "1" Alipay, "3" online banking, "4" VIP,
     * per the radio buttons in initView.
     */
    private String payType = "2";
    private onPayDialogClickListener mOnPayDialogClickListener;

    public void setOnPayDialogClickListener(onPayDialogClickListener onPayDialogClickListener) {
        this.mOnPayDialogClickListener = onPayDialogClickListener;
    }

    public static PayDialog newInstance(String money){
        Bundle bundle=new Bundle();
        bundle.putString("money",money);
        PayDialog dialog=new PayDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public static PayDialog showDialog(FragmentActivity fragmentActivity,String money){
        FragmentManager manager = fragmentActivity.getSupportFragmentManager();
        // An instance already registered under TAG is reused as is, so the money passed here is
        // ignored for it.
        PayDialog dialog=(PayDialog)manager.findFragmentByTag(TAG);
        if (dialog==null){
            dialog=PayDialog.newInstance(money);
        }
        // commitAllowingStateLoss lets the add run even after the activity saved its state, where
        // a plain commit would throw.
        if (!fragmentActivity.isFinishing()&&dialog!=null&&!dialog.isAdded()){
            manager.beginTransaction().add(dialog,TAG).commitAllowingStateLoss();
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_pay, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.dialog);
        View view = View.inflate(getActivity(), R.layout.dialog_pay, null);
        builder.setView(view);//设置弹出框的布局
        dialog = builder.create();
        // Touches outside the sheet leave it open.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // Clearing the decor padding lets the MATCH_PARENT width below reach the screen edges.
        window.getDecorView().setPadding(0,0,0,0);
        // 获取窗口属性
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;

        // 设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 将属性设置给窗口
        window.setAttributes(lp);
        initView(view);
        return dialog;
    }

    private void initView(View view) {
        if (getArguments()!=null){
            money=getArguments().getString("money");
        }
        mTvMoney=view.findViewById(R.id.tv_dialog_money);
        TextView tvDialogCancel=view.findViewById(R.id.tv_dialog_close);
        RadioGroup radioGroup=view.findViewById(R.id.rgp_dialog_menu);
        TextView tvDialogPay=view.findViewById(R.id.bt_dialog_pay);
        // The WeChat button is checked before the listener is attached, so payType is set to "2"
        // by hand here. This also resets any earlier choice when the dialog is rebuilt.
        radioGroup.check(R.id.rgb_dialog_wechat);
        payType="2";
        mTvMoney.setText(String.format(getString(R.string.text_format_unit),money));

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId){
                case R.id.rgb_dialog_wechat://微信
                    payType="2";
                    break;
                case R.id.rgb_dialog_ali://支付宝
                    payType="1";
                    break;
                case R.id.rgb_dialog_wyb://网银
                    payType="3";
                    break;
                case R.id.rgb_dialog_vip://VIP
                    payType="4";
                    break;
            }
        });
        tvDialogCancel.setOnClickListener(v -> {
            dismiss();
        });

        // Dismisses before calling back, so the listener runs with the sheet already closing;
        // money and payType are the values at the moment of the click.
        tvDialogPay.setOnClickListener(v -> {
            if (mOnPayDialogClickListener != null) {
                dismiss();
                mOnPayDialogClickListener.onClickPayItem(money,payType);
            }
        });
    }

    /**
     * 支付dialog点击回调
     */
    public interface onPayDialogClickListener {

        void onClickPayItem(String money,String payType);
    }

}
