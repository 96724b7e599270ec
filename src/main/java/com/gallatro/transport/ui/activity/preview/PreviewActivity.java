/*
 * Opens a file path in the TBS file viewer and then closes itself. toPreviewActivity stores the
 * path under the "filePath" extra, and initData reads that same key back through initExtraMsg and
 * openFileWithTbs.
 */
package com.gallatro.transport.ui.activity.preview;

import android.app.Activity;
import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;
import com.hanlyjiang.library.fileviewer.tbs.TBSFileViewActivity;
import com.tencent.smtt.sdk.WebView;

public class PreviewActivity extends BaseActivity {


    @BindView(R.id.tbs_webView)
    WebView mTbsWebView;


    public static void toPreviewActivity(Activity context, String showStr) {
        Router.newIntent(context)
                .to(PreviewActivity.class)
                .putString("filePath", showStr)
                .launch();
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.text_preview);
        initExtraMsg();
    }

    private void initExtraMsg() {
        // Without an intent nothing is opened and this screen stays up.
        if (getIntent() != null) {
            String filePath = getIntent().getStringExtra("filePath");
            openFileWithTbs(filePath);
        }
    }

    private void openFileWithTbs(String path) {
        TBSFileViewActivity.viewFile(this, path);
        // Finishing right after starting the viewer keeps this blank screen off the back stack, so
        // Back returns to whoever launched it.
        finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_activity;
    }


}
