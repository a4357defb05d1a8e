// Stand-in for SmartRefreshLayout 1.x: pulling its content down at the top (or autoRefresh) refreshes; pulling it up at the end, or scrolling to the end, loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds one state (idle, refreshing or loading) and a spinner offset that onLayout applies to the
 * header, content and footer, so changing the offset slides all three. Unlike the library, the
 * offset jumps straight to each new value with no animation. The header is a plain TextView rather
 * than one of the library's header views.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** autoRefresh starts the refresh this long after it is called. */
    public static final long AUTO_REFRESH_DELAY = 400;
    private static final int NONE = 0, REFRESHING = 1, LOADING = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final TextView header;
    private ClassicsFooter footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnRefreshLoadMoreListener loadMoreListener;
    private int state = NONE;
    private boolean noMoreData;
    /** How far the content is pulled: down above 0, up below. */
    private int spinner;
    private float downY;
    private boolean dragging;
    private boolean pullingDown;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setMinHeight((int) (60 * getResources().getDisplayMetrics().density));
        header.setText("下拉刷新");
        addView(header);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsFooter) {
                footer = (ClassicsFooter) child;
            } else if (child != header && content == null) {
                content = child;
                content.setOnScrollChangeListener((v, x, y, oldX, oldY) -> loadMoreAtEnd());
            }
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        if (footer == null) {
            footer = new ClassicsFooter(getContext());
            addView(footer);
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (state != NONE) {
            return false;
        }
        handler.postDelayed(() -> {
            if (state == NONE) {
                startRefresh();
            }
        }, AUTO_REFRESH_DELAY);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            state = NONE;
            // The library waits briefly and then animates the content back; this stub snaps it to
            // 0 at once.
            moveSpinner(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        // success is ignored in this stub, while the library's ClassicsFooter shows a failure text
        // when it is false.
        if (state == LOADING) {
            state = NONE;
            moveSpinner(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        finishLoadMore(true);
        if (footer != null) {
            footer.setText(ClassicsFooter.NO_MORE);
        }
        return this;
    }

    private void startRefresh() {
        state = REFRESHING;
        noMoreData = false;
        header.setText("正在刷新...");
        if (footer != null) {
            footer.setText(ClassicsFooter.PULL);
        }
        moveSpinner(header.getMeasuredHeight());
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = LOADING;
        footer.setText(ClassicsFooter.LOADING);
        moveSpinner(-footer.getMeasuredHeight());
        loadMoreListener.onLoadMore(this);
    }

    /** Scrolling the content to its end loads more, as pulling it up does. */
    private void loadMoreAtEnd() {
        if (state == NONE && !dragging && loadMoreListener != null && !noMoreData && content != null
                && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    private void moveSpinner(int spinner) {
        this.spinner = spinner;
        if (state == NONE) {
            header.setText(spinner > 0 && spinner >= header.getMeasuredHeight() ? "释放立即刷新" : "下拉刷新");
            if (footer != null) {
                footer.setText(noMoreData ? ClassicsFooter.NO_MORE
                        : spinner < 0 && -spinner >= footer.getMeasuredHeight() ? ClassicsFooter.RELEASE : ClassicsFooter.PULL);
            }
        }
        requestLayout();
    }

    private boolean startsDrag(float dy) {
        pullingDown = dy > 0;
        return state == NONE && content != null
                && (dy > touchSlop && refreshListener != null && !content.canScrollVertically(-1)
                || dy < -touchSlop && loadMoreListener != null && !content.canScrollVertically(1));
    }

    /**
     * Only touches that this layout intercepts or gets itself can drag here. The stub does not
     * take part in nested scrolling, which the library also uses to follow scrolling children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = startsDrag(ev.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = startsDrag(ev.getY() - downY);
                }
                if (dragging) {
                    // The pull is half the finger's travel with no damping curve. The library's
                    // pull slows as it grows.
                    int pulled = (int) ((ev.getY() - downY) / 2);
                    moveSpinner(pullingDown ? Math.max(0, pulled) : Math.min(0, pulled));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (spinner > 0 && spinner >= header.getMeasuredHeight()) {
                        startRefresh();
                    } else if (spinner < 0 && -spinner >= footer.getMeasuredHeight() && !noMoreData) {
                        startLoadMore();
                    } else {
                        moveSpinner(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int fullWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int anyHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        header.measure(fullWidth, anyHeight);
        if (footer != null) {
            footer.measure(fullWidth, anyHeight);
        }
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        header.layout(0, spinner - header.getMeasuredHeight(), width, spinner);
        if (content != null) {
            content.layout(0, spinner, content.getMeasuredWidth(), spinner + content.getMeasuredHeight());
        }
        if (footer != null) {
            footer.layout(0, height + spinner, width, height + spinner + footer.getMeasuredHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
