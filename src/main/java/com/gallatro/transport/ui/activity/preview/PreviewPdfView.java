/*
 * Displays a PDF from local storage in a PDFView under the preview title. toPreviewPdfView stores
 * the path under the "imgStr" key, and initData reads that same key back, so both sides must
 * change together.
 */
package com.gallatro.transport.ui.activity.preview;

import android.app.Activity;
import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;
import com.joanzapata.pdfview.PDFView;

import java.io.File;

public class PreviewPdfView extends BaseActivity {

    @BindView(R.id.pdf_show_pdf)
    PDFView mPdfShowPdf;

    /**
     * Only a filesystem path works: initData wraps the string in a File, so a remote address is
     * never fetched.
     */
    public static void toPreviewPdfView(Activity context, String showStr) {
        Router.newIntent(context)
                .to(PreviewPdfView.class)
                .putString("imgStr", showStr).launch();
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_show_pdf;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Title is set before loading so it shows even while the document is still being read.
        setTitleBar(getString(R.string.text_preview));
        String pdfPath = getIntent().getStringExtra("imgStr");
        // Every page of the file is shown, in order. The extra must be set, since new File
        // rejects null.
        mPdfShowPdf.fromFile(new File(pdfPath))
                .defaultPage(1)
                .showMinimap(false)
                .enableSwipe(true)
                .load();
    }
}
