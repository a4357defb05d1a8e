/*
 * Shows a rounded, white, bounce-in dialog from the my_dialog layout in one of two button modes
 * chosen at construction. A type of 2 shows the ok/cancel row, and any other type shows the single
 * button. Views are looked up once in the constructor, and setUiBeforShow attaches the handlers.
 * Each handler passes the tapped view's resource id to the one OnButtonClickListener. None of the
 * handlers dismisses the dialog, so the listener has to.
 */
package com.nordafen.ry.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.crtamg.www.rongyu.R;

import com.flyco.dialog.widget.base.BaseDialog;

public class MyDialog extends BaseDialog<MyDialog> implements View.OnClickListener {
    private OnButtonClickListener listener;
    private Context context;
    /**
     * Selects the button mode. It is read only in the constructor, so changing it later has no
     * effect on what is shown.
     */
    private int type;
    private View contentView;
    private TextView button,okButton,cancelButton;
    public MyDialog(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
        contentView = LayoutInflater.from(context).inflate(R.layout.my_dialog, null);
        button = contentView.findViewById(R.id.my_dialog_button);
        LinearLayout twoButtons = contentView.findViewById(R.id.my_dialog_two);
        okButton = contentView.findViewById(R.id.my_dialog_ok);
        cancelButton = contentView.findViewById(R.id.my_dialog_cancel);
        // For example, new MyDialog(ctx, 2) hides the single button and shows the two-button row,
        // while type 0 or 1 does the opposite. Both sets of views stay inflated either way.
        if(this.type == 2){
            button.setVisibility(View.GONE);
            twoButtons.setVisibility(View.VISIBLE);
        }else{
            button.setVisibility(View.VISIBLE);
            twoButtons.setVisibility(View.GONE);
        }

    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        com.flyco.animation.BaseAnimatorSet animation = new com.flyco.animation.BounceEnter.BounceEnter();
        animation.duration(300L);
        showAnim(animation);
        // Gives the content a white background with 5dp rounded corners, converted to pixels by
        // the base dialog.
        contentView.setBackgroundDrawable(com.flyco.dialog.utils.CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        return contentView;
    }

    /**
     * Handlers are attached here rather than in the constructor. Each one reads the listener field
     * at tap time, so a listener set after show still receives clicks.
     */
    @Override
    public void setUiBeforShow() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onButtonClick(R.id.my_dialog_ok);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onButtonClick(R.id.my_dialog_cancel);
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onButtonClick(R.id.my_dialog_button);
                }
            }
        });
    }

    /**
     * Changes only the two-button row. In single-button mode these texts are set but stay hidden.
     */
    public void setButtonTexts(String ok,String cancel){
        okButton.setText(ok);
        cancelButton.setText(cancel);
    }

    /**
     * The content view is looked up again on every call instead of being kept in a field.
     */
    public void setContentText(String content){
        ((TextView)contentView.findViewById(R.id.my_dialog_content)).setText(content);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.my_dialog_button:
                if(listener != null){
                    listener.onButtonClick(v.getId());
                }
                break;
            case R.id.my_dialog_cancel:
                if(listener != null){
                    listener.onButtonClick(v.getId());
                }
                break;
            case R.id.my_dialog_ok:
                if(listener != null){
                    listener.onButtonClick(v.getId());
                }
                break;
        }
    }

    public void setListener(OnButtonClickListener listener){
        this.listener = listener;
    }

    /**
     * Receives one of my_dialog_ok, my_dialog_cancel or my_dialog_button, so callers can branch on
     * R.id values.
     */
    public interface OnButtonClickListener{
        void onButtonClick(int id);
    }

}
