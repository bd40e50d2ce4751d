package com.nd.sdp.android.module.mutual.common;

/**
 * Names the module behind a channel.
 */
public class EleComponentInfo {

    private final String mName;
    private final String mVersion;

    public EleComponentInfo(String name) {
        this(name, "");
    }

    public EleComponentInfo(String name, String version) {
        mName = name;
        mVersion = version;
    }

    public String getName() {
        return mName;
    }

    public String getVersion() {
        return mVersion;
    }
}
