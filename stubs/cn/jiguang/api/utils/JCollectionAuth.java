// Stand-in for JCore's JCollectionAuth: the privacy switch of the push SDK (the stand-in collects nothing).
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static void setAuth(Context context, boolean auth) {
    }
}
