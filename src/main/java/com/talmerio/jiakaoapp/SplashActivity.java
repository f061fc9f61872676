package com.talmerio.jiakaoapp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Shows the splash ad for the code id of the stored "adid" (the part after '-'), and closes when
 * the ad is skipped, its time is over, or it fails to load.
 */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] adIds = getSharedPreferences("data", Context.MODE_PRIVATE).getString("adid", "").split("-");
        String adCodeId = adIds.length == 2 ? adIds[1] : "";
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adCodeId).build();
        TTAdManagerHolder.get().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                finish();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                setContentView(ad.getSplashView());
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdSkip() {
                        finish();
                    }

                    @Override
                    public void onAdTimeOver() {
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations, as MainActivity closes.
        overridePendingTransition(0, 0);
    }
}
