/*
 * Shows a rounded, bounce-in dialog that displays a phone number set through setTelText. It offers
 * close, cancel and call controls, and every one of them dismisses the dialog. Only the call
 * control notifies the OnCallListener, before dismissing.
 */
package com.nordafen.ry.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.crtamg.www.rongyu.R;

public class TelephoneDialog extends com.flyco.dialog.widget.base.BaseDialog<TelephoneDialog> implements View.OnClickListener{
    private Context context;
    private View contentView;
    private TelephoneDialog.OnCallListener listener;
    /**
     * Kept as a field so setTelText can update the number after construction, even once the dialog
     * is showing.
     */
    private final TextView telText;


    public TelephoneDialog(Context context){
        super(context);
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(R.layout.dialog_telephone,null);
        ImageView close = contentView.findViewById(R.id.iv_close);
        telText = contentView.findViewById(R.id.tv_tel);
        TextView cancel = contentView.findViewById(R.id.tv_cancel);
        TextView call = contentView.findViewById(R.id.tv_ok);
        close.setOnClickListener(this);
        cancel.setOnClickListener(this);
        call.setOnClickListener(this);
    }

    @Override
    public View onCreateView() {

        widthScale(0.85f);

        com.flyco.animation.BaseAnimatorSet animation = new com.flyco.animation.BounceEnter.BounceEnter();
        animation.duration(300L);
        showAnim(animation);
        contentView.setBackgroundDrawable(com.flyco.dialog.utils.CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        return contentView;
    }

    @Override
    public void setUiBeforShow() {

    }
    public void setListener(TelephoneDialog.OnCallListener listener){
        this.listener = listener;
    }

    public void setTelText(String telNum){
        telText.setText(telNum);
    }

    /**
     * Any registered control lands here, so close and cancel need no case of their own: they only
     * dismiss. The listener is called without a null check, so setListener must come before the
     * call button can be tapped.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.tv_ok)
            listener.onCall();
        dismiss();

    }

    public interface OnCallListener{
        void onCall();
    }

}
