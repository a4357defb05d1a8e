// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter: the line below the content that tells the load-more state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {

    public static final String PULL = "上拉加载更多", RELEASE = "释放立即加载", LOADING = "正在加载...", NO_MORE = "没有更多数据了";

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (60 * getResources().getDisplayMetrics().density));
        setText(PULL);
    }
}
