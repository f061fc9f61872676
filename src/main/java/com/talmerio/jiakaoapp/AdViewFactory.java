package com.talmerio.jiakaoapp;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

/**
 * Makes a NativeAdView for each "flutter_to_native_test_adView" that the Flutter screens create,
 * with the creation parameters as its params map.
 */
public class AdViewFactory extends PlatformViewFactory {
    private final BinaryMessenger messenger;

    public AdViewFactory(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    @SuppressWarnings("unchecked")
    @Override
    public PlatformView create(Context context, int id, Object args) {
        return new NativeAdView(context, messenger, id, (Map<String, Object>) args);
    }
}
