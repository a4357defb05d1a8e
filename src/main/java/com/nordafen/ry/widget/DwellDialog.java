/*
 * Shows a dialog built from the dialog_dwell layout, which is inflated once in the constructor and
 * returned from onCreateView. Both its close icon and its confirm text report to the same single
 * confirm callback.
 */
package com.nordafen.ry.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.crtamg.www.rongyu.R;

public class DwellDialog extends com.flyco.dialog.widget.base.BaseDialog<DwellDialog> implements View.OnClickListener{
    private OnDwellConfirmListener listener;
    private Context context;
    private View contentView;

    public DwellDialog(Context context){
        super(context);
        this.context = context;
        // The layout is inflated eagerly with no parent, so the click wiring below can run before
        // the base dialog ever asks for its view.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_dwell, null);

        TextView confirmTv = contentView.findViewById(R.id.tv_ok);
        ImageView closeIv = contentView.findViewById(R.id.iv_close);

        confirmTv.setOnClickListener(this);
        closeIv.setOnClickListener(this);

    }

    @Override
    public View onCreateView() {

        // The dialog ignores taps outside its window and takes 80% of the screen width.
        setCanceledOnTouchOutside(false);
        widthScale(0.8f);

        com.flyco.animation.BaseAnimatorSet animation = new com.flyco.animation.BounceEnter.BounceEnter();
        animation.duration(300L);
        showAnim(animation);

        return contentView;
    }

    @Override
    public void setUiBeforShow() {


    }

    public void setListener(OnDwellConfirmListener listener){
        this.listener = listener;
    }

    public interface OnDwellConfirmListener{
        void onConfirm();
    }

    @Override
    public void onClick(View view) {
        // Close and confirm share one path. The dialog dismisses itself only when a listener has
        // been set, so with no listener a tap on either control leaves it open.
        switch(view.getId()){
            case R.id.iv_close:
            case R.id.tv_ok:
                if(listener != null){
                    listener.onConfirm();
                    dismiss();
                }
                break;
        }
    }
}
