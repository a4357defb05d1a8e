// Stand-in for ChinaUMS UnifyPay's UnifyPayPlugin: a billing service; it answers unpaid (1000) unless a test set it paid.
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.json.JSONException;
import org.json.JSONObject;

public class UnifyPayPlugin {

    private static final String CODE_SUCCESS = "0000";
    private static final String CODE_CANCEL = "1000";

    private static UnifyPayPlugin instance;
    private static volatile boolean paid;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UnifyPayListener listener;
    private String appId;

    private final WXListener wxListener = new WXListener() {
        @Override
        public void onResponse(Context context, BaseResp resp) {
            answer(resp.errCode == BaseResp.ErrCode.ERR_OK);
        }
    };

    private UnifyPayPlugin() {
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    /** Only tests call this; the app never does, so every payment stays unpaid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    /**
     * No payment app is opened: the result goes straight to the listener on the main thread. A
     * WeChat order's appid is kept for the WeChat response screen.
     */
    public void sendPayRequest(UnifyPayRequest request) {
        if ("01".equals(request.payChannel)) {
            try {
                appId = new JSONObject(request.payData).optString("appid", appId);
            } catch (JSONException e) {
                // Not JSON: no appid to keep.
            }
        }
        answer(true);
    }

    /** The WeChat app id of the last order sent. */
    public String getAppId() {
        return appId;
    }

    public WXListener getWXListener() {
        return wxListener;
    }

    private void answer(boolean completed) {
        final boolean success = completed && paid;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onResult(success ? CODE_SUCCESS : CODE_CANCEL, success ? "支付成功" : "用户取消支付");
            }
        });
    }
}
