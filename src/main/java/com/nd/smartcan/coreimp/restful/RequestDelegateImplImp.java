package com.nd.smartcan.coreimp.restful;

import okhttp3.HttpUrl;

/**
 * Default {@link IRequestDelegateImpl}: okhttp's URL parser escapes what needs escaping; a URL it
 * can't parse is kept as it is.
 */
public class RequestDelegateImplImp implements IRequestDelegateImpl {

    @Override
    public String httpUrlEncode(String url) {
        if (url == null) {
            return null;
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        return httpUrl != null ? httpUrl.toString() : url;
    }
}
