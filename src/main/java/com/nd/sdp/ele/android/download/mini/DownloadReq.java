package com.nd.sdp.ele.android.download.mini;

import android.net.Uri;

/** A file to download (its address) to a local file (its destination), and who is told how it goes. */
public class DownloadReq {

    private final Uri mUri;
    private final Uri mDestination;
    private DownloadListener mListener;

    public DownloadReq(Uri uri, Uri destination) {
        mUri = uri;
        mDestination = destination;
    }

    public DownloadReq listener(DownloadListener listener) {
        mListener = listener;
        return this;
    }

    public Uri getUri() {
        return mUri;
    }

    public Uri getDestination() {
        return mDestination;
    }

    DownloadListener getListener() {
        return mListener;
    }
}
