// Stand-in for the Baidu Map SDK's SDKInitializer: starts only after the privacy consent is recorded.
package com.baidu.mapapi;

import android.content.Context;

import com.baidu.mapapi.common.BaiduMapSDKException;

public class SDKInitializer {

    private static boolean agreePrivacy;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    /** Refuses to start before the user has agreed to the privacy policy. */
    public static void initialize(Context context) throws BaiduMapSDKException {
        if (!agreePrivacy) {
            throw new BaiduMapSDKException("not agree privacyMode, please invoke SDKInitializer.setAgreePrivacy(Context, boolean) first");
        }
    }

    /** The stand-in's places are in BD09LL, the only type the app sets. */
    public static void setCoordType(CoordType type) {
    }
}
