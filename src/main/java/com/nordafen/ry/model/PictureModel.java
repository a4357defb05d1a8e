package com.nordafen.ry.model;

import com.luck.picture.lib.entity.LocalMedia;
import com.nordafen.ry.widget.pictureupload.PictureUploadItem;

public class PictureModel extends PictureUploadItem {

    private LocalMedia mLocalMedia;

    /**
     * localMedia must be non-null, because getPath() is called on it before the field is stored.
     */
    public PictureModel(LocalMedia localMedia) {
        super(localMedia.getPath());
        mLocalMedia = localMedia;
    }

    public LocalMedia getLocalMedia() {
        return mLocalMedia;
    }
}
