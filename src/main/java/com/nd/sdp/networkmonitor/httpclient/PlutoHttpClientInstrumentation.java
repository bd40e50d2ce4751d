package com.nd.sdp.networkmonitor.httpclient;

import android.support.annotation.Keep;

import com.nd.sdp.networkmonitor.ApmHttpNetworkMonitorPlugin;
import com.nd.sdp.networkmonitor.Constant;
import com.nd.sdp.networkmonitor.NetworkCommon;
import com.nd.sdp.networkmonitor.collect.NetworkRecord;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

import java.io.IOException;

/**
 * Call-site replacement for {@code HttpClient.execute}: runs the request and records it when
 * HttpClient monitoring is on.
 */
@Keep
public final class PlutoHttpClientInstrumentation {

    private PlutoHttpClientInstrumentation() {
    }

    public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException {
        if (!ApmHttpNetworkMonitorPlugin.isHttpClientEnable()) {
            return client.execute(request);
        }
        NetworkRecord record = new NetworkRecord(request.getURI().toString(), request.getMethod(),
                Constant.HttpLibType.HTTPCLIENT);
        NetworkRecord.Index index = record.newIndex();
        try {
            HttpResponse response = client.execute(request);
            index.setResponseHeaderEnd(System.currentTimeMillis());
            index.setRequestEnd(System.currentTimeMillis());
            if (response != null && response.getStatusLine() != null) {
                record.setStatusCode(response.getStatusLine().getStatusCode());
                HttpEntity entity = response.getEntity();
                record.setResponseSize(entity != null ? Math.max(0, entity.getContentLength()) : 0);
            }
            NetworkCommon.save(record);
            return response;
        } catch (IOException e) {
            index.setRequestFail(System.currentTimeMillis());
            record.setThrowable(e);
            NetworkCommon.save(record);
            throw e;
        }
    }
}
