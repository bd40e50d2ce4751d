package com.nd.sdp.ele.android.video.common.proxy.util.online;

import com.nd.sdp.networkmonitor.urlconnection.UrlConnectionDelegate;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Opens the part of an online resource a data spec names (a ranged GET). */
public class OnlineStreamUtil {

    private static final int TIME_OUT = 8000;

    public StreamWrapper getInputStream(DataSpec dataSpec) throws HttpDataSourceException {
        try {
            HttpURLConnection connection = (HttpURLConnection) UrlConnectionDelegate.openConnection(
                    new URL(dataSpec.uri.toString()).openConnection());
            connection.setConnectTimeout(TIME_OUT);
            connection.setReadTimeout(TIME_OUT);
            if (dataSpec.position != 0 || dataSpec.length != -1) {
                connection.setRequestProperty("Range", "bytes=" + dataSpec.position + "-"
                        + (dataSpec.length == -1 ? "" : String.valueOf(dataSpec.position + dataSpec.length - 1)));
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                connection.disconnect();
                throw new HttpDataSourceException("response code " + code + " of " + dataSpec.uri, null);
            }
            return new StreamWrapper(connection.getInputStream(), connection.getContentLength(), connection.getContentType());
        } catch (IOException e) {
            if (e instanceof HttpDataSourceException) {
                throw (HttpDataSourceException) e;
            }
            throw new HttpDataSourceException("unable to open " + dataSpec.uri, e);
        }
    }
}
