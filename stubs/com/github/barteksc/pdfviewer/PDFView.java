// Stand-in for AndroidPdfViewer's PDFView: reads the file, counts its pages and calls the listeners; renders nothing.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    /** A page object of the document; "/Type /Pages" is the page tree, not a page. */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private int pageCount;
    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** The document's information, or null before a document has loaded; its fields are not read here. */
    public PdfDocument.Meta getDocumentMeta() {
        return pageCount > 0 ? new PdfDocument.Meta() : null;
    }

    /** The document's outline; not read here, so empty. */
    public List<PdfDocument.Bookmark> getTableOfContents() {
        return new ArrayList<>();
    }

    private void load(Configurator configurator) {
        int pages = 0;
        try {
            String content = new String(Files.readAllBytes(configurator.file.toPath()), StandardCharsets.ISO_8859_1);
            for (Matcher matcher = PAGE.matcher(content); matcher.find(); ) {
                pages++;
            }
            if (pages == 0) {
                throw new IOException("No page in " + configurator.file);
            }
        } catch (IOException e) {
            Log.e("PDFView", "load pdf error", e);
            return;
        }
        pageCount = pages;
        currentPage = Math.max(0, Math.min(configurator.defaultPage, pages - 1));
        if (configurator.onLoadCompleteListener != null) {
            configurator.onLoadCompleteListener.loadComplete(pageCount);
        }
        if (configurator.onPageChangeListener != null) {
            configurator.onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        /** Pages are not rendered here, so none fails to render and this listener is never called. */
        public Configurator onPageError(OnPageErrorListener onPageErrorListener) {
            return this;
        }

        /** Drawing option: nothing is drawn here. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        /** Drawing option: nothing is drawn here. */
        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            return this;
        }

        /** Drawing option: nothing is drawn here. */
        public Configurator spacing(int spacing) {
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
