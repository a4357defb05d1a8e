package com.nordafen.ry.util;

import com.blankj.utilcode.util.BusUtils;

import java.lang.reflect.Method;

/**
 * Registers the app's BusUtils subscribers, as BusUtils' build plugin would: each tag with the
 * class and method that receive it. Runs once, before anything registers with BusUtils.
 */
public class BusRegistry {

    private static final String[][] SUBSCRIBERS = {
            {"main_house", "com.nordafen.ry.activity.MainActivity", "onEvent"},
            {"home_weather", "com.nordafen.ry.fragment.HomeFragment", "onEvent"},
            {"home_weather", "com.nordafen.ry.fragment.FindFragment", "onEvent"},
            {"notify_login_refreshmsg", "com.nordafen.ry.fragment.MeFragment", "onBusRefresh"},
            {"notify_login_refreshmsg", "com.nordafen.ry.fragment.MineFrag", "onEvent"},
            {"refresh_complain", "com.nordafen.ry.activity.ComplainActivity", "onEvent"},
            {"up_evaluate", "com.nordafen.ry.fragment.EvaluateFragment", "onEvent"},
            {"refresh_repair", "com.nordafen.ry.fragment.RepairFragment", "onEvent"},
            {"finish_rent", "com.nordafen.ry.activity.RentConfirmActivity", "onEvent"},
            {"finish_rent", "com.nordafen.ry.activity.RentSignActivity", "onEvent"},
            {"renew_right_refresh", "com.nordafen.ry.activity.RenewActivity", "onEvent"},
            {"wx_order_success", "com.nordafen.ry.activity.SignPayActivity", "onEvent"},
            {"wx_order_success", "com.nordafen.ry.activity.OrderDetailActivity", "onEvent"},
    };

    private static boolean registered;

    public static synchronized void register() {
        // BusUtils is one per process; a second Application (as in tests) must not add the subscribers twice.
        if (registered) {
            return;
        }
        registered = true;
        try {
            Method getInstance = BusUtils.class.getDeclaredMethod("getInstance");
            getInstance.setAccessible(true);
            Object bus = getInstance.invoke(null);
            Method registerBus = BusUtils.class.getDeclaredMethod("registerBus", String.class, String.class,
                    String.class, String.class, String.class, boolean.class, String.class, int.class);
            registerBus.setAccessible(true);
            for (String[] subscriber : SUBSCRIBERS) {
                // No parameter (empty type and name), not sticky, delivered on the posting thread.
                registerBus.invoke(bus, subscriber[0], subscriber[1], subscriber[2], "", "", false, "POSTING", 0);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("BusUtils cannot register the subscribers", e);
        }
    }
}
