// Stand-in for PictureSelector 2.x (com.luck.picture.lib): picking from the device's gallery is a device feature, so no gallery opens; see PictureSelectionModel.forResult.
package com.luck.picture.lib;

import android.app.Activity;

public class PictureSelector {

    public static PictureSelector create(Activity activity) {
        return new PictureSelector();
    }

    /** chooseMode is a PictureMimeType, e.g. ofImage(). */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel();
    }
}
