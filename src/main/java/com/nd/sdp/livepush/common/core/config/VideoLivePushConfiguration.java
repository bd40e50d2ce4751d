package com.nd.sdp.livepush.common.core.config;

import android.view.ViewGroup;

import java.util.HashMap;

/**
 * Settings of one push session: its name, the push address and the preview container, plus the
 * engine settings kept as map entries.
 */
public abstract class VideoLivePushConfiguration extends HashMap<String, Object> {
    private String name;
    private String pushRtmp;
    private ViewGroup container;

    /** Whether the settings are enough to start a push. */
    public abstract boolean isValid();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPushURL() {
        return pushRtmp;
    }

    public void setPushRtmp(String pushRtmp) {
        this.pushRtmp = pushRtmp;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }
}
