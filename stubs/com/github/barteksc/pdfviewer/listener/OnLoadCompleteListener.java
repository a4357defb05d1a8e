// Stand-in for AndroidPdfViewer's OnLoadCompleteListener: hears that a document has loaded, with its page count.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
