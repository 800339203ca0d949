/*
 * The builder writes each setting into one TurboConfig, which uses them only to print them in
 * toString.
 */
package com.kwai.monitor.log;

import android.content.Context;

/**
 * Stand-in for Kwai Turbo's settings and their builder.
 */
public class TurboConfig {
    private String appId, appName;
    private boolean enableDebug;

    @Override
    public String toString() {
        return "appId=" + appId + " appName=" + appName + " debug=" + enableDebug;
    }

    public static class TurboConfigBuilder {
        private final TurboConfig config = new TurboConfig();

        public static TurboConfigBuilder create(Context context) {
            return new TurboConfigBuilder();
        }

        public TurboConfigBuilder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public TurboConfigBuilder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public TurboConfigBuilder setEnableDebug(boolean enableDebug) {
            config.enableDebug = enableDebug;
            return this;
        }

        public TurboConfig build() {
            return config;
        }
    }
}
