package com.nordafen.ry.util;

import java.io.File;

public class StoragePaths {

    /**
     * The app's own folder for the files it makes (signatures): external files, else internal.
     */
    public static String getDir() {
        File dir = ResUtils.getContext().getExternalFilesDir(null);
        if (dir == null) {
            dir = ResUtils.getContext().getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
