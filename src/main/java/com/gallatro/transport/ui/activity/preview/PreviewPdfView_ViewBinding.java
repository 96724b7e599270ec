/*
 * Looks up PreviewPdfView's PDFView by id after the base binding has run, and clears the field
 * again on unbind; findRequiredViewAsType fails if the layout has no pdf_show_pdf.
 */
package com.gallatro.transport.ui.activity.preview;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;
import com.joanzapata.pdfview.PDFView;

public class PreviewPdfView_ViewBinding<T extends PreviewPdfView> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public PreviewPdfView_ViewBinding(T target, View source) {
    super(target, source);

    target.mPdfShowPdf = Utils.findRequiredViewAsType(source, R.id.pdf_show_pdf, "field 'mPdfShowPdf'", PDFView.class);
  }

  @Override
  public void unbind() {
    // Target is copied to a local before super.unbind so the field can still be nulled afterwards.
    T target = this.target;
    super.unbind();

    target.mPdfShowPdf = null;
  }
}
