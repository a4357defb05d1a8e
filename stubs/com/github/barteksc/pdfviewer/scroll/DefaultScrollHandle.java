// Stand-in for AndroidPdfViewer's DefaultScrollHandle: the page handle of a PDFView, which draws nothing here.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {

    public DefaultScrollHandle(Context context) {
    }
}
