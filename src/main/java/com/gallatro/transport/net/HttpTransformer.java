/*
 * Unwraps each SimpleResponse into its payload bean for subscribers, stamps the server's message
 * and code onto the bean, and signals ResponseError whenever the code is not
 * AppConstants.NET_CODE.SUCCESS. A null payload is first replaced by a placeholder built from
 * mClass. It does the same work as HttpFlowableTransformer, and in addition records the message
 * and code on the model.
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

public class HttpTransformer<T extends IModel> implements

        FlowableTransformer<SimpleResponse<T>, T> {

    private Class<T> mClass;


    public HttpTransformer(Class<T> mClass) {
        this.mClass = mClass;

    }

    @Override

    public Publisher<T> apply(Flowable<SimpleResponse<T>> upstream) {
        // Runs once, when the transformer is applied to a Flowable, so it logs the Flowable object
        // itself and not any response.
        XLog.e("the upstream is" + upstream.toString());
        return upstream

                .flatMap(new Function<SimpleResponse<T>, Flowable<T>>() {

                    @Override
                    public Flowable<T> apply(final SimpleResponse<T> response) throws

                            Exception {
                        XLog.e("the code is" + response.getCode());
                        XLog.e("the T is" + String.valueOf(response.getT()));
                        XLog.e("the msg is" + response.getMsg());
                        T model = response.getT();
                        if (model == null) {
                            // A null payload is replaced by a new mClass instance, or by a
                            // NullBean when mClass is null, because Flowable.just rejects null.
                            // mClass therefore needs a public no-argument constructor.
                            Class claz = (Class) response.getClass().getGenericSuperclass();
                            if (claz == Object.class) {
                                if (mClass == null) {
                                    model = (T) new NullBean();
                                } else {
                                    model = mClass.newInstance();
                                }
                            }
                        }

                        // Copying the message and code onto the model lets a subscriber read the
                        // server message even on success, and a placeholder bean still carries
                        // them when the payload was null.
                        if (model != null) {
                            model.setErrorMsg(response.getMsg());
                            model.setErrCode(response.getCode());
                        }
                        return Flowable.just(model).lift(new FlowableOperator<T, T>() {

                            @Override

                            public Subscriber<? super T> apply(Subscriber<? super T> subscriber)
                                    throws Exception {

                                // Checked when the operator is wired in. On a failing code, the
                                // downstream subscriber gets ResponseError(code, msg), and the
                                // subscriber is returned unchanged in either case.
                                if (response.getCode() != AppConstants.NET_CODE.SUCCESS) {

                                    subscriber.onError(new ResponseError(response.getCode(),
                                            response.getMsg()));

                                }

                                return subscriber;

                            }

                        });

                    }

                });

    }

}
