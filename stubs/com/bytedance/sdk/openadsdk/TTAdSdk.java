// Stand-in for the ad SDK (an ad service, not rebuilt): its entry point.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdManager adManager;

    public static void init(Context context, TTAdConfig config) {
        adManager = new TTAdManager();
    }

    public static boolean isInitSuccess() {
        return adManager != null;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
