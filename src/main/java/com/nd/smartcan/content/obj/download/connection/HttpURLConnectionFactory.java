/*
 * Contract for opening an HttpURLConnection from a URL string, so callers can swap the HTTP stack
 * behind it.
 */
package com.nd.smartcan.content.obj.download.connection;

import java.net.HttpURLConnection;

/**
 * HttpURLConnection工厂
 */
public interface HttpURLConnectionFactory {

    HttpURLConnection createConnection(String url) throws Exception;
}
