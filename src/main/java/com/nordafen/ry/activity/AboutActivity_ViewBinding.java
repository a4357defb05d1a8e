/*
 * Binds AboutActivity's views. The constructor looks up the two text views and the back button,
 * failing if any is absent, and sends back-button clicks to onViewClicked through a debouncing
 * listener. unbind clears those fields and the listener, and can succeed only once.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View backIvView;

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.versionTv = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}
