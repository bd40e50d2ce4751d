package com.nd.android.sdp.dm.downloader;

import android.text.TextUtils;

import com.nd.android.sdp.dm.exception.DownloadHttpException;
import com.nd.android.sdp.dm.utils.IoUtils2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Fetches one url over HTTP into a file, going on from the bytes the file already holds (a Range
 * request) and reporting progress to the callback, which may stop it.
 */
public class Downloader {

    private static final int TIMEOUT = 30 * 1000;
    private static final int BUFFER_SIZE = 32 * 1024;

    /** The url with the query parameters added (values url-encoded). */
    public static String buildUrl(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        boolean first = !url.contains("?");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (TextUtils.isEmpty(entry.getValue())) {
                continue;
            }
            sb.append(first ? '?' : '&');
            first = false;
            try {
                sb.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }

    /**
     * Returns true when the whole body is in the file, false when the callback stopped it; an HTTP
     * error status throws {@link DownloadHttpException}.
     */
    public boolean download(String url, Map<String, String> headers, File file,
                            IoUtils2.ProgressCallback callback) throws IOException, DownloadHttpException {
        long offset = file.exists() ? file.length() : 0;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = connection.getResponseCode();
            if (code == 416) {
                // the file already holds every byte
                return true;
            }
            if (code / 100 != 2) {
                throw new DownloadHttpException(code);
            }
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                offset = 0;
                if (file.exists() && !file.delete()) {
                    throw new IOException("cannot restart " + file);
                }
            }
            long length = connection.getContentLength();
            InputStream is = connection.getInputStream();
            return IoUtils2.copyStreamToFile(is, file, BUFFER_SIZE, offset, length, callback);
        } finally {
            connection.disconnect();
        }
    }
}
