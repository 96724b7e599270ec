/*
 * Shows a loading indicator dialog from R.layout.dialog_loading, 45% of the screen wide and as
 * tall as its content. The public constructors run init once to set the content and window size.
 * The show overloads set cancellability before showing, and show(String, boolean) can also replace
 * the hint text.
 */
package com.gallatro.transport.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.gallatro.transport.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context) {
        this(context, R.style.CustomDialog);
    }

    public LoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init();

    }

    /**
     * Unlike the other constructors, this one skips init, so no content view or width is set.
     */
    protected LoadingDialog(@NonNull Context context, boolean cancelable,
                            @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    private void init() {
        View contentView = View.inflate(getContext(), R.layout.dialog_loading, null);
        setContentView(contentView);


        Window dialogwindow = getWindow();
        WindowManager.LayoutParams lp = dialogwindow.getAttributes();
        WindowManager m = dialogwindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // e.g. a 1080-pixel-wide display gives 1080 * 0.45 = 486 pixels.
        lp.width = (int) (d.getWidth() * 0.45); //宽度为屏幕的0.45倍
        dialogwindow.setAttributes(lp);


    }

    public void show(boolean cancelable) {
        setCancelable(cancelable);
        show();
    }

    /**
     * Same as show(cancelable), but shows hintTv in place of the default text when it is not empty,
     * and returns this so calls can be chained.
     */
    public LoadingDialog show(String hintTv, boolean cancelable) {
        // A null or empty hint leaves whatever text the view already shows, which may be a hint
        // from an earlier call.
        if (!TextUtils.isEmpty(hintTv)) {
            ((TextView) findViewById(R.id.tv_loading_hint)).setText(hintTv);
        }
        setCancelable(cancelable);
        show();

        return this;
    }

}
