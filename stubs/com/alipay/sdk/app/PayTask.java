/*
 * Stand-in for Alipay's payment task (billing: payment needs Alipay's client app and servers,
 * which are not here). pay() answers unpaid: a cancelled result,
 *   resultStatus={6001};memo={用户中途取消};result={}
 * in the SDK's result-string format. Only a test's own call to setNextResultForTest(String) makes
 * the next pay() return another string (e.g. "resultStatus={9000};memo={};result={...}"); it is
 * used once. Nothing else sets it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    static final String CANCELLED = "resultStatus={6001};memo={用户中途取消};result={}";

    private static String nextResultForTest;

    public PayTask(Activity activity) {
    }

    /** Blocking, as the SDK's: the app calls it on a worker thread. */
    public String pay(String orderInfo, boolean showPayLoading) {
        // orderInfo and showPayLoading are ignored, as is the constructor's Activity, and no
        // payment screen opens; Alipay's PayTask starts its payment flow for the signed order.
        synchronized (PayTask.class) {
            String result = nextResultForTest != null ? nextResultForTest : CANCELLED;
            nextResultForTest = null;
            return result;
        }
    }

    /** Test hook: the result string of the next pay() call. */
    public static void setNextResultForTest(String result) {
        synchronized (PayTask.class) {
            nextResultForTest = result;
        }
    }
}
