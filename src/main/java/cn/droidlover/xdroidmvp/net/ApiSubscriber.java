/*
 * Paired with XApi.getApiTransformer, which turns error beans into ResponseError. onError
 * therefore sees either a ResponseError with the server's msg and code, or a transport failure.
 */
package cn.droidlover.xdroidmvp.net;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.IView;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Ends the view's loading dialog when the reply arrives. On failure it toasts the server's msg (or
 * a network failure text) when showErrorMsg is set, and a code 401 opens the view's log-out
 * dialog. With showSuccessMsg the server's msg is toasted on success too.
 */
public abstract class ApiSubscriber<T extends IModel> extends ResourceSubscriber<T> {
    public static final String NETWORK_ERROR = "网络异常，请稍后重试";

    private IView v;
    private boolean showErrorMsg;
    private boolean showSuccessMsg;

    /**
     * Without a view nothing is dismissed or shown; only onSuccess and the error log run.
     */
    public ApiSubscriber() {
    }

    public ApiSubscriber(IView v, boolean showErrorMsg) {
        this(v, showErrorMsg, false);
    }

    public ApiSubscriber(IView v, boolean showErrorMsg, boolean showSuccessMsg) {
        this.v = v;
        this.showErrorMsg = showErrorMsg;
        this.showSuccessMsg = showSuccessMsg;
    }

    public abstract void onSuccess(T t);

    @Override
    public void onNext(T t) {
        // onSuccess runs whether or not a view is present.
        if (v != null) {
            v.dismissLoadingDialog();
            if (showSuccessMsg && t != null) {
                v.showTs(t.getErrorMsg());
            }
        }
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        XLog.e("ApiSubscriber onError: " + e);
        if (v == null)
            return;
        v.dismissLoadingDialog();
        // Only a ResponseError's message is shown; IO, timeout and parse exceptions all show the
        // fixed NETWORK_ERROR text.
        String msg = e instanceof ResponseError ? e.getMessage() : NETWORK_ERROR;
        if (showErrorMsg) {
            v.showTs(msg);
        }
        // The log-out dialog opens for code 401 whether or not showErrorMsg is set.
        if (e instanceof ResponseError && ((ResponseError) e).getCode() == XApi.CODE_AUTH_ERROR) {
            v.showLogOutDialog();
        }
    }

    @Override
    public void onComplete() {
    }
}
