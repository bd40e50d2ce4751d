package com.nd.sdp.ele.android.video.engine.model;

import java.io.Serializable;

/** Why the engine failed to play: the engine's what/extra codes and a text for the log. */
public class ErrorInfo implements Serializable {
    private final int mWhat;
    private final int mExtra;
    private final String mExtraInfo;

    public ErrorInfo(int what, int extra, String extraInfo) {
        mWhat = what;
        mExtra = extra;
        mExtraInfo = extraInfo;
    }

    public int getWhat() {
        return mWhat;
    }

    public int getExtra() {
        return mExtra;
    }

    public String getExtraInfo() {
        return mExtraInfo;
    }
}

