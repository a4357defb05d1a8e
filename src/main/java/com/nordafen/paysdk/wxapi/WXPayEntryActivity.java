/*
 * Receives WeChat's payment callback through the open SDK. Each incoming intent, at creation or on
 * reuse, is passed to an IWXAPI built with the app id held by UnifyPayPlugin, and that API calls
 * onResp. For a pay response, the result is forwarded to the plugin's WeChat listener, and on
 * success the string wx_order_success is posted on both EventBus and BusUtils. The activity
 * finishes after any response.
 */
package com.nordafen.paysdk.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BusUtils;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //从UnifyPayPlugin获取appid
        api = WXAPIFactory.createWXAPI(this, UnifyPayPlugin.getInstance(this).getAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so handleIntent reads this callback
        // instead of the one that created the activity.
        setIntent(intent);
        api.handleIntent(getIntent(), this);
    }

    /**
     * Requests from WeChat are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("mytag","WXPayEntryActivity --- onResp" + baseResp.getType());
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String result = "微信原生支付onResp   " + "---   errStr：" + baseResp.errStr + " --- errCode：" + " " + baseResp.errCode + " --- transaction： " + baseResp.transaction + " --- openId：" + baseResp.openId;
            Log.e("mytag", "支付结果：" + result);
            // The plugin's listener receives every pay response, whether it succeeded or failed.
            UnifyPayPlugin.getInstance(this).getWXListener().onResponse(this, baseResp);
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post("wx_order_success");
                BusUtils.post("wx_order_success");
            }
        }
        // Runs for every response type, so this screen never stays visible.
        finish();
    }

}
