package com.nd.sdp.networkmonitor.collect;

import android.support.annotation.Keep;

import com.nd.sdp.networkmonitor.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * What is known about one monitored call while it runs: its url, method, client library, status
 * and, for each attempt (first try, redirects, retries), the time stamps of its stages.
 */
@Keep
public class NetworkRecord {
    private String url;
    private String method;
    private String libType;
    private int statusCode = Config.ERROR_STATUS_CODE;
    private Throwable throwable;
    private long requestSize;
    private long responseSize;
    private final List<Index> indexes = new ArrayList<>();

    public NetworkRecord() {
    }

    public NetworkRecord(String url, String method, String libType) {
        this.url = url;
        this.method = method;
        this.libType = libType;
    }

    /** Starts a new attempt, stamped now. */
    public synchronized Index newIndex() {
        Index index = new Index();
        index.setRequestStart(System.currentTimeMillis());
        indexes.add(index);
        return index;
    }

    /** The current attempt; one is started if there is none yet. */
    public synchronized Index getLastIndex() {
        if (indexes.isEmpty()) {
            return newIndex();
        }
        return indexes.get(indexes.size() - 1);
    }

    public synchronized List<Index> getIndexes() {
        return new ArrayList<>(indexes);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getLibType() {
        return libType;
    }

    public void setLibType(String libType) {
        this.libType = libType;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public long getRequestSize() {
        return requestSize;
    }

    public void setRequestSize(long requestSize) {
        this.requestSize = requestSize;
    }

    public long getResponseSize() {
        return responseSize;
    }

    public void setResponseSize(long responseSize) {
        this.responseSize = responseSize;
    }

    /**
     * Time stamps (milliseconds) of one attempt; 0 means the stage was not reached.
     */
    @Keep
    public static class Index {
        private long requestStart;
        private long requestEnd;
        private long requestFail;
        private long responseHeaderStart;
        private long responseHeaderEnd;

        public long getRequestStart() {
            return requestStart;
        }

        public void setRequestStart(long requestStart) {
            this.requestStart = requestStart;
        }

        public long getRequestEnd() {
            return requestEnd;
        }

        public void setRequestEnd(long requestEnd) {
            this.requestEnd = requestEnd;
        }

        public long getRequestFail() {
            return requestFail;
        }

        public void setRequestFail(long requestFail) {
            this.requestFail = requestFail;
        }

        public long getResponseHeaderStart() {
            return responseHeaderStart;
        }

        public void setResponseHeaderStart(long responseHeaderStart) {
            this.responseHeaderStart = responseHeaderStart;
        }

        public long getResponseHeaderEnd() {
            return responseHeaderEnd;
        }

        public void setResponseHeaderEnd(long responseHeaderEnd) {
            this.responseHeaderEnd = responseHeaderEnd;
        }

        /** Time from start to end or failure, whichever was stamped; 0 while still running. */
        public long getElapsed() {
            long end = requestEnd > 0 ? requestEnd : requestFail;
            return end > 0 && requestStart > 0 ? end - requestStart : 0;
        }
    }
}
