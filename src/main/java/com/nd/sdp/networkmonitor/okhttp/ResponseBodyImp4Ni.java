/*
 * Wraps an OkHttp response body so that finishing or failing to read it stamps times on the last
 * index of a NetworkRecord. Content type, content length and close go straight to the wrapped
 * body. source() builds, once, a buffered source over a ForwardingSourceImp placed around the
 * wrapped body's source. Every read through it is watched: a result of zero or less calls
 * complete(), and an IOException calls error() and is rethrown. When a record exists, both stamp
 * it and call onSessionComplete(); otherwise the event is reported through ExceptionSenderManager
 * instead.
 */
package com.nd.sdp.networkmonitor.okhttp;

import com.nd.apm.MafLog;
import com.nd.pluto.apm.extend.strategy.ExceptionSenderManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.networkmonitor.ISessionWorker;
import com.nd.sdp.networkmonitor.collect.NetworkRecord;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;
import okio.Timeout;

public class ResponseBodyImp4Ni  extends ResponseBody implements ISessionWorker {

    ResponseBody impl;

    NetworkRecord transferData;

    /**
     * Built on the first source() call and reused after that, so every caller reads the same
     * stream and the wrapper is installed only once.
     */
    BufferedSource cachedSource;

    public ResponseBodyImp4Ni(ResponseBody body, NetworkRecord transferData) {
        this.impl = body;
        this.transferData = transferData;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void close() {
        impl.close();
    }

    @Override
    public MediaType contentType() {
        return impl.contentType();
    }

    @Override
    public long contentLength() {
        return impl.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (cachedSource == null) {
            cachedSource = Okio.buffer(wrap(impl.source()));
        }
        return cachedSource;
    }

    public Source wrap(BufferedSource bufferedSource) {
        return new ForwardingSourceImp(bufferedSource);
    }

    class ForwardingSourceImp extends ForwardingSource {

        /**
         * Create a new forwarding source that passes all calls to the {@code delegate}.
         *
         * @param delegate delegate source
         */
        public ForwardingSourceImp(Source delegate) {
            super(delegate);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            try {
                // The read returns -1 at end of stream; a request for zero bytes also returns 0
                // and so is treated as the end here.
                long ret = super.read(sink, byteCount);
                if (ret <= 0) {  //读取结束
                    complete();
                }
                return ret;
            }catch (IOException e){
                error(e);
                // Rethrown so the caller still sees the failure after the record has been stamped.
                throw e;
            }
        }

        public void complete() {
            if (transferData != null) {
                // Both the request end and the response-header end get the current time, taken by
                // two separate clock calls.
                transferData.getLastIndex().setRequestEnd(System.currentTimeMillis());
                transferData.getLastIndex().setResponseHeaderEnd(System.currentTimeMillis());
                onSessionComplete();
            } else {
                ExceptionSenderManager.send("apm-network", 0, "ResponseBodyImp4Ni-complete transferData is null", new Exception("ResponseBodyImp4Ni complete transferData is null"), 1, "");
            }
        }

        public void error(Throwable e) {
            if (transferData != null) {
                // Mirrors complete() but marks the failure time instead of the request end.
                transferData.getLastIndex().setRequestFail(System.currentTimeMillis());
                transferData.getLastIndex().setResponseHeaderEnd(System.currentTimeMillis());
                onSessionComplete();
            } else {
                ExceptionSenderManager.send("apm-network", 0, "ResponseBodyImp4Ni-error transferData is null", new Exception("ResponseBodyImp4Ni complete transferData is null"), 1, "");
            }
        }

        @Override
        public Timeout timeout() {
            return super.timeout();
        }

        @Override
        public void close() throws IOException {
            super.close();
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    @Override
    public void onSessionComplete() {
        MafLog.log("ResponseBodyImp4Ni onSessionComplete");
    }

}
