/*
 * Static helpers that read resources, display metrics and layout inflation through the application
 * context from MyApplication. Callers need no Context of their own, except for getDrawableId,
 * which takes one explicitly.
 */
package com.nordafen.ry.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.nordafen.ry.MyApplication;

/**
 * 资源获取
 */
public class ResUtils {

    public static Context getContext(){
        return MyApplication.getAppContext();
    }


    public static Drawable getDrawable(int id){
        return getContext().getResources().getDrawable(id);
    }

    public static int getColor(int id){
        return  getContext().getResources().getColor(id);
    }

    public static int dp2px(int dp) {
        final float scale = ResUtils.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }

    public static int getDrawableId(Context context, String imageName) {
        // Looks up a drawable by name in the given context's package; Resources.getIdentifier
        // returns 0 when none exists.
        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }

    public static int getScreenWidth(){
        return  ResUtils.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(){
        return  ResUtils.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static View inflateView(int layout){
        return LayoutInflater.from(ResUtils.getContext()).inflate(layout,null);
    }
}
