package com.nd.android.smartcan.networkimp;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the HTTP connections of {@link com.nd.android.smartcan.network.NetworkClientOkImpl}.
 */
public interface INetworkClientOkImpl {

    HttpURLConnection createConnection(URL url) throws IOException;
}
