/*
 * Wires AddComplainActivity's views and listeners. Each bound field is looked up in the source
 * view and fails if missing. Clicks on date_rl, back_iv and tv_ok go to onViewClicked through
 * debouncing listeners, and a TextWatcher forwards afterTextChanged from description_et to
 * editTextDetailChange. The attached views and the watcher are kept in fields so unbind can detach
 * exactly what was added. unbind also nulls the activity's fields and can succeed only once.
 */
package com.nordafen.ry.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

import com.nordafen.ry.widget.pictureupload.PictureUploadView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddComplainActivity_ViewBinding implements Unbinder {
    private AddComplainActivity target;

    /**
     * These stored views let unbind remove listeners without looking the views up again.
     */
    private View dateRlView;
    private View descriptionEtView;
    /**
     * Kept so that removeTextChangedListener receives the same instance that was added.
     */
    private TextWatcher descriptionEtTextWatcher;
    private View backIvView;
    private View tvOkView;

    public AddComplainActivity_ViewBinding(final AddComplainActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // date_rl is both the dateRl field and a click source, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.date_rl, "field 'dateRl' and method 'onViewClicked'");
        target.dateRl = Utils.castView(view, R.id.date_rl, "field 'dateRl'", RelativeLayout.class);
        dateRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.idEditorDetailFontCount = Utils.findRequiredViewAsType(source, R.id.id_editor_detail_font_count, "field 'idEditorDetailFontCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.description_et, "field 'descriptionEt' and method 'editTextDetailChange'");
        target.descriptionEt = Utils.castView(view, R.id.description_et, "field 'descriptionEt'", AppCompatEditText.class);
        descriptionEtView = view;
        // Only afterTextChanged forwards; the other two callbacks stay empty because the
        // annotation asks for AFTER_TEXT_CHANGED.
        descriptionEtTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.editTextDetailChange(editable);
            }
        };
        ((TextView) view).addTextChangedListener(descriptionEtTextWatcher);
        // PictureUploadView is bound by its raw class, so the field's type argument is not checked
        // here.
        target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", PictureUploadView.class);
        target.picCountTv = Utils.findRequiredViewAsType(source, R.id.pic_count_tv, "field 'picCountTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddComplainActivity target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.flowLayout = null;
        target.tvName = null;
        target.dateRl = null;
        target.idEditorDetailFontCount = null;
        target.descriptionEt = null;
        target.mPic = null;
        target.picCountTv = null;

        // Each listener is removed before its view reference is dropped, so these views keep no
        // callback into the activity.
        dateRlView.setOnClickListener(null);
        dateRlView = null;
        ((TextView) descriptionEtView).removeTextChangedListener(descriptionEtTextWatcher);
        descriptionEtTextWatcher = null;
        descriptionEtView = null;
        backIvView.setOnClickListener(null);
        backIvView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }
}
