/*
 * Wires a RepairEditActivity's layout to its fields and handlers. The constructor looks up each
 * required view by id in the source view and stores it in the activity's fields. It attaches a
 * text watcher to the description field and debounced click listeners to the back and OK views,
 * keeping those views so unbind can detach them. unbind may run only once; it nulls the activity's
 * view fields and removes every listener this binding added.
 */
package com.nordafen.ry.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

import com.nordafen.ry.widget.pictureupload.PictureUploadView;

public class RepairEditActivity_ViewBinding implements Unbinder {
    private RepairEditActivity target;

    /**
     * Kept only so unbind can remove the same watcher instance from the same view, since removal
     * is matched by instance.
     */
    private View descriptionView;
    private TextWatcher descriptionWatcher;
    private View backView;
    private View okView;

    public RepairEditActivity_ViewBinding(final RepairEditActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.storeName_tv, "field 'storeNameTv'", TextView.class);
        target.roomNameTv = Utils.findRequiredViewAsType(source, R.id.roomName_tv, "field 'roomNameTv'", TextView.class);
        // findRequiredViewAsType throws if the id is missing from the layout or the view is of
        // another class; the quoted text names the field in that error.
        target.idEditorDetailFontCount = Utils.findRequiredViewAsType(source, R.id.id_editor_detail_font_count, "field 'idEditorDetailFontCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.description_et, "field 'descriptionEt' and method 'editTextDetailChange'");
        target.descriptionEt = Utils.castView(view, R.id.description_et, "field 'descriptionEt'", AppCompatEditText.class);
        descriptionView = view;
        // Only afterTextChanged forwards to the activity, so editTextDetailChange gets the full
        // edited text once per change; the other two callbacks do nothing.
        descriptionWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.editTextDetailChange(s);
            }
        };
        ((TextView) view).addTextChangedListener(descriptionWatcher);
        target.edtTel = Utils.findRequiredViewAsType(source, R.id.edt_tel, "field 'edtTel'", EditText.class);
        target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", PictureUploadView.class);
        target.picCountTv = Utils.findRequiredViewAsType(source, R.id.pic_count_tv, "field 'picCountTv'", TextView.class);
        // The back and OK views have no field in the activity; both feed the same onViewClicked,
        // which has to tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener suppresses repeated clicks in quick succession, so a rapid
        // double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying the target into a local and then clearing the field makes a second unbind call
        // throw instead of running again.
        RepairEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.storeNameTv = null;
        target.roomNameTv = null;
        target.idEditorDetailFontCount = null;
        target.descriptionEt = null;
        target.edtTel = null;
        target.mPic = null;
        target.picCountTv = null;

        ((TextView) descriptionView).removeTextChangedListener(descriptionWatcher);
        descriptionWatcher = null;
        descriptionView = null;
        backView.setOnClickListener(null);
        backView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
