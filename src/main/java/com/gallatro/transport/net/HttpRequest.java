/*
 * Gives the app one shared ApiService, built from XApi's Retrofit for the base URL.
 */
package com.gallatro.transport.net;

import cn.droidlover.xdroidmvp.net.XApi;

public class HttpRequest {
    /**
     * The transport.api system property overrides the default base URL.
     */
    private static final String API_BASE_URL = System.getProperty("transport.api", "https://api.transport.example/");
    public static final String SUCCESS = "200";
    private static ApiService apiService = null;

    public static ApiService getApiService() {

        // The check is repeated inside the lock so that concurrent first callers create the
        // service only once.
        if (apiService == null) {
            synchronized (ApiService.class) {
                if (apiService == null) {
                    apiService = XApi.getInstance().getRetrofit(API_BASE_URL, true).create
                            (ApiService.class);
                }
            }

        }
        return apiService;
    }
}
