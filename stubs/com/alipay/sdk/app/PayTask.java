// Stand-in for the Alipay SDK's PayTask: a billing service; it answers unpaid (6001, cancelled) unless a test set it paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paid;
    private static volatile String lastOrder;

    public PayTask(Activity activity) {
    }

    /** Only tests call this; the app never does, so every payment stays unpaid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** The last order string handed to payV2: what the gateway got, whose notify a test sends. */
    public static String lastOrder() {
        return lastOrder;
    }

    /** Runs off the main thread, as the real one blocks until the user leaves the payment. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        lastOrder = orderInfo;
        Map<String, String> result = new HashMap<>();
        if (paid) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", orderInfo);
        } else {
            // The app's screens show result on any other status.
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "用户中途取消");
        }
        return result;
    }
}
