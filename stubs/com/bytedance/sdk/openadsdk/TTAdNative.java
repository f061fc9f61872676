// Stand-in for the ad SDK (an ad service, not rebuilt): a splash ad loads on the main looper, and
// fails when no code id is given.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adSlot.getCodeId().isEmpty()) {
                listener.onError(40004, "code id is empty");
            } else {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);
    }
}
