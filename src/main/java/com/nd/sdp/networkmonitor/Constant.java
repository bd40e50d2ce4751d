/*
 * Groups the string constants used by the network monitor: the names of the three HTTP libraries,
 * call-trace event names, map keys for url, request, response and throwable, and Pinpoint trace
 * header names. It also holds a shared atomic counter starting at 1. getTraceID builds an
 * identifier for the current thread from that thread and its thread group.
 */
package com.nd.sdp.networkmonitor;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.atomic.AtomicInteger;

public final class Constant {

    public final class HttpLibType {
        public static final String URLCONNECTION = "UrlConnection";
        public static final String HTTPCLIENT    = "HttpClient";
        public static final String OKHTTP        = "OKHttp";

        public HttpLibType() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * Shared across threads; AtomicInteger lets concurrent callers take distinct values without
     * locking.
     */
    public static final AtomicInteger sequence = new AtomicInteger(1);

    public Constant() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public final class CallTrace {
        public static final String requestStart         = "requestStart";
        public static final String requestEnd           = "requestEnd";
        public static final String responseHeaderStart  = "responseHeaderStart";
        public static final String responseHeaderEnd    = "responseHeaderEnd";
        public static final String secureConnectStart   = "secureConnectStart";
        public static final String secureConnectEnd     = "secureConnectEnd";
        public static final String dnsStart             = "dnsStart";
        public static final String dnsEnd               = "dnsEnd";
        public static final String callStart            = "callStart";
        public static final String callEnd              = "callEnd";
        public static final String callFailed           = "callFailed";
        public static final String requestFail          = "requestFail";
        public static final String responseFirstArrival = "responseFirstArrival";

        public static final String KEY_URL              = "url";
        public static final String KEY_REQUEST          = "request";
        public static final String KEY_RESPONSE         = "response";
        public static final String KEY_THROWABLE        = "throwable";

        public CallTrace() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    public final class Pinpoint {
        public static final String HEAD_Pinpoint_TraceID  = "Pinpoint-TraceID";
        public static final String HEAD_Pinpoint_SpanID   = "Pinpoint-SpanID";
        public static final String HEAD_Pinpoint_ProxyApp = "Pinpoint-ProxyApp";

        public Pinpoint() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * Concatenates the group name, group hash code, thread name and thread id with no separator.
     * Repeated calls on the same thread therefore give the same string while its name and group
     * stay unchanged. A null group falls back to the thread name, thread hash code and id.
     */
    public static final String getTraceID() {
        Thread thread = Thread.currentThread();
        ThreadGroup tg = thread.getThreadGroup();
        return tg != null ? tg.getName() + tg.hashCode() + thread.getName() + thread.getId() : thread.getName() + thread.hashCode() + thread.getId();
    }
}
