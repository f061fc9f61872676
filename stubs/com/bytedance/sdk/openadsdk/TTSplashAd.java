// Stand-in for the ad SDK (an ad service, not rebuilt): a splash ad whose view is a plain
// placeholder. A tap skips it, and its time is over after 3 seconds on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTSplashAd {
    private final TextView splashView;

    TTSplashAd(Context context) {
        splashView = new TextView(context);
        splashView.setText("AD  跳过");
        splashView.setTextSize(32);
        splashView.setTextColor(Color.WHITE);
        splashView.setBackgroundColor(0xFF1565C0);
        splashView.setGravity(Gravity.CENTER);
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        splashView.setOnClickListener(v -> listener.onAdSkip());
        new Handler(Looper.getMainLooper()).postDelayed(listener::onAdTimeOver, 3000);
    }

    public interface AdInteractionListener {
        void onAdSkip();

        void onAdTimeOver();
    }
}
