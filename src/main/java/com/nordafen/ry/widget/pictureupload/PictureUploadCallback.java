package com.nordafen.ry.widget.pictureupload;

import java.util.List;

/**
 * What a PictureUploadView reports. Its screens listen in two shapes: onAdd/onDataChanged or
 * onAddClick/onDeleteClick, so each is told and each implements only its own.
 */
public interface PictureUploadCallback<T extends PictureUploadItem> {

    /** The add cell was tapped: up to count more pictures may be chosen. */
    default void onAdd(int count, List<T> list) {
    }

    default void onAddClick(int count, List<T> list) {
    }

    /** The delete mark of the picture at position was tapped; the view still holds it. */
    default void onDeleteClick(int position, List<T> list) {
    }

    default void onDataChanged(int maxSize, List<T> list) {
    }

    void onItemClick(int position, T item, List<T> list);
}
