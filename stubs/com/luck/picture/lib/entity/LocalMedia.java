// Stand-in for PictureSelector 2.x's LocalMedia: one picked picture, by its file paths.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String path;
    private String compressPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The compressed copy, which the picker makes when compression is asked for. */
    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
