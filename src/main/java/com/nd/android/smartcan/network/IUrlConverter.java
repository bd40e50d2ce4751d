package com.nd.android.smartcan.network;

/**
 * Rewrites a URL or host name before the request goes out (for example to a better access host).
 */
public interface IUrlConverter {

    /** @return the text to use instead; the same text when nothing changes */
    String convertUrl(String url);
}
