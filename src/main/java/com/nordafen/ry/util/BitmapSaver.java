package com.nordafen.ry.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {

    /**
     * Saves the bitmap as a PNG in dir (the app's files folder when dir is null) and returns the
     * file, or null when it cannot be written.
     */
    public static File saveBitmap(String dir, Bitmap bitmap, Context context) {
        File folder = dir != null ? new File(dir) : context.getFilesDir();
        folder.mkdirs();
        File file = new File(folder, "sign_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
