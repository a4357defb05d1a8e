/*
 * Binds a SeeImageActivity's layout to its fields and its click handler. The constructor stores
 * the title, save view, view pager and position label in the activity. It sends clicks on the save
 * view and the back view to onViewClicked through debounced listeners. unbind may run only once;
 * it clears those fields and detaches both listeners.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class SeeImageActivity_ViewBinding implements Unbinder {
    private SeeImageActivity target;

    private View saveView;
    private View backView;

    public SeeImageActivity_ViewBinding(final SeeImageActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // right_tv is both the mSave field and a click source, so one lookup feeds the cast and
        // the listener.
        view = Utils.findRequiredView(source, R.id.right_tv, "field 'mSave' and method 'onViewClicked'");
        target.mSave = Utils.castView(view, R.id.right_tv, "field 'mSave'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mPosition = Utils.findRequiredViewAsType(source, R.id.position, "field 'mPosition'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SeeImageActivity target = this.target;
        // A second unbind call finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mSave = null;
        target.mViewPager = null;
        target.mPosition = null;

        // Listeners are cleared before the references are dropped, since the views can outlive
        // this binding and would otherwise still hold the activity.
        saveView.setOnClickListener(null);
        saveView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
