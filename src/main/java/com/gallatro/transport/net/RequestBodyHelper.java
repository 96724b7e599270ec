package com.gallatro.transport.net;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Turns plain text params into multipart parts for @PartMap calls.
 */
public class RequestBodyHelper {

    /**
     * Adds each param to the map it is given and returns that same map, so a key already present
     * is overwritten; params and every value must be non-null, and each text is sent as UTF-8
     * because the media type names no charset.
     */
    public static HashMap<String, RequestBody> addParams2Map(HashMap<String, RequestBody> map, Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            map.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"), entry.getValue()));
        }
        return map;
    }
}
