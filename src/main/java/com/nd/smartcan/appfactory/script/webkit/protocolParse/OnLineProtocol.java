package com.nd.smartcan.appfactory.script.webkit.protocolParse;

import java.net.URI;

/**
 * "online://host/path" is the web page "http://host/path".
 */
public class OnLineProtocol {
    private final URI mUri;

    public OnLineProtocol(URI onlineUri) {
        URI uri = null;
        if (onlineUri != null && "online".equals(onlineUri.getScheme()) && onlineUri.getHost() != null) {
            try {
                uri = new URI("http:" + onlineUri.getRawSchemeSpecificPart()
                        + (onlineUri.getRawFragment() == null ? "" : "#" + onlineUri.getRawFragment()));
            } catch (Exception e) {
                uri = null;
            }
        }
        mUri = uri;
    }

    /**
     * @return the http uri, or null when the url is not a valid online url
     */
    public URI getUri() {
        return mUri;
    }

    public String getUrl() {
        return mUri == null ? null : mUri.toString();
    }
}
