package com.nd.sdp.ele.android.video.common.proxy.util.online;

import android.net.Uri;

/** The part of an online resource to read: from a position, a length (-1: to its end). */
public class DataSpec {

    public final Uri uri;
    public final long position;
    public final long length;
    public final String key;

    public DataSpec(Uri uri, long position, long length, String key) {
        this.uri = uri;
        this.position = position;
        this.length = length;
        this.key = key;
    }
}
