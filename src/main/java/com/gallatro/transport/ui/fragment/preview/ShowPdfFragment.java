/*
 * Renders a local PDF in a PDFView: newInstance saves the path under the shared "imgStr" key, and
 * initData opens it as a File and sets up the viewer before loading.
 */
package com.gallatro.transport.ui.fragment.preview;

import android.os.Bundle;

import butterknife.BindView;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseFragment;
import com.joanzapata.pdfview.PDFView;

import java.io.File;

/**
 * 描述： 预览pdf
 */
public class ShowPdfFragment extends BaseFragment {

    @BindView(R.id.pdf_show_pdf)
    PDFView mPdfShowPdf;
    private String mPdfPath;

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mPdfPath = getArguments().getString("imgStr");
            // The string must be a file path, not a URL, because it is wrapped in a File, and a
            // null path makes the File constructor throw NullPointerException; minimap and swipe
            // are switched off before load() starts rendering.
            mPdfShowPdf.fromFile(new File(mPdfPath))
                    .pages(0)
                    .defaultPage(1)
                    .showMinimap(false)
                    .enableSwipe(false)
                    .load();
        }
    }

    public static ShowPdfFragment newInstance(String url){
        Bundle bundle = new Bundle();
        bundle.putString("imgStr", url);
        ShowPdfFragment fragment = new ShowPdfFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_show_pdf;
    }

    @Override
    public Object newP() {
        return null;
    }
}
