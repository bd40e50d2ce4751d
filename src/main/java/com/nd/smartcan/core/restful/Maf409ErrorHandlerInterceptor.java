/*
 * OkHttp interceptor that runs the request and inspects 409 responses. When the body is an
 * unencoded plain-text error whose code is MAF/CLIENT_NOT_MATCH, it hands a
 * CLIENT_ERROR_CLIENT_NOT_MATCH ResourceException to SecurityDelegate.handleError. It checks
 * status, body presence, Content-Encoding, charset and a printable-text sniff of the body prefix,
 * and returns the response unchanged when any check fails. The body is buffered and read from a
 * clone, so the returned response still carries its full body.
 */
package com.nd.smartcan.core.restful;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.security.SecurityDelegate;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 处理 409 客户端不匹配错误的 Interceptor
 *
 */
public class Maf409ErrorHandlerInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String TAG = Maf409ErrorHandlerInterceptor.class.getName();

    public Maf409ErrorHandlerInterceptor() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (null == chain) {
            Logger.e(TAG, "chain is null");
            return null;
        }

        Request request = chain.request();

        Response response = chain.proceed(request);
        if (null == response) {
            Logger.e(TAG, "response is null");
            return null;
        }

        // Bodies with any Content-Encoding other than identity are passed on without inspection,
        // since their bytes are not read as text here.
        if (409 != response.code() || !HttpHeaders.hasBody(response) || bodyEncoded(response.headers())) {
            return response;
        }

        ResponseBody responseBody = response.body();
        if (null == responseBody) {
            Logger.e(TAG, "responseBody is null");
            return response;
        }
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();

        if (contentType != null) {
            try {
                // Uses the charset from Content-Type, falling back to UTF-8 when none is named; an
                // unsupported charset ends the check.
                charset = contentType.charset(UTF8);
            } catch (UnsupportedCharsetException e) {
                Logger.e(TAG, "APF" + e.getMessage());
                return response;
            }
        }

        BufferedSource source = responseBody.source();
        if (null == source) {
            Logger.e(TAG, "responseBody.source() is null");
            return response;
        }
        // Requesting up to Long.MAX_VALUE bytes pulls the whole body into the source's buffer
        // before it is examined.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        if (null == buffer) {
            Logger.e(TAG, "responseBody.source().buffer() is null");
            return response;
        }

        if (!isPlaintext(buffer)) {
            return response;
        }

        // An unknown length is reported as -1, so bodies without Content-Length are still parsed;
        // only an explicit zero skips this.
        if (responseBody.contentLength() != 0) {
            // Reading a clone leaves the buffered bytes in place for whoever reads the body next.
            String content = buffer.clone().readString(charset);
            ResourceException ex = new ResourceException(Status.CLIENT_ERROR_CLIENT_NOT_MATCH);
            // A non-JSON 409 body leaves the code at its empty default, so the comparison below
            // fails and nothing is forwarded.
            ex.setExtraErrorInfo(ExtraErrorInfo.toObject(content));
            final ExtraErrorInfo info = ex.getExtraErrorInfo();
            if (info != null) {
                String code = info.getCode();
                if (ExtraErrorInfo.ERROR_CLIENT_NOT_MATCH.equals(code)) {
                    SecurityDelegate.getInstance().handleError(null, ex, false);
                }
            }

        }

        return response;
    }

    /**
     * Examines at most the first 64 bytes and 16 code points; any control character other than
     * whitespace, such as a NUL byte, marks the body as binary.
     */
    private static boolean isPlaintext(Buffer buffer) throws EOFException {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            Logger.e(TAG, "APF" + e.getMessage());
            // A multi-byte UTF-8 character cut off by the 64-byte copy throws EOFException, and
            // the body is then treated as not plain text.
            return false; // Truncated UTF-8 sequence.
        }
    }

    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // A missing header, or "identity" in any letter case, counts as unencoded.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }
}
