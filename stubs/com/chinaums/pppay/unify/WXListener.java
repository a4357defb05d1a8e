// Stand-in for ChinaUMS UnifyPay's WeChat response listener: takes WeChat's pay response back into UnifyPay.
package com.chinaums.pppay.unify;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface WXListener {

    void onResponse(Context context, BaseResp resp);
}
