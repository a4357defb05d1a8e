// Stand-in for EasyPermission's EasyTopAlertStyle (githubZYQ): the colours of the alert shown at the top while asking.
package com.zyq.easypermission.bean;

import android.graphics.Color;

public class EasyTopAlertStyle {

    private final int backgroundColor;
    private final int textColor;

    public enum AlertStyle {
        /** A white bar with dark text. */
        STYLE_DEFAULT
    }

    public EasyTopAlertStyle(AlertStyle style) {
        backgroundColor = Color.WHITE;
        textColor = Color.parseColor("#333333");
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }
}
