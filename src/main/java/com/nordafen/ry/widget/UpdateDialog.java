/*
 * Shows an app-update prompt with version and description texts, a confirm button, an optional
 * close icon and a progress bar. Confirming swaps the button for the progress row and calls the
 * OnUpdateListener. The caller then drives the bar through setProgress and can hide the close icon
 * with setCloseEnabled to make the update mandatory. The close icon only dismisses, and taps
 * outside follow the base dialog's defaults.
 */
package com.nordafen.ry.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.crtamg.www.rongyu.R;

public class UpdateDialog extends com.flyco.dialog.widget.base.BaseDialog<UpdateDialog> implements View.OnClickListener {
    private Context context;
    private View contentView;
    private final ProgressBar progressBar;
    private final TextView okButton;
    private final LinearLayout progressLayout;
    private OnUpdateListener listener;
    private final ImageView closeIcon;
    private final TextView descText;
    private final TextView versionText;
    public UpdateDialog(Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        progressLayout = contentView.findViewById(R.id.ll_pb);
        progressBar = contentView.findViewById(R.id.progressbar);
        closeIcon = contentView.findViewById(R.id.iv_close);
        versionText = contentView.findViewById(R.id.version_tv);
        okButton = contentView.findViewById(R.id.tv_ok);
        descText = contentView.findViewById(R.id.tv_desc);
        // The close icon bypasses onClick through a method reference. That is why onClick handles
        // only the confirm button.
        closeIcon.setOnClickListener(this::onCloseClick);
        okButton.setOnClickListener(this);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        com.flyco.animation.BaseAnimatorSet animation = new com.flyco.animation.BounceEnter.BounceEnter();
        animation.duration(300L);
        showAnim(animation);
        // Uses a fully transparent rounded background, so the inflated layout's own drawables
        // decide how the dialog looks.
        contentView.setBackgroundDrawable(com.flyco.dialog.utils.CornerUtils.cornerDrawable(Color.parseColor("#00000000"), dp2px(5)));
        return contentView;
    }

    @Override
    public void setUiBeforShow() {
    }

    public void setDescText(String desc){
        descText.setText(desc);
    }

    /**
     * After the first tap the button is gone, so onUpdate fires at most once per confirm
     * visibility. The listener must be set beforehand, as it is called without a null check.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_ok:
                progressLayout.setVisibility(View.VISIBLE);
                okButton.setVisibility(View.GONE);
                listener.onUpdate();
                break;
        }

    }

    public void setListener(OnUpdateListener listener){
        this.listener = listener;
    }

    /**
     * Disabling both hides the icon and stops it from taking taps, and passing true restores both.
     */
    public void setCloseEnabled(boolean enabled){
        this.closeIcon.setEnabled(enabled);
        this.closeIcon.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * The Integer is unboxed, so null throws. Values are interpreted against the progress bar's
     * max.
     */
    public void setProgress(Integer progress){
        this.progressBar.setProgress(progress);
    }

    public void setVersionText(String version){
        this.versionText.setText(version);
    }

    public interface OnUpdateListener{
        void onUpdate();
    }

}
