/*
 * Keeps the AppLog start settings in fields so that toString can print them, and does nothing else
 * with them.
 */
package com.bytedance.applog;

/**
 * Stand-in for AppLog's start settings: it keeps them to be written to the log.
 */
public class InitConfig {
    private final String appId;
    private final String channel;
    private int uriConfig;
    private boolean enablePlay, autoStart, abEnable;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setAbEnable(boolean abEnable) {
        this.abEnable = abEnable;
    }

    @Override
    public String toString() {
        return "appId=" + appId + " channel=" + channel + " uriConfig=" + uriConfig
                + " enablePlay=" + enablePlay + " autoStart=" + autoStart + " abEnable=" + abEnable;
    }
}
