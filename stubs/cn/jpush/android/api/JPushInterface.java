// Stand-in for JPush's JPushInterface: no push service is reached; the registration id is a stable per-install id.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** Made once per install and kept in the app's preferences. */
    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }
}
