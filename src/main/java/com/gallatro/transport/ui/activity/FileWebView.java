/*
 * Activity that reads one address from its intent, turns a leading-slash path into a file URL and
 * loads it into the bound WebView; it uses no presenter.
 */
package com.gallatro.transport.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;

/**
 * Shows a web page or a local file in a WebView. The address comes in the string extra "url": a
 * URL is loaded as given, an absolute file path ("/…") is loaded as a file:// URL.
 */
public class FileWebView extends BaseActivity {

    public static final String URL_KEY = "url";

    @BindView(R.id.wv_file_open)
    WebView webview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_web;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra(URL_KEY);
        // An absent or empty extra returns early and leaves the WebView blank.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("/")) {
            url = "file://" + url;
        }
        // Links open inside this view instead of handing the page to a browser; file access is off
        // by default on newer targets, so local files need it switched on.
        webview.setWebViewClient(new WebViewClient());
        webview.getSettings().setAllowFileAccess(true);
        webview.loadUrl(url);
    }
}
