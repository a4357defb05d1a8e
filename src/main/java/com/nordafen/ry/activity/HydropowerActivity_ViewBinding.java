/*
 * Binds the water-and-electricity screen. The constructor finds the title, tab bar and pager and
 * stores them in the activity's fields, and routes back clicks through a debouncing listener to
 * onViewClicked. unbind clears the fields and the listener and throws if called a second time.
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

public class HydropowerActivity_ViewBinding implements Unbinder {
    private HydropowerActivity target;

    /**
     * Held only so unbind can detach the back listener.
     */
    private View backView;

    public HydropowerActivity_ViewBinding(final HydropowerActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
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
        // Clearing the target first makes a second unbind throw.
        HydropowerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tabLayout = null;
        target.viewPager = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
