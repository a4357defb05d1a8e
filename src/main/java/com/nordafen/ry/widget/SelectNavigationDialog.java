/*
 * Shows a full-width dialog anchored to the bottom of the screen, with two choices and a cancel
 * option. A tap on either choice passes 0 or 1 to the listener, and every tap closes the dialog.
 * Views and click routing are bound with ButterKnife in onCreate, so the view fields stay null
 * until the dialog is created.
 */
package com.nordafen.ry.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

public class SelectNavigationDialog extends Dialog {
    @BindView(R.id.tv_camera)
    TextView tvCamera;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    /**
     * These replace the layout's label texts only when cameraText is non-empty.
     */
    private String cameraText;
    private String selectText;
    private OnNavigationSelectListener listener;
    private final Context context;

    public SelectNavigationDialog(Context context, OnNavigationSelectListener listener) {
        super(context, R.style.bottomDialog);
        this.listener = listener;
        this.context = context;
    }

    @OnClick({R.id.tv_camera, R.id.tv_cancle, R.id.tv_select})
    public void onClick(View view) {
        // The camera row reports 0 and the select row reports 1; cancel reports nothing before
        // dismissing.
        switch (view.getId()) {
            case R.id.tv_camera:
                listener.onNavigationSelected(0);
                dismiss();
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_select:
                listener.onNavigationSelected(1);
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.select_navigation_popu, null, false);
        // Binding to the inflated view before it is set as content fills tvCamera and tvSelect in
        // time for the text updates below.
        ButterKnife.bind(this, view);
        // Android requires window features to be requested before setContentView, otherwise it
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        // selectText is applied as well, even when it is empty or null.
        if (!TextUtils.isEmpty(cameraText)) {
            tvCamera.setText(cameraText);
            tvSelect.setText(selectText);
        }
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The width is set to the screen's pixel width; together with bottom gravity, this spans
        // the dialog across the bottom edge.
        params.width = metrics.widthPixels;

        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.translate55)));
    }

    public interface OnNavigationSelectListener {
        void onNavigationSelected(int position);
    }
}
