/*
 * Opens HttpURLConnection objects backed by OkHttp. The constructor builds one OkHttpClient with
 * the default HTTP cache, wraps it in an OkUrlFactory, and every createConnection call opens its
 * URL through that single factory.
 */
package com.nd.android.smartcan.networkimp;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.util.HttpCacheUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;

public class NetworkClientOkImp implements INetworkClientOkImpl {

    private OkUrlFactory factory;

    public NetworkClientOkImp(){
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(HttpCacheUtil.getDefaultOkhttpCache())
                .followRedirects(false)
                .build();
        factory = new OkUrlFactory(client);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public HttpURLConnection createConnection(URL url) throws IOException {
        return factory.open(url);
    }
}
