/*
 * Probes a media URL before playback with a one-byte range request and 5-second connect and read
 * timeouts, then checks the status code and Content-Type. The method returns true only when both
 * checks pass. Each failure is thrown as one of the video exception types, built from the
 * connection's response headers. An opened connection is disconnected in the finally block.
 */
package com.nd.sdp.ele.android.video.tools;

import android.text.TextUtils;

import com.nd.sdp.ele.android.video.exception.ConnectTimeoutException;
import com.nd.sdp.ele.android.video.exception.ContentTypeException;
import com.nd.sdp.ele.android.video.exception.ErrorLogException;
import com.nd.sdp.ele.android.video.exception.FileNotFoundException;
import com.nd.sdp.ele.android.video.exception.ResponseCodeException;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.networkmonitor.urlconnection.UrlConnectionDelegate;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * 视频地址检测工具
 */
public class VideoChecker {

    private static final String CORRECT_STREAM_CONNECTION_TYPE = "application/octet-stream";
    private static final String CORRECT_VIDEO_CONNECTION_TYPE = "video";
    private static final String CORRECT_AUDIO_CONNECTION_TYPE = "audio";
    private static final String CORRECT_M3U8_CONNECTION_TYPE = "application/vnd.apple.mpegurl";
    private static final int READ_BYTE_NUMBER = 1;
    private static final int CONNECT_TIME_OUT = 5000;
    private static final int READ_TIME_OUT = 5000;

    public VideoChecker() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static boolean check(String url) throws ErrorLogException {
        // Null or empty input throws a plain NullPointerException, not an ErrorLogException, so
        // callers catching only the declared type will not see it.
        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException();
        }
        HttpURLConnection httpURLConnection = null;
        try {
            URL uri = new URL(url);
            httpURLConnection = (HttpURLConnection) UrlConnectionDelegate.openConnection(uri.openConnection());
            httpURLConnection.setConnectTimeout(CONNECT_TIME_OUT);//设置连接超时时间
            httpURLConnection.setReadTimeout(READ_TIME_OUT);//设置读取超时时间
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setDoInput(true);
            // Asking for only byte 0 keeps the probe cheap: a server honouring ranges answers 206
            // with one byte, and one that ignores ranges answers 200, both below the 400 cutoff.
            httpURLConnection.setRequestProperty("Range", "bytes=0-0");
            httpURLConnection.connect();
            int statusCode = httpURLConnection.getResponseCode();
            LogUtil.responseCode(statusCode);
            // Any 4xx or 5xx code, e.g. 404 or 416, fails the check before the content type is
            // examined.
            if (statusCode >= 400) {
                throw new ResponseCodeException().getResponseHeaderValue(httpURLConnection);
            }

            String contentType = httpURLConnection.getContentType();
            LogUtil.contentType(contentType);
            // A missing Content-Type header makes getContentType return null, which is rejected as a
            // wrong content type. The match is substring-based, so
            // any type containing "video" or "audio" passes.
            if (contentType == null ||
                    !contentType.trim().contains(CORRECT_STREAM_CONNECTION_TYPE) &&
                    !contentType.trim().contains(CORRECT_VIDEO_CONNECTION_TYPE) &&
                    !contentType.trim().contains(CORRECT_AUDIO_CONNECTION_TYPE) &&
                    !contentType.trim().contains(CORRECT_M3U8_CONNECTION_TYPE)) {
                throw new ContentTypeException().getResponseHeaderValue(httpURLConnection);
            }
        } catch (MalformedURLException e) {
            throw new com.nd.sdp.ele.android.video.exception.MalformedURLException().getResponseHeaderValue(httpURLConnection).getException(e);
        } catch (UnknownHostException e) {
            throw new com.nd.sdp.ele.android.video.exception.UnknownHostException().getResponseHeaderValue(httpURLConnection).getException(e);
        } catch (SocketTimeoutException e) {
            throw new ConnectTimeoutException().getResponseHeaderValue(httpURLConnection).getException(e);
        } catch (IOException e) {
            throw new FileNotFoundException().getResponseHeaderValue(httpURLConnection).getException(e);
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }

        return true;
    }
}
