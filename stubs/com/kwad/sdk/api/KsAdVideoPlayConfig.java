// Stand-in for the KsAdSDK ad SDK's video play settings: the stand-in's player is a plain view
// that plays nothing, so the settings are not kept.
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {
    public static class Builder {
        public Builder videoSoundEnable(boolean videoSoundEnable) {
            return this;
        }

        public Builder dataFlowAutoStart(boolean dataFlowAutoStart) {
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return new KsAdVideoPlayConfig();
        }
    }
}
