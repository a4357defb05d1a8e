// Stand-in for PictureSelector 2.x's PictureMimeType: the kinds of media a gallery offers.
package com.luck.picture.lib.config;

public class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
