/*
 * BaseBean subtype holding one private okhttp RequestBody field without accessors.
 */
package com.gallatro.transport.domain;

import com.gallatro.transport.base.BaseBean;

import okhttp3.RequestBody;

public class DownloadBean extends BaseBean {
    private RequestBody mRequestBody;


}
