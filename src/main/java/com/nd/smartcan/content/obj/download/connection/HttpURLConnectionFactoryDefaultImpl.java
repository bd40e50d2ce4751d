/*
 * Opens connections through the platform URL handler, then passes each one through
 * UrlConnectionDelegate.openConnection before returning it as an HttpURLConnection.
 */
package com.nd.smartcan.content.obj.download.connection;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.networkmonitor.urlconnection.UrlConnectionDelegate;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 默认实现
 */
public class HttpURLConnectionFactoryDefaultImpl implements HttpURLConnectionFactory {

    public HttpURLConnectionFactoryDefaultImpl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public HttpURLConnection createConnection(String url) throws Exception {
        // A malformed url throws MalformedURLException from new URL; if the delegate's result is
        // not an HttpURLConnection, the cast throws ClassCastException.
        return (HttpURLConnection) UrlConnectionDelegate.openConnection(new URL(url).openConnection());
    }
}
