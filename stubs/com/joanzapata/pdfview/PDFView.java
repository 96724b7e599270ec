/*
 * Stand-in for the PDF renderer view (native renderer, not here): a plain View that keeps the
 * file and page settings given through fromFile(...)...load(); nothing is drawn.
 */
package com.joanzapata.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class PDFView extends View {

    private File file;
    private int[] pages;
    private int defaultPage;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** The file loaded last, or null. */
    public File getFile() {
        return file;
    }

    public class Configurator {

        private final File file;
        private int[] pages;
        private int defaultPage;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator pages(int... pages) {
            this.pages = pages;
            return this;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        /**
         * This flag is dropped here, as is enableSwipe's, while the real view shows the minimap or
         * turns swiping on or off.
         */
        public Configurator showMinimap(boolean show) {
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public void load() {
            PDFView.this.file = file;
            PDFView.this.pages = pages;
            PDFView.this.defaultPage = defaultPage;
        }
    }
}
