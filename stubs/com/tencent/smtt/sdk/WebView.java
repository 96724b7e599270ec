/*
 * Stand-in for Tencent TBS's X5 WebView (browser engine downloaded at run time): a plain
 * FrameLayout; the app only binds it from its layout.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WebView extends FrameLayout {

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
