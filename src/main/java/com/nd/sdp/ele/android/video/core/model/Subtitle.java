package com.nd.sdp.ele.android.video.core.model;

import java.io.Serializable;

/** A subtitle track of a video: its language and the address of its file. */
public class Subtitle implements Serializable {
    private String mLanguage;
    private String mUrl;

    public String getLanguage() {
        return mLanguage;
    }

    public void setLanguage(String language) {
        mLanguage = language;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}

