/*
 * Builds Retrofit instances and supplies the Rx transformers that API calls chain. getScheduler
 * runs work on the IO pool and delivers results on the main thread. getApiTransformer turns error
 * beans into ResponseError for ApiSubscriber. The NetProvider must be registered before
 * getRetrofit is called, since each call reads it then.
 */
package cn.droidlover.xdroidmvp.net;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class XApi {
    /**
     * Code of the ResponseError for a bean whose isAuthError() is true.
     */
    public static final int CODE_AUTH_ERROR = 401;
    /**
     * Code of the ResponseError for a bean that reports any other error (its own code is not
     * readable through IModel).
     */
    public static final int CODE_BIZ_ERROR = -1;

    private static XApi instance;
    private static NetProvider provider;

    public static XApi getInstance() {
        if (instance == null) {
            synchronized (XApi.class) {
                if (instance == null) {
                    instance = new XApi();
                }
            }
        }
        return instance;
    }

    /**
     * A later call affects only clients built afterwards; Retrofit instances already built keep
     * their old interceptors.
     */
    public static void registerProvider(NetProvider netProvider) {
        provider = netProvider;
    }

    /**
     * A new Retrofit on baseUrl with Gson, the registered provider's interceptors and, when
     * useRx, the RxJava2 call adapter.
     */
    public Retrofit getRetrofit(String baseUrl, boolean useRx) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // configInterceptors is called twice, once for the null check and once for the loop, so it
        // must return the same array each time.
        if (provider != null && provider.configInterceptors() != null) {
            for (Interceptor interceptor : provider.configInterceptors()) {
                clientBuilder.addInterceptor(interceptor);
            }
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(clientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create());
        if (useRx) {
            // Without this call adapter, service methods can return only Retrofit Call types, not
            // Flowable.
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
        return builder.build();
    }

    /**
     * Passes good beans on and turns a bean that reports an error into a ResponseError.
     */
    public static <T extends IModel> FlowableTransformer<T, T> getApiTransformer() {
        // flatMap emits either the bean itself or a single error, so one bad reply ends the stream
        // with onError.
        return upstream -> upstream.flatMap(model -> {
            if (model.isNull()) {
                // isNull is checked first, so an empty bean never reaches the auth or business
                // checks.
                return Flowable.error(new ResponseError(CODE_BIZ_ERROR, "数据为空"));
            }
            if (model.isAuthError()) {
                return Flowable.error(new ResponseError(CODE_AUTH_ERROR, model.getErrorMsg()));
            }
            if (model.isBizError()) {
                return Flowable.error(new ResponseError(CODE_BIZ_ERROR, model.getErrorMsg()));
            }
            return Flowable.just(model);
        });
    }

    public static <T> FlowableTransformer<T, T> getScheduler() {
        // subscribeOn puts the HTTP call on the IO scheduler; observeOn delivers onNext and
        // onError on the main thread, where the subscriber touches views.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
