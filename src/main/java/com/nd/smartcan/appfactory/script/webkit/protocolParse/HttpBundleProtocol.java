package com.nd.smartcan.appfactory.script.webkit.protocolParse;

import android.content.Context;
import android.text.TextUtils;

import java.net.URI;

/**
 * A web page addressed by http or https.
 */
public class HttpBundleProtocol {
    private final URI mUri;

    public HttpBundleProtocol(Context context, URI uri) {
        mUri = uri;
    }

    /**
     * @return true for an http or https url with a host
     */
    public boolean isUrlAvailable() {
        return mUri != null && ("http".equalsIgnoreCase(mUri.getScheme()) || "https".equalsIgnoreCase(mUri.getScheme()))
                && !TextUtils.isEmpty(mUri.getHost());
    }

    public String getUrl() {
        return mUri == null ? null : mUri.toString();
    }
}
