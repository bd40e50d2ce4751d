/*
 * Opens HttpURLConnection instances backed by OkHttp through its OkUrlFactory bridge, instead of
 * through the platform URL handler.
 */
package com.nd.smartcan.content.obj.download.connection;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;

public class HttpURLConnectionFactoryOkHttpImpl implements HttpURLConnectionFactory {

    public HttpURLConnectionFactoryOkHttpImpl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public HttpURLConnection createConnection(String url) throws Exception {
        // A fresh OkHttpClient is built on every call, so connections returned by this factory
        // share no client, pool or settings.
        OkUrlFactory factory = new OkUrlFactory(new OkHttpClient());
        return factory.open(new URL(url));
    }
}
