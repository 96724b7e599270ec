/*
 * Stand-in for okhttputils (a builder wrapper over okhttp3, not served): GET requests on a shared
 * okhttp3 OkHttpClient, callbacks on the main thread.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpClient client;

    public static GetBuilder get() {
        return new GetBuilder();
    }

    /**
     * Static here, whereas okhttputils makes this an instance method reached through
     * getInstance().
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
