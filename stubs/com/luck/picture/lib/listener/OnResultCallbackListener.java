// Stand-in for PictureSelector 2.x's OnResultCallbackListener: hears the media picked, or that the pick was cancelled.
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();
}
