/*
 * Connects AddSuggestActivity's annotated fields and handlers to its inflated layout, and detaches
 * them again later. The constructor looks up each required view in source and stores it in the
 * activity field. It routes clicks on date_rl, back_iv and tv_ok to onViewClicked, and text edits
 * on description_et to editTextDetailChange. It keeps its own references to those views and to the
 * text watcher, so unbind can remove exactly the listeners it added and then null the activity's
 * bound fields.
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

public class AddSuggestActivity_ViewBinding implements Unbinder {
  private AddSuggestActivity target;

  private View dateRlView;
  private TextWatcher textWatcher;
  private View descriptionView;
  private View backIvView;
  private View tvOkView;

  public AddSuggestActivity_ViewBinding(final AddSuggestActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so the layout must contain every bound id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    View view;
    // date_rl is both a field and a click target, so it is looked up once, cast for the field, and
    // kept in dateRlView for unbind.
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
    descriptionView = view;
    // Only afterTextChanged forwards anything: it passes the Editable to editTextDetailChange
    // after each edit. The other two callbacks are empty.
    textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.editTextDetailChange(editable);
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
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
    AddSuggestActivity target = this.target;
    // target is cleared first, so a second unbind call fails with this exception instead of
    // repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.dateRl = null;
    target.idEditorDetailFontCount = null;
    target.descriptionEt = null;

    // Each listener is cleared on the stored view reference before that reference is dropped. This
    // includes the text watcher, which is removed using the same instance that was added.
    dateRlView.setOnClickListener(null);
    dateRlView = null;
    ((TextView) descriptionView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    descriptionView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
