/*
 * Shows the held pictures in a grid, each loaded with Glide and carrying a delete mark, with an
 * add cell at the end while fewer than maxSize are held. The inner adapter reads the outer view's
 * data and maxSize directly, so each change to them is followed by notifyDataSetChanged. Taps
 * become PictureUploadCallback calls: the add cell reports how many more pictures fit, a picture
 * reports its position, and a delete mark reports before the picture is removed here.
 */
package com.nordafen.ry.widget.pictureupload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.crtamg.www.rongyu.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of chosen pictures, each with a delete mark, followed by an add cell while fewer than
 * maxSize are held.
 */
public class PictureUploadView<T extends PictureUploadItem> extends RecyclerView {
    /**
     * Held pictures in display order; getData returns this same list, and the callbacks receive it
     * too.
     */
    private final List<T> data = new ArrayList<>();
    private int maxSize = 4;
    private PictureUploadCallback<T> callback;

    public PictureUploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four columns until setMaxColumn changes the span count.
        setLayoutManager(new GridLayoutManager(context, 4));
        setNestedScrollingEnabled(false);
        setAdapter(new CellAdapter());
    }

    public void setMaxColumn(int column) {
        ((GridLayoutManager) getLayoutManager()).setSpanCount(column);
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        getAdapter().notifyDataSetChanged();
    }

    public void setPicUploadCallback(PictureUploadCallback<T> callback) {
        this.callback = callback;
    }

    /** Adds the pictures after those held, up to maxSize. */
    public void setAddData(List<T> list) {
        for (T item : list) {
            // Items beyond the room left are dropped: with maxSize 4 and 3 held, a list of 3 adds
            // only its first.
            if (data.size() < maxSize) {
                data.add(item);
            }
        }
        getAdapter().notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public int getDataSize() {
        return data.size();
    }

    private class CellAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            // Adds one cell for the add cell only while there is room: 2 of 4 held gives 3 cells,
            // 4 of 4 gives 4.
            return data.size() < maxSize ? data.size() + 1 : data.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture_upload, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The add cell sits just past the last picture, so it is bound only when getItemCount
            // counted it.
            boolean add = position == data.size();
            ImageView iv = holder.itemView.findViewById(R.id.iv);
            holder.itemView.findViewById(R.id.tv_add).setVisibility(add ? View.VISIBLE : View.GONE);
            View delete = holder.itemView.findViewById(R.id.tv_delete);
            delete.setVisibility(add ? View.GONE : View.VISIBLE);
            if (add) {
                // Clears any image a recycled picture cell may still show.
                iv.setImageDrawable(null);
                holder.itemView.setOnClickListener(v -> onAddClicked());
            } else {
                Glide.with(getContext()).load(data.get(position).getPreviewUrl()).centerCrop().into(iv);
                holder.itemView.setOnClickListener(v -> {
                    // Reads the position at tap time, since deletions shift rows; -1 or a position
                    // past the end is ignored.
                    int at = holder.getAdapterPosition();
                    if (callback != null && at >= 0 && at < data.size()) {
                        callback.onItemClick(at, data.get(at), data);
                    }
                });
                delete.setOnClickListener(v -> onDeleteClicked(holder.getAdapterPosition()));
            }
        }
    }

    private void onAddClicked() {
        if (callback != null) {
            // Both add shapes get the same free count: maxSize 4 with 1 held gives 3.
            callback.onAdd(maxSize - data.size(), data);
            callback.onAddClick(maxSize - data.size(), data);
        }
    }

    private void onDeleteClicked(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        // Listeners are told while the picture is still in data, so both calls see the list before
        // removal.
        if (callback != null) {
            callback.onDeleteClick(position, data);
            callback.onDataChanged(maxSize, data);
        }
        data.remove(position);
        getAdapter().notifyDataSetChanged();
    }
}
