package com.nd.smartcan.core.restful;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.android.smartcan.network.exception.NetworkException;
import com.nd.android.smartcan.network.exception.NoConnectionException;
import com.nd.android.smartcan.network.exception.PerformException;
import com.nd.android.smartcan.network.exception.TimeoutException;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.coreimp.restful.ClientResourceUtilsImp;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Helpers of the REST layer: JSON conversion with {@link ResourceException}, answer reading,
 * error mapping, user agent and language. App facts come from the {@link IClientResourceUtils}
 * set at start (the default one until then).
 */
public final class ClientResourceUtils {

    private static final String TAG = "ClientResourceUtils";

    private static final Set<String> RFC_HEADERS = new HashSet<>(Arrays.asList(
            "accept", "accept-charset", "accept-encoding", "accept-language", "accept-ranges",
            "age", "allow", "authorization", "cache-control", "connection", "content-encoding",
            "content-language", "content-length", "content-location", "content-md5",
            "content-range", "content-type", "cookie", "date", "etag", "expect", "expires", "from",
            "host", "if-match", "if-modified-since", "if-none-match", "if-range",
            "if-unmodified-since", "last-modified", "location", "max-forwards", "pragma",
            "proxy-authenticate", "proxy-authorization", "range", "referer", "retry-after",
            "server", "set-cookie", "te", "trailer", "transfer-encoding", "upgrade", "user-agent",
            "vary", "via", "warning", "www-authenticate"));

    private static volatile IClientResourceUtils sImpl = new ClientResourceUtilsImp();

    private ClientResourceUtils() {
    }

    public static void setClientResourceUtils(IClientResourceUtils impl) {
        if (impl != null) {
            sImpl = impl;
        }
    }

    /** JSON text to an object of the class. */
    public static <T> T stringToObj(String json, Class<T> clazz) throws ResourceException {
        return new JsonConverter().toObject(json, clazz);
    }

    /** An object to JSON text (a String is returned as it is). */
    public static String turnObjectToJsonParams(Object object) throws ResourceException {
        return new JsonConverter().toString(object);
    }

    /** JSON object text to a map; null when the text is no JSON object. */
    public static Map<String, Object> turnJsonStringToMapByJson2Std(String json) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            return Json2Std.getObectMapper().readValue(json, new TypeReference<Map<String, Object>>() {
            });
        } catch (IOException e) {
            Logger.w(TAG, "turnJsonStringToMapByJson2Std: " + e.getMessage());
            return null;
        }
    }

    /**
     * The answer body as UTF-8 text ("" when there is none); the body stream is consumed. A read
     * failure is thrown as an {@link UncheckedIOException} (callers read it without a checked
     * exception).
     */
    public static String readFromInputStream(HttpResponse response) {
        try {
            HttpEntity entity = response == null ? null : response.getEntity();
            InputStream in = entity == null ? null : entity.getContent();
            if (in == null) {
                return "";
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Maps a network failure to a {@link ResourceException}: an error answer to its status code
     * with the server's error info, a timeout, a failed connection or an unknown host to their
     * statuses.
     */
    public static ResourceException toResourceException(PerformException e) {
        ResourceException re;
        HttpResponse response = e == null ? null : e.getResponse();
        if (response != null && response.getStatusLine() != null) {
            re = new ResourceException(new Status(response.getStatusLine().getStatusCode()));
            re.setHttpResponse(response);
            try {
                String body = readFromInputStream(response);
                if (body.length() > 0) {
                    ExtraErrorInfo info = ExtraErrorInfo.toObject(body);
                    if (info != null) {
                        re.setExtraErrorInfo(info);
                    }
                }
            } catch (RuntimeException ex) {
                Logger.w(TAG, "read error body: " + ex.getMessage());
            }
        } else if (e instanceof TimeoutException) {
            re = new ResourceException(Status.CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT);
        } else if (e != null && hasCause(e, UnknownHostException.class)) {
            re = new ResourceException(Status.CLIENT_ERROR_UNKNOWN_HOST);
        } else if (e instanceof NoConnectionException || e instanceof NetworkException) {
            re = new ResourceException(Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED);
        } else {
            re = new ResourceException(Status.CONNECTOR_ERROR_UNKNOWN);
        }
        if (e != null) {
            re.initCause(e);
        }
        return re;
    }

    private static boolean hasCause(Throwable t, Class<? extends Throwable> type) {
        for (Throwable c = t; c != null; c = c.getCause()) {
            if (type.isInstance(c)) {
                return true;
            }
            if (c.getCause() == c) {
                break;
            }
        }
        return false;
    }

    public static String getAppMafAcceptLanguage() {
        return sImpl.getAppMafAcceptLanguage();
    }

    public static String getMafUserAgent(Context context) {
        return sImpl.getMafUserAgent(context);
    }

    public static String getAppName(Context context) {
        return sImpl.getAppName(context);
    }

    /** The user agent with the extra part appended after a space. */
    public static String appendUserAgent(String userAgent, String extra) {
        if (userAgent == null || userAgent.length() == 0) {
            return extra;
        }
        if (extra == null || extra.length() == 0) {
            return userAgent;
        }
        return userAgent + " " + extra;
    }

    /** The MIME type for the file name, "application/octet-stream" when unknown. */
    public static String mimeTypeForFileName(String fileName) {
        String type = fileName == null ? null : URLConnection.guessContentTypeFromName(fileName);
        return type == null ? "application/octet-stream" : type;
    }

    /** @return true for header names defined by the HTTP RFCs (any case) */
    public static boolean isRfcDefinedHeadField(String name) {
        return name != null && RFC_HEADERS.contains(name.toLowerCase(Locale.US));
    }

    /** All printable ASCII characters, 0x20 to 0x7E. */
    public static String getCharsInASCII20To126() {
        StringBuilder sb = new StringBuilder(95);
        for (char c = 0x20; c <= 0x7E; c++) {
            sb.append(c);
        }
        return sb.toString();
    }

    /** A new trace id for the Pinpoint headers. */
    public static String getPinpoint_TraceID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A new span id for the Pinpoint headers. */
    public static String getPinpoint_SpanID() {
        return String.valueOf(ThreadLocalRandom.current().nextLong(1, Long.MAX_VALUE));
    }

    /** The Pinpoint-ProxyApp value for the app. */
    public static String getPinpoint_ProxyApp(String appName) {
        return "app=" + (appName == null ? "" : appName);
    }
}
