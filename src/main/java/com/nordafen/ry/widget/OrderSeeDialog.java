/*
 * Shows a non-cancelable-on-outside-touch dialog that displays a caller-supplied image and hint
 * text over the dialog_order_see layout. The close icon always dismisses it. The confirm text
 * dismisses it only after notifying a registered listener.
 */
package com.nordafen.ry.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.crtamg.www.rongyu.R;

public class OrderSeeDialog extends com.flyco.dialog.widget.base.BaseDialog<OrderSeeDialog> implements View.OnClickListener{
    private Context context;
    private OnOrderConfirmListener listener;
    private View contentView;

    /**
     * imgResourceId must be a drawable resource id and hint is the description text. Both are
     * applied immediately, so each instance is built for one message.
     */
    public OrderSeeDialog(Context context, int imgResourceId, String hint){
        super(context);
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(R.layout.dialog_order_see, null);

        TextView confirmTv = contentView.findViewById(R.id.tv_ok);
        TextView desc = contentView.findViewById(R.id.tv);
        ImageView img = contentView.findViewById(R.id.iv);
        img.setImageResource(imgResourceId);
        desc.setText(hint);
        ImageView closeIv = contentView.findViewById(R.id.iv_close);

        confirmTv.setOnClickListener(this);
        closeIv.setOnClickListener(this);

    }

    @Override
    public View onCreateView() {

        setCanceledOnTouchOutside(false);
        // Sizes the dialog to 80% of the screen width and plays a 300 ms bounce on show.
        widthScale(0.8f);

        com.flyco.animation.BaseAnimatorSet animation = new com.flyco.animation.BounceEnter.BounceEnter();
        animation.duration(300L);
        showAnim(animation);

        return contentView;
    }

    @Override
    public void setUiBeforShow() {


    }

    public void setListener(OnOrderConfirmListener listener){
        this.listener = listener;
    }

    public interface OnOrderConfirmListener{
        void onConfirm();
    }

    /**
     * Close and confirm behave differently. Close always dismisses, but confirm with no listener
     * set does nothing and the dialog stays open.
     */
    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_ok:
                if(listener != null){
                    listener.onConfirm();
                    dismiss();
                }
                break;
        }
    }
}
