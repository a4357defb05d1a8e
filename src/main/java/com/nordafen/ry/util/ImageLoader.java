package com.nordafen.ry.util;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * The image engine the picture picker is given.
 */
public class ImageLoader implements ImageEngine {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }
}
