package com.nordafen.ry.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens of base.BaseActivity that are created and not yet destroyed, in creation order.
 */
public class AppManager {

    private static AppManager instance;

    private final List<Activity> activityList = new ArrayList<>();

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }
}
