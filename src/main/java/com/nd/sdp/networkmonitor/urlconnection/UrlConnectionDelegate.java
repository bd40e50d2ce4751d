package com.nd.sdp.networkmonitor.urlconnection;

import android.support.annotation.Keep;

import com.nd.sdp.networkmonitor.ApmHttpNetworkMonitorPlugin;
import com.nd.sdp.networkmonitor.Constant;
import com.nd.sdp.networkmonitor.NetworkCommon;
import com.nd.sdp.networkmonitor.collect.NetworkRecord;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.Permission;
import java.util.List;
import java.util.Map;

/**
 * Call-site replacement for {@code URL.openConnection()}: an HTTP connection is handed back
 * wrapped, so that its outcome (status or failure, time) is recorded once when the response is
 * first read. Other connections, or all when URLConnection monitoring is off, come back as given.
 */
@Keep
public final class UrlConnectionDelegate {

    private UrlConnectionDelegate() {
    }

    public static URLConnection openConnection(URLConnection connection) {
        if (connection instanceof HttpURLConnection && !(connection instanceof MonitoredConnection)
                && ApmHttpNetworkMonitorPlugin.isUrlConnectionEnable()
                && ApmHttpNetworkMonitorPlugin.getContext() != null) {
            return new MonitoredConnection((HttpURLConnection) connection);
        }
        return connection;
    }

    /**
     * Passes every call to the real connection and records the call on the first response read.
     */
    static final class MonitoredConnection extends HttpURLConnection {
        private final HttpURLConnection impl;
        private NetworkRecord record;
        private boolean saved;

        MonitoredConnection(HttpURLConnection impl) {
            super(impl.getURL());
            this.impl = impl;
        }

        private synchronized void begin() {
            if (record == null) {
                record = new NetworkRecord(impl.getURL().toString(), impl.getRequestMethod(),
                        Constant.HttpLibType.URLCONNECTION);
                record.newIndex();
            }
        }

        private synchronized void finish(int code, IOException e) {
            if (saved) {
                return;
            }
            begin();
            saved = true;
            long now = System.currentTimeMillis();
            NetworkRecord.Index index = record.getLastIndex();
            index.setResponseHeaderEnd(now);
            if (e != null) {
                index.setRequestFail(now);
                record.setThrowable(e);
            } else {
                index.setRequestEnd(now);
                record.setStatusCode(code);
                record.setResponseSize(Math.max(0, impl.getContentLength()));
            }
            NetworkCommon.save(record);
        }

        @Override
        public void connect() throws IOException {
            begin();
            try {
                impl.connect();
            } catch (IOException e) {
                finish(0, e);
                throw e;
            }
        }

        @Override
        public int getResponseCode() throws IOException {
            begin();
            try {
                int code = impl.getResponseCode();
                finish(code, null);
                return code;
            } catch (IOException e) {
                finish(0, e);
                throw e;
            }
        }

        @Override
        public InputStream getInputStream() throws IOException {
            begin();
            try {
                InputStream in = impl.getInputStream();
                finish(impl.getResponseCode(), null);
                return in;
            } catch (IOException e) {
                int code = responseCodeOrZero();
                finish(code, code > 0 ? null : e);
                throw e;
            }
        }

        private int responseCodeOrZero() {
            try {
                return impl.getResponseCode();
            } catch (IOException ignored) {
                return 0;
            }
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
            OutputStream out = impl.getOutputStream();
            begin();
            return out;
        }

        @Override
        public void disconnect() {
            impl.disconnect();
        }

        @Override
        public boolean usingProxy() {
            return impl.usingProxy();
        }

        @Override
        public String getResponseMessage() throws IOException {
            return impl.getResponseMessage();
        }

        @Override
        public InputStream getErrorStream() {
            return impl.getErrorStream();
        }

        @Override
        public void setRequestMethod(String method) throws java.net.ProtocolException {
            impl.setRequestMethod(method);
        }

        @Override
        public String getRequestMethod() {
            return impl.getRequestMethod();
        }

        @Override
        public void setInstanceFollowRedirects(boolean followRedirects) {
            impl.setInstanceFollowRedirects(followRedirects);
        }

        @Override
        public boolean getInstanceFollowRedirects() {
            return impl.getInstanceFollowRedirects();
        }

        @Override
        public void setChunkedStreamingMode(int chunklen) {
            impl.setChunkedStreamingMode(chunklen);
        }

        @Override
        public void setFixedLengthStreamingMode(int contentLength) {
            impl.setFixedLengthStreamingMode(contentLength);
        }

        @Override
        public void setFixedLengthStreamingMode(long contentLength) {
            impl.setFixedLengthStreamingMode(contentLength);
        }

        @Override
        public Permission getPermission() throws IOException {
            return impl.getPermission();
        }

        @Override
        public String getHeaderField(int n) {
            return impl.getHeaderField(n);
        }

        @Override
        public String getHeaderFieldKey(int n) {
            return impl.getHeaderFieldKey(n);
        }

        @Override
        public String getHeaderField(String name) {
            return impl.getHeaderField(name);
        }

        @Override
        public Map<String, List<String>> getHeaderFields() {
            return impl.getHeaderFields();
        }

        @Override
        public int getContentLength() {
            return impl.getContentLength();
        }

        @Override
        public long getContentLengthLong() {
            return impl.getContentLengthLong();
        }

        @Override
        public String getContentType() {
            return impl.getContentType();
        }

        @Override
        public String getContentEncoding() {
            return impl.getContentEncoding();
        }

        @Override
        public long getDate() {
            return impl.getDate();
        }

        @Override
        public long getExpiration() {
            return impl.getExpiration();
        }

        @Override
        public long getLastModified() {
            return impl.getLastModified();
        }

        @Override
        public int getHeaderFieldInt(String name, int defaultValue) {
            return impl.getHeaderFieldInt(name, defaultValue);
        }

        @Override
        public long getHeaderFieldDate(String name, long defaultValue) {
            return impl.getHeaderFieldDate(name, defaultValue);
        }

        @Override
        public URL getURL() {
            return impl.getURL();
        }

        @Override
        public void setConnectTimeout(int timeout) {
            impl.setConnectTimeout(timeout);
        }

        @Override
        public int getConnectTimeout() {
            return impl.getConnectTimeout();
        }

        @Override
        public void setReadTimeout(int timeout) {
            impl.setReadTimeout(timeout);
        }

        @Override
        public int getReadTimeout() {
            return impl.getReadTimeout();
        }

        @Override
        public void setDoInput(boolean doinput) {
            impl.setDoInput(doinput);
        }

        @Override
        public boolean getDoInput() {
            return impl.getDoInput();
        }

        @Override
        public void setDoOutput(boolean dooutput) {
            impl.setDoOutput(dooutput);
        }

        @Override
        public boolean getDoOutput() {
            return impl.getDoOutput();
        }

        @Override
        public void setUseCaches(boolean usecaches) {
            impl.setUseCaches(usecaches);
        }

        @Override
        public boolean getUseCaches() {
            return impl.getUseCaches();
        }

        @Override
        public void setIfModifiedSince(long ifmodifiedsince) {
            impl.setIfModifiedSince(ifmodifiedsince);
        }

        @Override
        public long getIfModifiedSince() {
            return impl.getIfModifiedSince();
        }

        @Override
        public void setAllowUserInteraction(boolean allowuserinteraction) {
            impl.setAllowUserInteraction(allowuserinteraction);
        }

        @Override
        public boolean getAllowUserInteraction() {
            return impl.getAllowUserInteraction();
        }

        @Override
        public void setRequestProperty(String key, String value) {
            impl.setRequestProperty(key, value);
        }

        @Override
        public void addRequestProperty(String key, String value) {
            impl.addRequestProperty(key, value);
        }

        @Override
        public String getRequestProperty(String key) {
            return impl.getRequestProperty(key);
        }

        @Override
        public Map<String, List<String>> getRequestProperties() {
            return impl.getRequestProperties();
        }

        @Override
        public String toString() {
            return impl.toString();
        }
    }
}
