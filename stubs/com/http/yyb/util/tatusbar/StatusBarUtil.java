// Stand-in for the in-house status bar helper (com.http.yyb.util.tatusbar.StatusBarUtil): colours and flags of the activity's status bar.
package com.http.yyb.util.tatusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** The same as setColor. */
    public static void setStatusBarColor(Activity activity, int color) {
        setColor(activity, color);
    }

    /** A transparent status bar with the content drawn under it. */
    public static void setTransparent(Activity activity) {
        setColor(activity, Color.TRANSPARENT);
        setImmersive(activity);
    }

    /** The content drawn under the status bar. */
    public static void setImmersive(Activity activity) {
        addFlags(activity, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Dark icons and text on the status bar. */
    public static void setLightMode(Activity activity) {
        addFlags(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static void addFlags(Activity activity, int flags) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
    }
}
