/*
 * Gson model of the upload token reply: the token sits one level down, at data.uploadToken, next
 * to BaseBean's code and msg.
 */
package com.gallatro.transport.domain;

import com.gallatro.transport.base.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 七牛上传凭证, returned without the SimpleResponse envelope.
 */
public class QiNiuTokenBean extends BaseBean {
    /**
     * Null when the reply has no data key, so check it before calling getUploadToken.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("uploadToken")
        private String uploadToken;

        public String getUploadToken() {
            return uploadToken;
        }
    }
}
