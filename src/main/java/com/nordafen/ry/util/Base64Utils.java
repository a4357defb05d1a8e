package com.nordafen.ry.util;

import android.util.Base64;

import com.blankj.utilcode.util.FileIOUtils;

public class Base64Utils {

    /**
     * The file's bytes in base64 (no line breaks), or "" when it cannot be read.
     */
    public static String readFileAsBase64(String path) {
        byte[] bytes = FileIOUtils.readFile2BytesByStream(path);
        return bytes == null ? "" : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
