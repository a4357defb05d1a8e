/*
 * Shows a contract PDF whose relative path arrives in the launching intent's "url" extra. initView
 * sets the title and starts a download into a cache folder. The download callback returns to the
 * UI thread and either hides the spinner and shows a toast, or hides it and passes the file to the
 * PDF viewer. The viewer reports page changes, load completion and page errors back to this
 * activity. currentPage keeps the last page shown, so a reload opens at that page.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.LogUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.http.yyb.remote.HttpClient;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.network.HttpManager;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.util.List;

public class ContractDetailActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    /**
     * Zero-based page index, so 0 opens the first page.
     */
    private int currentPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contract_detail;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("合同详情");

        String url = getIntent().getStringExtra("url");
        getIntent().getStringExtra("name");
        downloadContract(url);
    }

    private void downloadContract(String url) {
        // Falls back to the app's own cache dir when the external cache dir is unavailable
        String directory = activity.getCacheDir().getAbsolutePath() + "/download/";
        try {
            // getExternalCacheDir() returns null when shared storage is unavailable; the resulting
            // exception leaves the default in place.
            directory = activity.getExternalCacheDir().getAbsolutePath() + "/download/";
        } catch (Exception e) {

        }
        showLoading();
        // showLoading above is matched by hideLoading in both onFailure and onSuccess, so every
        // finished download clears the spinner.
        HttpManager.getInstance(activity).download("https://api.example/" + url, directory, new HttpClient.DownloadCallback<File>() {
            private void showError(String msg) {
                hideLoading();
                showToast(msg);
            }

            private void showPdf(File file) {
                hideLoading();
                loadPdf(file);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Toast and loading views are touched only on the main thread, and the callback is
                // not assumed to arrive there.
                runOnUiThread(() -> {
                    showError(msg);
                });
            }

            @Override
            public void onSuccess(File file) {
                runOnUiThread(() -> {
                    showPdf(file);
                });
            }

            // Progress is ignored, so the spinner stays up with no percentage until the download
            // ends.
            @Override
            public void onProgress(long bytesRead, long contentLength) {

            }
        });
    }

    private void loadPdf(File file) {
        PDFView.Configurator configurator = pdfView.fromFile(file);
        configurator.defaultPage(currentPage);
        // Registering this activity as the page listener keeps currentPage in step with the page
        // being shown.
        configurator.onPageChange(ContractDetailActivity.this);
        configurator.enableAnnotationRendering(true);
        configurator.onLoad(ContractDetailActivity.this);
        configurator.scrollHandle(new DefaultScrollHandle(ContractDetailActivity.this));
        configurator.spacing(10);
        configurator.onPageError(ContractDetailActivity.this);
        // load() comes last because the settings above take effect only when it is called.
        configurator.load();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        currentPage = page;
    }

    /**
     * Recurses only into entries whose hasChildren() is true, adding one dash per level: top level "-",
     * children "--", grandchildren "---".
     */
    public void addOutline(List<PdfDocument.Bookmark> outline, String marker) {
        // An empty list ends the recursion at once, and a leaf entry adds no further level.
        for (PdfDocument.Bookmark entry : outline) {
            if (entry.hasChildren()) {
                addOutline(entry.getChildren(), marker + "-");
            }
        }
    }

    @Override
    public void loadComplete(int nbPages) {
        pdfView.getDocumentMeta();

        List<PdfDocument.Bookmark> toc = pdfView.getTableOfContents();
        // Starts the outline walk at depth one with a single dash.
        addOutline(toc, "-");

    }

    @Override
    public void onPageError(int page, Throwable t) {
        // A failed page is only logged. No toast is shown and loading is not stopped here.
        LogUtils.e("Cannot load page " + page);
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        // Only the back icon leads to navigation, and any other view passed in is ignored.
        if (view.getId() == R.id.back_iv) {
            onBackPressed();
        }
    }
}
