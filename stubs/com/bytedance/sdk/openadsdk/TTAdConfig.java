// Stand-in for the ad SDK (an ad service, not rebuilt): its settings, of which it keeps none.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
