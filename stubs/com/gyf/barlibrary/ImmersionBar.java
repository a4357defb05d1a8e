// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary): colours the navigation bar and sets the status bar's font; the bars stay opaque.
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

public class ImmersionBar {

    private final Activity activity;
    private int navigationBarColorRes;
    private boolean darkFont;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** The status bar stays opaque, so the title bar needs no room under it. */
    public ImmersionBar titleBar(View view) {
        return this;
    }

    /** A colour resource. */
    public ImmersionBar navigationBarColor(int navigationBarColor) {
        navigationBarColorRes = navigationBarColor;
        return this;
    }

    /** Dark icons and text on the status bar; the alpha is for devices that cannot show them. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        darkFont = isDarkFont;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        if (navigationBarColorRes != 0) {
            window.setNavigationBarColor(ContextCompat.getColor(activity, navigationBarColorRes));
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Nothing is held for the activity, so nothing is let go. */
    public void destroy() {
    }
}
