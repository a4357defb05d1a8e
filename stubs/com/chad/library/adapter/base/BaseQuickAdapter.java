// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter: rows from one layout bound through convert, an empty view, item clicks and paging.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int LOADING_VIEW = 0x00000222;
    public static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    private final int layoutResId;
    private List<T> data;
    private View emptyView;
    private OnItemClickListener onItemClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private LoadMoreView loadMoreView;
    private RecyclerView recyclerView;
    private boolean loadMoreEnabled;
    private boolean loading;
    private boolean loadEnded;
    private boolean loadFailed;

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    /** Binds one row. */
    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    /** Replaces the rows; paging starts afresh. */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        loading = false;
        loadEnded = false;
        loadFailed = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        data.addAll(newData);
        // This stub redraws every row; the library notifies only the inserted range.
        notifyDataSetChanged();
    }

    /** Shown as the only row while there is no data. */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        setEmptyView(LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    /** The listener is asked for the next page when the footer row comes into view. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
        loadMoreEnabled = true;
        loading = false;
        loadEnded = false;
        loadFailed = false;
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        if (loadMoreEnabled != enable) {
            loadMoreEnabled = enable;
            notifyDataSetChanged();
        }
    }

    /** The page has loaded: the footer may ask for the next one. */
    public void loadMoreComplete() {
        loading = false;
        loadFailed = false;
        notifyFooter();
    }

    /** There are no more pages: the footer shows its end view and asks no more. */
    public void loadMoreEnd() {
        loading = false;
        loadEnded = true;
        loadFailed = false;
        notifyFooter();
    }

    /** The page failed to load: the footer shows its fail view, and a tap on it asks again. */
    public void loadMoreFail() {
        loading = false;
        loadFailed = true;
        notifyFooter();
    }

    /** Turns paging off once the rows are laid out, if they all fit in the list. */
    public void disableLoadMoreIfNotFullPage() {
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.post(() -> {
            boolean allShown = manager.findFirstCompletelyVisibleItemPosition() <= 0
                    && manager.findLastCompletelyVisibleItemPosition() >= getItemCount() - 1;
            if (allShown) {
                setEnableLoadMore(false);
            }
        });
    }

    private boolean showsEmptyView() {
        return emptyView != null && data.isEmpty();
    }

    private boolean showsFooter() {
        return loadMoreListener != null && loadMoreEnabled && !data.isEmpty();
    }

    private void notifyFooter() {
        if (showsFooter()) {
            notifyItemChanged(data.size());
        }
    }

    @Override
    public int getItemCount() {
        if (showsEmptyView()) {
            return 1;
        }
        return data.size() + (showsFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView()) {
            return EMPTY_VIEW;
        }
        return position == data.size() ? LOADING_VIEW : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == EMPTY_VIEW) {
            if (emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            FrameLayout frame = new FrameLayout(mContext);
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frame.addView(emptyView);
            return (K) new BaseViewHolder(frame);
        }
        if (viewType == LOADING_VIEW) {
            // With no LoadMoreView set, the footer here is an empty View that shows no state. The
            // library falls back to its SimpleLoadMoreView.
            View footer = loadMoreView == null ? new View(mContext)
                    : LayoutInflater.from(mContext).inflate(loadMoreView.getLayoutId(), parent, false);
            return (K) new BaseViewHolder(footer);
        }
        View view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        K holder = (K) new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == LOADING_VIEW) {
            if (loadMoreView != null) {
                loadMoreView.show(holder.itemView, loadEnded, loadFailed);
            }
            holder.itemView.setOnClickListener(!loadFailed ? null : v -> {
                loadFailed = false;
                notifyFooter();
            });
            if (!loading && !loadEnded && !loadFailed) {
                loading = true;
                recyclerView.post(loadMoreListener::onLoadMoreRequested);
            }
        } else if (type != EMPTY_VIEW) {
            convert(holder, data.get(position));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
