/*
 * Lists date strings in a vertical RecyclerView inside a popup and reports the tapped row's
 * position to a listener before closing. Only the list constructor builds content: it hands the
 * list to a quick adapter, routes item clicks to onItemClick and starts the entry animation.
 * Callers must set the listener before a row can be tapped.
 */
package com.nordafen.ry.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.crtamg.www.rongyu.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordafen.ry.util.ResUtils;

import java.util.List;

public class RenewDatePopup extends PopupWindow {
    List<String> dates;
    private Context context;
    private OnDateSelectedListener listener;

    public RenewDatePopup(Context context, List<String> data) {
        super(context);
        this.context = context;
        this.dates = data;
        initView();
    }

    /**
     * These constructors skip initView, leaving context, dates and the content view unset.
     */
    public RenewDatePopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RenewDatePopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView() {
        View view = ResUtils.inflateView(R.layout.pop_renew_date);
        RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pop_home, dates) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv, item);
            }
        };
        recyclerview.setAdapter(adapter);
        // The adapter position equals the index in dates, because each row shows one list entry.
        adapter.setOnItemClickListener((adapter1, view1, position) -> onItemClick(adapter1, view1, position));
        setContentView(view);
        // Being focusable lets the popup receive key input such as the back key.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The animation is started once here on the content view, not each time the popup is
        // shown.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.popup_top_in);
        view.startAnimation(animation);
    }

    /**
     * Requires a listener; with none set, the first tap throws NullPointerException before dismiss
     * runs.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        listener.onDateSelected(position);
        dismiss();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int position);
    }
}
