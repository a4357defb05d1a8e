// Stand-in for PictureSelector 2.x's PictureSelectionConfig: holds the listener that the pick's result goes to.
package com.luck.picture.lib.config;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

public class PictureSelectionConfig {

    /** The listener of the last forResult; the picker hands it the media picked, or calls onCancel. */
    public static OnResultCallbackListener<LocalMedia> listener;
}
