package com.nd.smartcan.appfactory.script.webkit.protocolParse;

import android.content.Context;

import com.nd.smartcan.commons.util.logger.Logger;

import java.net.URI;

/**
 * Turns an app page url into the url a web view loads: "local://" gives the stored file,
 * "online://" the http page; other urls stay as they are.
 */
public class ProtocolParser {
    private static final String TAG = "ProtocolParser";

    private final String mUrl;

    public ProtocolParser(Context context, String url) {
        mUrl = parse(context, url);
    }

    /**
     * @return the url to load
     */
    public String getUrl() {
        return mUrl;
    }

    private static String parse(Context context, String url) {
        if (url == null) {
            return null;
        }
        try {
            URI uri = new URI(url);
            if ("local".equals(uri.getScheme())) {
                String local = new LocalProtocol(context, uri).getUrl();
                return local != null ? local : url;
            }
            if ("online".equals(uri.getScheme())) {
                String online = new OnLineProtocol(uri).getUrl();
                return online != null ? online : url;
            }
        } catch (Exception e) {
            Logger.w(TAG, "cannot parse " + url + ": " + e.getMessage());
        }
        return url;
    }
}
