// Stand-in for hongyang's TagAdapter (com.zhy.view.flowlayout): the tags of a TagFlowLayout and which are selected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> datas;
    final Set<Integer> selected = new HashSet<>();
    Runnable onChanged;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    /** The view of one tag. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** Selects these tags (and no others) and shows them again. */
    public void setSelectedList(int... positions) {
        selected.clear();
        for (int position : positions) {
            selected.add(position);
        }
        if (onChanged != null) {
            onChanged.run();
        }
    }

    int getCount() {
        return datas == null ? 0 : datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }
}
