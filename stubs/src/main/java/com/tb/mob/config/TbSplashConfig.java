/*
 * Stand-in for the ad SDK's splash ad request (an ad service, not rebuilt here).
 */
package com.tb.mob.config;

import android.view.ViewGroup;

public class TbSplashConfig {

    public String codeId;
    public ViewGroup container;

    public static class Builder {
        private final TbSplashConfig config = new TbSplashConfig();

        public Builder codeId(String codeId) {
            config.codeId = codeId;
            return this;
        }

        public Builder container(ViewGroup container) {
            config.container = container;
            return this;
        }

        public TbSplashConfig build() {
            return config;
        }
    }
}
