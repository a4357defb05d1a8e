/*
 * Connects OrderSeeActivity's sixteen annotated view fields and its six click targets to the
 * inflated layout, and undoes that in unbind. The constructor looks up each id and casts it to the
 * field's type. Ids that are both a field and a click target (back_iv, tv_time, tv_housetype,
 * tv_ok) are looked up once, cast, stored for unbind and given a listener, while iv and iv1 only
 * get a listener. All six listeners forward to onViewClicked, which branches on the view id.
 * unbind nulls every field and removes every listener it set.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

import com.ms.banner.Banner;

public class OrderSeeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a non-null value means the bindings are still live.
     */
    private OrderSeeActivity target;

    /**
     * Each of these fields keeps a clicked view so unbind can detach its listener. iv and iv1 have
     * no target field, so these are their only references here.
     */
    private View backIvView;
    private View tvTimeView;
    private View ivView;
    private View tvHousetypeView;
    private View iv1View;
    private View tvOkView;

    public OrderSeeActivity_ViewBinding(final OrderSeeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent or the view has another type, and the
        // quoted text names the field in that failure.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
        // Looked up once under a description that names both uses; castView then checks the type
        // before the view is stored in backIv.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        backIvView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
        target.positionTv = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'positionTv'", TextView.class);
        target.sizeTv = Utils.findRequiredViewAsType(source, R.id.size_tv, "field 'sizeTv'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
        target.edtTel = Utils.findRequiredViewAsType(source, R.id.edt_tel, "field 'edtTel'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        tvTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_housetype, "field 'tvHousetype' and method 'onViewClicked'");
        target.tvHousetype = Utils.castView(view, R.id.tv_housetype, "field 'tvHousetype'", TextView.class);
        tvHousetypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv and iv1 exist here only as extra click targets, for the time popup and the house-type
        // picker.
        view = Utils.findRequiredView(source, R.id.iv, "method 'onViewClicked'");
        ivView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv1, "method 'onViewClicked'");
        iv1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderSeeActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's view references after unbinding, so any later
        // use of them hits null.
        target.scrollView = null;
        target.titleRl = null;
        target.backIv = null;
        target.titleTv = null;
        target.banner = null;
        target.indicator = null;
        target.positionTv = null;
        target.sizeTv = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvAddress = null;
        target.edtName = null;
        target.edtTel = null;
        target.tvTime = null;
        target.tvHousetype = null;
        target.tvOk = null;

        // The listeners capture target, so they are removed before the view references are
        // dropped; after that the views no longer lead back to the activity.
        backIvView.setOnClickListener(null);
        backIvView = null;
        tvTimeView.setOnClickListener(null);
        tvTimeView = null;
        tvHousetypeView.setOnClickListener(null);
        tvHousetypeView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
        ivView.setOnClickListener(null);
        ivView = null;
        iv1View.setOnClickListener(null);
        iv1View = null;
    }
}
