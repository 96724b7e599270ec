/*
 * Stand-in for okhttputils' request call: execute() sends the request on okhttp3 (asynchronously)
 * and hands the body of a 2xx answer to StringCallback.onResponse, or the failure (no answer, or
 * another status) to onError, on the main thread. The request id is 0.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final int id = 0;
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(() -> callback.onError(call, e, id));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        final IOException e = new IOException("request failed, response code: " + response.code());
                        main.post(() -> callback.onError(call, e, id));
                        return;
                    }
                    final String text = body != null ? body.string() : "";
                    main.post(() -> callback.onResponse(text, id));
                } catch (final IOException e) {
                    main.post(() -> callback.onError(call, e, id));
                }
            }
        });
    }
}
