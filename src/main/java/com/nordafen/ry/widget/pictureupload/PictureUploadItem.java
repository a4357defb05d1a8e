package com.nordafen.ry.widget.pictureupload;

/**
 * One picture of a PictureUploadView: the path or url that the grid and the viewer show.
 */
public class PictureUploadItem {

    private final String previewUrl;

    public PictureUploadItem(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }
}
