/*
 * Rewrites each GET, POST, PUT, DELETE or PATCH request so that the server's api.php entry point
 * receives the route as a query value and, for a logged-in user, a token parameter. intercept
 * first collects the caller's parameters through parseParams (the query for GET, the fields for a
 * form body), adds the token from UserLoginManager, and then rebuilds the request. A GET gets its
 * query re-encoded after the route. Form bodies and other non-multipart bodies are replaced by a
 * new form built from the collected map. Multipart bodies keep their content and only the URL
 * changes. mendPostUrl performs the route move in every branch.
 */
package com.gallatro.transport.net;

import cn.droidlover.xdroidmvp.log.XLog;

import com.gallatro.transport.utils.cache.UserLoginManager;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 封装拦截器：为请求补充 token 参数并改写请求地址
 */

public class GlobalParamInterceptor implements Interceptor {

    /**
     * Parameters are read from the original request before the token is merged, so a
     * caller-supplied token field is overwritten by put when the user is logged in. When logged
     * out, the map goes on without a token, or empty if parseParams gave null.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Map<String, String> paramsMap = parseParams(request);
        if (paramsMap == null) {
            paramsMap = new HashMap<>();
        }
        if (UserLoginManager.isLogin())
            paramsMap.put("token", UserLoginManager.getToken());
        Request newRequest = null;
        String method = request.method();
        if ("GET".equals(method)) {
            // The route travels in "?s=/path"; the caller's own query, which paramsMap holds, is cut
            // off after it and joined again with the token.
            String initUrl = mendPostUrl(request).toString();
            if (initUrl.contains("&")) {
                initUrl = initUrl.substring(0, initUrl.indexOf("&"));
            }
            StringBuilder stringBuilder = new StringBuilder(initUrl).append("&").append(map2QueryStr(paramsMap));
            newRequest = request.newBuilder().url(stringBuilder.toString()).build();
        } else if ("POST".equals(method) || "PUT".equals(method) || "DELETE".equals(method) || "PATCH".equals(method)) {
            XLog.e("----------------request.body()" + request.body().getClass().toString());
            // The rebuilt form holds the original fields plus token. Field order follows HashMap
            // iteration, and a name repeated in the original form keeps only its last value,
            // because doForm put each pair in turn.
            if (request.body() instanceof FormBody) {
                //进行request的encodeBody替换
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                Set<Map.Entry<String, String>> entries = paramsMap.entrySet();
                Iterator<Map.Entry<String, String>> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    bodyBuilder.add(next.getKey(), next.getValue());
                }
                FormBody formBody = bodyBuilder.build();
                newRequest = request.newBuilder()
                        .method(method, formBody)
                        .url(mendPostUrl(request).toString())
                        .addHeader("Content-Type", "application/json; charset=utf-8")
                        .build();
            } else if (request.body() instanceof MultipartBody) {
                // Multipart bodies are never parsed, so only the URL moves to api.php?s= and no
                // token part is added; a multipart method has to carry token itself.
                newRequest = request.newBuilder().url(mendPostUrl(request).toString()).build();
            } else {
                // Any other body, such as the empty body Retrofit gives a parameterless POST,
                // yields no parsed parameters. Its content is therefore replaced by a form holding
                // just the token, or no fields at all when logged out.
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                Set<Map.Entry<String, String>> entries = paramsMap.entrySet();
                Iterator<Map.Entry<String, String>> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    bodyBuilder.add(next.getKey(), next.getValue());
                }
                FormBody formBody = bodyBuilder.build();
                newRequest = request.newBuilder()
                        .method(method, formBody)
                        .url(mendPostUrl(request).toString())
                        .addHeader("Content-Type", "application/json; charset=utf-8")
                        .build();
            }
        }
        return chain.proceed(newRequest);
    }


    /**
     * Returns null for a form with no fields, for a multipart or other body, and for a missing
     * body; intercept then substitutes an empty map.
     */
    private static Map<String, String> parseParams(Request request) {
        Map<String, String> parseParams = null;
        String method = request.method();
        if ("GET".equals(method)) {
            parseParams = doGet(request);
        } else {
            RequestBody body = request.body();
            if (body != null) {
                if (body instanceof FormBody) {
                    parseParams = doForm(request);
                } else if (body instanceof MultipartBody) {
                    parseParams = null;
                }
            }
        }
        return parseParams;
    }


    /**
     * OkHttp gives an empty set, not null, when there is no query. For a repeated name,
     * queryParameter returns the first value, so '?a=1&a=2' yields a=1. Values come back decoded,
     * and map2QueryStr encodes them again.
     */
    private static Map<String, String> doGet(Request request) {
        HttpUrl httpUrl = request.url();
        Set<String> parameterNames = httpUrl.queryParameterNames();
        Map<String, String> cacheParams = null;
        if (parameterNames != null) {
            cacheParams = new HashMap<String, String>();
            Iterator<String> iterator = parameterNames.iterator();
            while (iterator.hasNext()) {
                String name = iterator.next();
                cacheParams.put(name, httpUrl.queryParameter(name));
            }
        }
        return cacheParams;
    }

    /**
     * FormBody.value returns decoded values. A form with zero fields yields null rather than an
     * empty map.
     */
    private static Map<String, String> doForm(Request request) {
        FormBody formBody = null;
        Map<String, String> cacheParams = null;
        try {
            formBody = (FormBody) request.body();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (formBody != null) {
            int bodySize = formBody.size();
            if (bodySize > 0) {
                cacheParams = new HashMap<String, String>();
                for (int i = 0; i < bodySize; i++) {
                    cacheParams.put(formBody.name(i), formBody.value(i));
                }
            }
        }
        return cacheParams;
    }

    private static List<MultipartBody.Part> doMulti(Request request) {
        MultipartBody multipartBody = null;
        List<MultipartBody.Part> list = new ArrayList<>();
        try {
            multipartBody = (MultipartBody) request.body();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (multipartBody != null ) {
            int bodySize = multipartBody.size();

            List<MultipartBody.Part> parts = multipartBody.parts();

            if (bodySize > 0 ) {
                list.addAll(parts);
                //只是传递token,不做别的处理
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),UserLoginManager.getToken());
                MultipartBody tokenBody = new MultipartBody.Builder().addFormDataPart("token","token",requestBody).build();
                MultipartBody.Part part = tokenBody.part(0);
                list.add(part);
            }
        }
        return list;
    }

    /**
     * 将Map格式的参数ULR的形式显示
     *
     * @param paramsMap
     * @return
     */
    private static String map2QueryStr(Map<String, String> paramsMap) throws IOException {
        // Empty or null gives "". Names and values are URL-encoded. Example: {a=1, b=2} gives
        // "a=1&b=2", with order following HashMap iteration.
        if (paramsMap != null && paramsMap.size() != 0) {
            Set<Map.Entry<String, String>> entries = paramsMap.entrySet();
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> entry : entries) {
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8")).append("&");
            }
            return builder.toString().substring(0, builder.length() - 1);
        }
        return "";
    }


    private static StringBuilder mendPostUrl(Request request) {
        StringBuilder builder = new StringBuilder(request.url().scheme()).append("://")
                .append(request.url().host()).append(":")
                .append(request.url().port())
                .append("/").append("api.php?s=");
        List<String> strings = request.url().pathSegments();
        Iterator<String> iterator = strings.iterator();
        while (iterator.hasNext()) {
            builder.append("/").append(iterator.next());
        }
        // The POST branches keep this query in the new URL; only the GET branch cuts it off again.
        if (request.url().encodedQuery() != null) {
            builder.append("&").append(request.url().encodedQuery());
        }

        return builder;
    }
}
