// Stand-in for the ad SDK (an ad service, not rebuilt): a type that NativeAdView holds.
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {
}
