/*
 * Binds the title, tab layout and pager of EvaluateActivity onto its fields and routes back-button
 * clicks, through a debouncing listener, to onViewClicked. unbind() nulls the three fields,
 * detaches and drops the back listener, and throws IllegalStateException if it is called a second
 * time.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

import com.androidkun.xtablayout.XTabLayout;

public class EvaluateActivity_ViewBinding implements Unbinder {
    private EvaluateActivity target;
    private View viewBack;

    public EvaluateActivity_ViewBinding(final EvaluateActivity evaluateActivity, View view) {
        this.target = evaluateActivity;
        evaluateActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        evaluateActivity.tabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
        evaluateActivity.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // The back view is kept only so unbind() can remove its listener, which holds a reference
        // to the activity.
        View back = Utils.findRequiredView(view, R.id.back_iv, "method 'onViewClicked'");
        this.viewBack = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                evaluateActivity.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        EvaluateActivity evaluateActivity = this.target;
        if (evaluateActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        evaluateActivity.tvTitle = null;
        evaluateActivity.tabLayout = null;
        evaluateActivity.viewPager = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
    }
}
