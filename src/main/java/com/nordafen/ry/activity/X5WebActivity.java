/*
 * Loads the page given by the "url" extra into a WebView with JavaScript and DOM storage switched
 * on, under the "title" extra, and drives a progress bar from the page's load progress; back_iv
 * leaves the screen.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.http.yyb.util.tatusbar.StatusBarUtil;

/**
 * Shows an agreement page: the "url" extra under the "title" extra, with a progress bar that hides
 * once the page has loaded.
 */
public class X5WebActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_x5_web;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        // A missing "title" extra gives null, which TextView shows as empty text.
        tvTitle.setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open in this view, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Returns early if a progress callback arrives after the bound field has been set
                // to null.
                if (progressBar == null) return;
                progressBar.setProgress(newProgress);
                // Progress runs from 0 to 100: at 40 the bar shows 40 and stays visible, and at
                // 100 GONE removes it from the layout.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        onBackPressed();
    }
}
