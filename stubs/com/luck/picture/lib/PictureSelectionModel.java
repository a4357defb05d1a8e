// Stand-in for PictureSelector 2.x's PictureSelectionModel: the gallery's options, which no gallery reads here, and forResult.
package com.luck.picture.lib;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

/**
 * Every option setter drops its argument and returns the same model, whereas the library writes
 * each one into its PictureSelectionConfig, so the listener that forResult stores is the only
 * state a pick can reach here.
 */
public class PictureSelectionModel {

    /**
     * Waits for the pick: the result comes through PictureSelectionConfig.listener, the
     * library's own result path, which a picker (here, a test) calls with the media picked.
     */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        PictureSelectionConfig.listener = listener;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isCompress(boolean isCompress) {
        return this;
    }

    public PictureSelectionModel isEnableCrop(boolean isEnableCrop) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean isPreviewImage) {
        return this;
    }

    public PictureSelectionModel isPreviewVideo(boolean isPreviewVideo) {
        return this;
    }

    public PictureSelectionModel isSingleDirectReturn(boolean isSingleDirectReturn) {
        return this;
    }

    public PictureSelectionModel isWeChatStyle(boolean isWeChatStyle) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean isZoomAnim) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        return this;
    }

    /** PictureConfig.SINGLE (1) or MULTIPLE (2). */
    public PictureSelectionModel selectionMode(int selectionMode) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int videoMaxSecond) {
        return this;
    }

    public PictureSelectionModel videoQuality(int videoQuality) {
        return this;
    }
}
