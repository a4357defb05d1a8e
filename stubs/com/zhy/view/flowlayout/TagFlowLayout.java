// Stand-in for hongyang's TagFlowLayout (com.zhy.view.flowlayout): a FlowLayout of the adapter's tags, one selected at a time, reporting tag clicks.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.onChanged = this::showTags;
        showTags();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /** Each tag sits in a checkable frame, whose checked and selected states its view shares. */
    private <T> void showTags() {
        @SuppressWarnings("unchecked")
        TagAdapter<T> tags = (TagAdapter<T>) adapter;
        removeAllViews();
        for (int i = 0; i < tags.getCount(); i++) {
            View tag = tags.getView(this, i, tags.getItem(i));
            TagView frame = new TagView(getContext());
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            MarginLayoutParams frameLp = lp instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) lp)
                    : new MarginLayoutParams(lp == null ? generateDefaultLayoutParams() : lp);
            tag.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            tag.setDuplicateParentStateEnabled(true);
            frame.addView(tag);
            frame.setChecked(tags.selected.contains(i));
            int position = i;
            frame.setOnClickListener(v -> onTagClicked(frame, position));
            addView(frame, frameLp);
        }
    }

    /**
     * A click always leaves only the clicked tag selected, even when it was selected already. The
     * library's TagFlowLayout instead follows its max_select attribute, which is unlimited by
     * default, and unchecks a selected tag that is clicked again.
     */
    private void onTagClicked(TagView frame, int position) {
        adapter.selected.clear();
        adapter.selected.add(position);
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).setChecked(i == position);
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(frame, position, this);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            return checked ? mergeDrawableStates(state, CHECKED_STATE) : state;
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            setSelected(checked);
            refreshDrawableState();
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }
}
