/*
 * Binds the launcher screen. The constructor finds the splash image, tip text and statement panel
 * and stores them in the activity's fields, then routes clicks on cancel and OK through debouncing
 * listeners to the same onViewClicked. unbind clears the fields and both listeners, and throws if
 * called twice.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class LauncherActivity_ViewBinding implements Unbinder {
    private LauncherActivity target;

    /**
     * Kept only so unbind can remove the listeners.
     */
    private View cancelView;
    private View okView;

    public LauncherActivity_ViewBinding(final LauncherActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, so the layout
        // must contain the panel even when it starts hidden.
        target.ivSplash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'ivSplash'", ImageView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.rlStatement = Utils.findRequiredViewAsType(source, R.id.rl_statement, "field 'rlStatement'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
        okView = view;
        // Debouncing stops a double tap on OK from running the consent steps twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing the target first makes a second call throw.
        LauncherActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivSplash = null;
        target.tvTip = null;
        target.rlStatement = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
