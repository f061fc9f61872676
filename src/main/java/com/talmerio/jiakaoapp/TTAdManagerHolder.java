package com.talmerio.jiakaoapp;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Holds the ad SDK: MyApplication initialises it with the app id, and the activities take its
 * manager.
 */
public class TTAdManagerHolder {
    public static void init(Context context, String appId) {
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).build());
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
