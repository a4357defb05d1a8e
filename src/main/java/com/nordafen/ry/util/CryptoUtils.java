package com.nordafen.ry.util;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.nordafen.ry.model.User;

/**
 * The signed-in user, kept in SPUtils as JSON so that it outlives the process. Saving null signs
 * the user out.
 */
public class CryptoUtils {

    private static final String KEY_USER = "current_user";

    public static User getCurrentUser() {
        String json = SPUtils.getInstance().getString(KEY_USER);
        return StringUtils.isEmpty(json) ? null : GsonUtils.fromJson(json, User.class);
    }

    public static void saveCurrentUser(User user) {
        if (user == null) {
            SPUtils.getInstance().remove(KEY_USER);
        } else {
            SPUtils.getInstance().put(KEY_USER, GsonUtils.toJson(user));
        }
    }
}
