/*
 * Turns a stream of SimpleResponse wrappers into a stream of their payload beans, and fails with
 * ResponseError when the response code is not AppConstants.NET_CODE.SUCCESS. Unlike
 * HttpTransformer, it does not copy the server message or code onto the bean.
 */
package com.gallatro.transport.net;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.IModel;
import cn.droidlover.xdroidmvp.net.ResponseError;

import com.gallatro.transport.constants.AppConstants;

import io.reactivex.Flowable;
import io.reactivex.FlowableOperator;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public class HttpFlowableTransformer<T extends IModel> implements FlowableTransformer<SimpleResponse<T>, T> {


    /**
     * Instantiated through its no-argument constructor when a payload is missing; a null value
     * selects NullBean instead.
     */
    private Class<T> clazz;

    public HttpFlowableTransformer(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public Publisher<T> apply(final Flowable<SimpleResponse<T>> upstream) {
        return upstream
                .flatMap(new Function<SimpleResponse<T>, Flowable<T>>() {
                    @Override
                    public Flowable<T> apply(final SimpleResponse<T> response) throws Exception {
                        XLog.e("请求结果是"+response.toString());
                        IModel model = response.getT();

                        // The placeholder path runs only when getT() returned null and the
                        // response's runtime class extends Object directly; otherwise the payload
                        // is emitted as it is.
                        Class claz = (Class) response.getClass().getGenericSuperclass();
                        if (response.getT() == null && claz == Object.class) {
                            if (clazz == null) {
                                model = new NullBean();
                            } else {
                                model = clazz.newInstance();
                            }
                        }

                        return Flowable.just((T) model)
                                .lift(new FlowableOperator<T, T>() {
                                    @Override
                                    public Subscriber<? super T> apply(Subscriber<? super T> observer) throws Exception {
                                        // On a failing code, the downstream subscriber receives a
                                        // ResponseError with the server's code and message as the
                                        // operator is wired in. On success, the subscriber passes
                                        // through unchanged.
                                        if (response.getCode() != AppConstants.NET_CODE.SUCCESS) {
                                            observer.onError(new ResponseError(response.getCode(), response.getMsg()));
                                        }

                                        return observer;
                                    }
                                });
                    }
                });
    }
}
