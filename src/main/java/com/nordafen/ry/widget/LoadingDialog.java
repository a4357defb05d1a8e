/*
 * Progress dialog that swaps in a custom layout and shows the message passed to its constructor;
 * the text is only applied in onCreate, so the message must be set at construction, before the
 * dialog is first shown.
 */
package com.nordafen.ry.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import cn.com.crtamg.www.rongyu.R;

public class LoadingDialog extends ProgressDialog {
    private TextView messageView;//提示语
    private String message;

    public LoadingDialog(Context context, String message) {
        super(context, R.style.dialog);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        // The view exists only after setContentView inflates the layout on the line above.
        messageView = findViewById(R.id.loadingTv);
        messageView.setText(message);
        setCancelable(true);//是否允许取消
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
