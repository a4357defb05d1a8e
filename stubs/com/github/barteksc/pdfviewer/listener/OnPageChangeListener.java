// Stand-in for AndroidPdfViewer's OnPageChangeListener: hears the page the view shows.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
