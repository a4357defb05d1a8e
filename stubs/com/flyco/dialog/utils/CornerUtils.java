// Stand-in for FlycoDialog's CornerUtils: a plain background with rounded corners.
package com.flyco.dialog.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class CornerUtils {

    public static Drawable cornerDrawable(int bgColor, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(bgColor);
        return drawable;
    }
}
