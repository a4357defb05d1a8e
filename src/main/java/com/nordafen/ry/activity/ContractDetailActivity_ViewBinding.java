/*
 * Binds a ContractDetailActivity to its layout. The constructor stores the title text and PDF
 * viewer found by id, and routes clicks on the back icon to onViewClicked through a debouncing
 * listener. unbind clears those fields, detaches the listener, drops the stored back view, and
 * throws if it is called a second time.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

import com.github.barteksc.pdfviewer.PDFView;

public class ContractDetailActivity_ViewBinding implements Unbinder {
    private ContractDetailActivity target;
    private View backView;

    public ContractDetailActivity_ViewBinding(final ContractDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        this.backView = view;
        // The debouncing listener ignores a repeat click that arrives before the earlier one is
        // handled, so a fast double tap leads to one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() { 
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ContractDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind reaches the exception above.
        this.target = null;
        target.tvTitle = null;
        target.pdfView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
