/*
 * Declares what a screen offers its presenter and network callbacks. These are layout and setup
 * hooks, presenter creation, toasts, a loading dialog, a Handler, a token callback and a log-out
 * prompt.
 */
package cn.droidlover.xdroidmvp.mvp;

import android.os.Bundle;
import android.os.Handler;

import com.gallatro.transport.widget.LoadingDialog;

/**
 * A screen (activity or fragment) driven by a presenter of type P. P is unbounded on purpose:
 * screens without a presenter declare a raw {@code Object newP()} returning null.
 */
public interface IView<P> {

    /**
     * XActivity and XFragment inflate this layout only when the id is greater than 0.
     */
    int getLayoutId();

    void initData(Bundle savedInstanceState);

    P newP();

    void showTs(String msg);

    LoadingDialog showLoadingDialog();

    LoadingDialog showLoadingDialog(boolean isCancel);

    LoadingDialog showLoadingDialog(String msg, boolean isCancel);

    void dismissLoadingDialog();

    Handler getHandler();

    void getQiNiuTokenSuc(String token);

    /**
     * Called by ApiSubscriber when the server no longer accepts the token (code 401).
     */
    void showLogOutDialog();
}
