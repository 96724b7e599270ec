/*
 * Stand-in for okhttputils' string callback: the response body as text, or the failure; called
 * on the main thread with the request id.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Only these two methods, while okhttputils' callbacks also offer onBefore, onAfter and inProgress
 * hooks.
 */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
