/*
 * Supplies one Android TextView as the content of a Flutter platform view. The constructor sets a
 * default label and replaces it with the "content" creation parameter when that key is present.
 * getView returns the same TextView on every call. The messenger and id arguments are accepted but
 * not read.
 */
package com.talmerio.jiakaoapp;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformView;

import java.util.Map;

public class NativeAdView implements PlatformView {
    private final TextView mTestTextView;
    private Context mContext;
    private TTAdNative mTTAdNative;
    private Button mButtonLoadAd;
    private Button mButtonLoadAdVideo;
    private EditText mEtWidth;
    private EditText mEtHeight;
    private FrameLayout mExpressContainer;
    private TTNativeExpressAd mTTAd;
    private TTAdDislike mTTAdDislike;
    NativeAdView
            (
                    Context context,
                    BinaryMessenger messenger,
                    int id,
                    @Nullable Map<String, Object> params
            ) {

        mTestTextView = new TextView(context);
        mTestTextView.setText("Android的原生TextView");
        if(params!=null && params.containsKey("content")){
            // The value is cast to String, so a non-String "content" throws ClassCastException.
            mTestTextView.setText((String) params.get("content"));
        }
    }
    @Nullable
    @Override
    public View getView() {
        return mTestTextView;
    }
    @Override
    public void dispose() {

    }
}
