/*
 * Supplies the interceptors XApi adds to each OkHttp client it builds.
 */
package cn.droidlover.xdroidmvp.net;

import okhttp3.Interceptor;

/**
 * Registered once with XApi.registerProvider; its interceptors go on every client XApi builds.
 */
public interface NetProvider {

    Interceptor[] configInterceptors();
}
