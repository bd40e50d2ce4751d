package com.nd.smartcan.datatransfer.download;

import android.content.Context;

import com.nd.smartcan.datatransfer.assist.ContentLengthInputStream;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Opens http(s) addresses (following up to 5 redirects) and local "file://" paths.
 */
public class BaseFileDownLoader implements IFileDownloader {
    public static final int DEFAULT_HTTP_CONNECT_TIMEOUT = 5000;
    public static final int DEFAULT_HTTP_READ_TIMEOUT = 20000;
    protected static final int BUFFER_SIZE = 32 * 1024;
    protected static final int MAX_REDIRECT_COUNT = 5;

    protected final Context context;
    private final int connectTimeout;
    private final int readTimeout;

    public BaseFileDownLoader() {
        this(null);
    }

    public BaseFileDownLoader(Context context) {
        this(context, DEFAULT_HTTP_CONNECT_TIMEOUT, DEFAULT_HTTP_READ_TIMEOUT);
    }

    public BaseFileDownLoader(Context context, int connectTimeout, int readTimeout) {
        this.context = context == null ? null : context.getApplicationContext();
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    @Override
    public ContentLengthInputStream getStream(String downUrl, Object extra, Map<String, Object> requestPropertyHashMap)
            throws Exception {
        if (downUrl == null) {
            throw new IOException("no address");
        }
        if (downUrl.startsWith("http://") || downUrl.startsWith("https://")) {
            return getStreamFromNetwork(downUrl, requestPropertyHashMap);
        }
        if (downUrl.startsWith("file://")) {
            String path = downUrl.substring("file://".length());
            java.io.File file = new java.io.File(path);
            return new ContentLengthInputStream(new BufferedInputStream(new FileInputStream(file), BUFFER_SIZE),
                    file.length());
        }
        return getStreamFromOtherSource(downUrl, extra);
    }

    /**
     * Other schemes: not supported here.
     */
    protected ContentLengthInputStream getStreamFromOtherSource(String downUrl, Object extra) throws Exception {
        throw new UnsupportedOperationException("unsupported address: " + downUrl);
    }

    /**
     * Headers added to every request, besides the caller's.
     */
    protected void addDefaultHeaders(HttpURLConnection connection) {
        connection.setRequestProperty("Accept-Encoding", "identity");
    }

    protected ContentLengthInputStream getStreamFromNetwork(String url, Map<String, Object> headers) throws IOException {
        HttpURLConnection connection = open(url, headers);
        int redirects = 0;
        while (connection.getResponseCode() / 100 == 3 && redirects < MAX_REDIRECT_COUNT) {
            String location = connection.getHeaderField("Location");
            connection.disconnect();
            if (location == null) {
                throw new IOException("redirect without location: " + url);
            }
            connection = open(new URL(connection.getURL(), location).toString(), headers);
            redirects++;
        }
        int code = connection.getResponseCode();
        if (code / 100 != 2) {
            connection.disconnect();
            throw new IOException("http " + code + " for " + url);
        }
        InputStream in = connection.getInputStream();
        return new ContentLengthInputStream(new BufferedInputStream(in, BUFFER_SIZE), connection.getContentLength());
    }

    private HttpURLConnection open(String url, Map<String, Object> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        connection.setInstanceFollowRedirects(false);
        addDefaultHeaders(connection);
        if (headers != null) {
            for (Map.Entry<String, Object> e : headers.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    connection.setRequestProperty(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        return connection;
    }
}
