/*
 * Screen with a WebView that loads the URL given in its launch intent, plus a progress bar and
 * home, back, forward and refresh buttons. Links whose URL contains a payment or messaging marker
 * go to an external app through a VIEW intent instead of loading in the WebView. Downloads started
 * by the page go to DownLoadActivity. The back key walks the web history first; after that, the
 * isCanFinish extra decides whether leaving needs a double press inside two seconds or a single
 * press.
 */
package com.gallatro.transport.bc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.gallatro.transport.R;

public class BcWebActivity extends AppCompatActivity {

    ProgressBar mProProgress;
    WebView mWvLoadNet;
    ImageView mIvIndex;
    ImageView mIvBack;
    ImageView mIvPre;
    ImageView mIvRefresh;
    LinearLayout mLlContainer;

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime;
    /**
     * True asks for a double back press before closing; false closes on the first back press once
     * the history is used up.
     */
    private boolean isCanFinish = true;


    public static void toWebActivity(Activity activity, String url, boolean isCanFinish) {
        Intent mIntent = new Intent(activity, BcWebActivity.class);
        mIntent.putExtra("url", url);
        mIntent.putExtra("isCanFinish", isCanFinish);
        activity.startActivity(mIntent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clearing FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS brings back the status bar and keeps
        // the layout from drawing under it.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_web);
        mProProgress = (ProgressBar) findViewById(R.id.pro_progress);
        mWvLoadNet = (WebView) findViewById(R.id.wv_load_net);
        mIvIndex = (ImageView) findViewById(R.id.iv_index);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvPre = (ImageView) findViewById(R.id.iv_pre);
        mIvRefresh = (ImageView) findViewById(R.id.iv_refresh);
        mLlContainer = (LinearLayout) findViewById(R.id.ll_container);
        String url = getIntent().getStringExtra("url");
        isCanFinish = getIntent().getBooleanExtra("isCanFinish", true);
        if (!TextUtils.isEmpty(url) && url.length() > 5) {
            getBcSuc(url);
        } else {
            finish();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void getBcSuc(final String url) {
        mWvLoadNet.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is hidden only when progress reaches 100; any lower value shows it and
                // updates its position.
                if (newProgress == 100) {
                    mProProgress.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    mProProgress.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    mProProgress.setProgress(newProgress);//设置进度值
                }
            }
        });
        mWvLoadNet.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, final String url) {
                // This is a plain substring test, so any URL containing "pay" anywhere also
                // matches. A matched link goes to openDefWeb, the WebView steps back one entry,
                // and returning true stops the WebView from loading it. All other URLs return
                // false and load inside the WebView.
                if (url.contains("mqq") || url.contains("weixin") || url.contains("alipay") || url.contains("pay")) {
                    openDefWeb(url);
                    mWvLoadNet.goBack();
                } else {
                    return false;
                }
                return true;
            }
        });
        // The page's download URL is passed to the download screen with no background image.
        mWvLoadNet.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                //开启应用内下载
                DownLoadActivity.toDownloadPage(BcWebActivity.this, url, null);
            }
        });
        mWvLoadNet.getSettings().setJavaScriptEnabled(true);
        mWvLoadNet.loadUrl(url);


        mIvIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home reloads the URL this screen was started with, not the current page.
                mWvLoadNet.loadUrl(url);
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWvLoadNet.canGoBack()) {
                    mWvLoadNet.goBack();
                }
            }
        });
        mIvPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWvLoadNet.canGoForward()) {
                    mWvLoadNet.goForward();
                }
            }
        });
        mIvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWvLoadNet.reload();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back presses do nothing at all while the container is not visible, since
        // super.onBackPressed is never called.
        if (mLlContainer.getVisibility() == View.VISIBLE) {
            if (mWvLoadNet.canGoBack()) {
                mWvLoadNet.goBack();
            } else if (isCanFinish)
                exit();
            else
                finish();
        }
    }

    private void exit() {
        // A press more than 2000 ms after the last hint shows the hint again and records the time;
        // a press within 2000 ms closes the screen. Example: a hint at 10000 ms, then a press at
        // 11500 ms (gap 1500) finishes, while a press at 12500 ms (gap 2500) only shows the hint
        // again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    private void openDefWeb(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        try {
            // Catching ActivityNotFoundException turns a link no app can open into a toast instead
            // of a crash.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "未安装可以打开此链接的应用", Toast.LENGTH_SHORT).show();
        }
    }

}
