/*
 * Presents a full-width popup where the user draws a signature. The Activity behind it is dimmed
 * while the popup is open and restored on dismiss. Confirming asks for storage permissions. Once
 * they are granted, the drawn bitmap is scaled to 400 px wide, written to the directory from
 * StoragePaths, and its path and size are handed to the callback before the popup closes. The
 * clear icon wipes the pad, and the back control closes the popup without saving.
 */
package com.nordafen.ry.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.nordafen.ry.util.BitmapSaver;
import com.nordafen.ry.util.ResUtils;
import com.nordafen.ry.util.StoragePaths;

import java.io.File;

public class SignaturePopupWindow extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {
    private SignaturePad signaturePad;
    private Activity activity;
    private OnSignatureSavedListener callback;

    public SignaturePopupWindow(Activity activity, OnSignatureSavedListener callback) {
        this.activity = activity;
        this.callback = callback;

        initView();
    }

    /**
     * The popup is focusable and closes on outside taps. The pad's signed and cleared events
     * toggle whether the confirm text can be tapped.
     */
    private void initView() {
        View contentView = ResUtils.inflateView(R.layout.dialog_signature);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
        contentView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.choose_img_popshow));
        TextView okTv = contentView.findViewById(R.id.tv_ok);
        TextView backTv = contentView.findViewById(R.id.iv_left);
        ImageView clearIv = contentView.findViewById(R.id.iv_clear);
        signaturePad = contentView.findViewById(R.id.signaturePad);
        okTv.setOnClickListener(this);
        backTv.setOnClickListener(this);
        clearIv.setOnClickListener(this);
        // Stroke width varies between these bounds, in the pad library's width units.
        signaturePad.setMaxWidth(4);
        signaturePad.setMinWidth(2);

        // Confirm is enabled once something is drawn and disabled again when the pad is cleared,
        // which keeps an empty signature from reaching the save path.
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onClear() {
                okTv.setEnabled(false);
            }

            @Override
            public void onSigned() {
                okTv.setEnabled(true);
            }

            @Override
            public void onStartSigning() {

            }
        });

        setOnDismissListener(this);
        // The dimming is applied as soon as the popup is built, before it is shown. onDismiss
        // undoes it.
        setBackgroundAlpha(this.activity,0.6f);

    }


    /**
     * The context must be an Activity, or the cast throws. The alpha applies to the whole Activity
     * window, and FLAG_DIM_BEHIND is added each time and never cleared.
     */
    public static void setBackgroundAlpha(Context context, float bgAlpha) {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                dismiss();
                break;
            case R.id.tv_ok:
                // The save runs only inside onGranted, after both read and write storage
                // permissions are held. Denial just shows a toast and keeps the popup open.
                PermissionUtils utils = PermissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                utils.callback(new PermissionUtils.SimpleCallback() {

                    @Override
                    public void onGranted() {
                        Bitmap bitmap = signaturePad.getSignatureBitmap();

                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // The scale is uniform, so the height keeps the aspect ratio. For example,
                        // an 800×300 pad gives scale 0.5 and an output of 400×150, while a 200 px
                        // wide pad is enlarged by a factor of 2.
                        float scale = 400 * 1.0f / width;
                        Matrix matrix = new Matrix();
                        matrix.postScale(scale, scale);
                        Bitmap resizedBitmap = Bitmap.createBitmap(
                                bitmap, 0, 0, width, height, matrix, false);

                        File file = BitmapSaver.saveBitmap(StoragePaths.getDir(), resizedBitmap, activity);
                        // Anything other than a non-null saved file shows the failure toast and
                        // leaves the popup open so the user can retry.
                        if (file != null && resizedBitmap != null) {
                            callback.onSigned(file.toString(), resizedBitmap.getWidth(), resizedBitmap.getHeight());
                            // The bitmap is recycled right after the callback returns, so the
                            // callback must not keep or draw it later.
                            resizedBitmap.recycle();
                            SignaturePopupWindow.this.dismiss();
                        } else {
                            ToastUtils.showShort("签名失败");
                        }
                    }
                    @Override
                    public void onDenied() {
                        ToastUtils.showShort("请授予权限");
                    }
                });
                utils.request();


                break;
            case R.id.iv_clear:
                signaturePad.clear();
                break;

        }
    }

    public interface OnSignatureSavedListener {

        /**
         * Receives the saved file's path as a string together with the scaled bitmap's pixel width
         * and height.
         */
        void onSigned(String url, int width, int height);

    }

    @Override
    public void onDismiss() {
        setBackgroundAlpha(activity,1.0f);
    }

}
