/*
 * Holds process-wide setup and shared state. onCreate publishes the instance for getInstance,
 * registers a network provider that adds GlobalParamInterceptor to every request, and initialises
 * FileDownloader. The Qiniu upload manager is built lazily on the first getUploadManager call and
 * reused after that, and the Qiniu upload token is kept here for screens to set and read.
 */
package com.gallatro.transport.application;

import android.app.Application;

import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.XApi;

import com.gallatro.transport.net.GlobalParamInterceptor;
import com.liulishuo.filedownloader.FileDownloader;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.net.URI;

import okhttp3.Interceptor;

public class TransPortApplication extends Application {
    /**
     * Null until onCreate runs, so getInstance must not be called before the application is
     * created.
     */
    private static TransPortApplication instance;
    private UploadManager uploadManager;
    /**
     * Null until setQiNiuToken is first called.
     */
    private String qiNiuToken;

    public static TransPortApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Every Retrofit request gets the token and the api.php?s= address.
        XApi.registerProvider(new NetProvider() {
            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[]{new GlobalParamInterceptor()};
            }
        });
        FileDownloader.setup(this);
    }

    /**
     * Qiniu uploader, built on first use. Its up host comes from the transport.upload setting.
     */
    public UploadManager getUploadManager() {
        if (uploadManager == null) {
            // The host and port of the setting become the single zone host, and a setting whose
            // scheme is http turns HTTPS off.
            URI upHost = URI.create(System.getProperty("transport.upload", "https://upload.qiniup.com"));
            Configuration configuration = new Configuration.Builder()
                    .zone(new FixedZone(new String[]{upHost.getAuthority()}))
                    .useHttps("https".equals(upHost.getScheme()))
                    .build();
            uploadManager = new UploadManager(configuration);
        }
        return uploadManager;
    }

    public String getQiNiuToken() {
        return qiNiuToken;
    }

    public void setQiNiuToken(String qiNiuToken) {
        this.qiNiuToken = qiNiuToken;
    }
}
