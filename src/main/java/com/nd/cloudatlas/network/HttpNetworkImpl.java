package com.nd.cloudatlas.network;

import android.text.TextUtils;

import com.nd.cloudatlas.data.CollectedData;
import com.nd.cloudatlas.data.ServeConfig;
import com.nd.cloudatlas.data.vtrack.BindingEvent;
import com.nd.cloudatlas.log.LogProxy;
import com.nd.cloudatlas.network.http.HttpUrlConnectionProcessor;
import com.nd.cloudatlas.network.http.IHttpProcessor;
import com.nd.cloudatlas.utils.ExceptionReporter;
import com.nd.cloudatlas.utils.LegacyConvertor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends collected data to the collect service: the data converted by {@link LegacyConvertor} is
 * posted as JSON to the collection address. Visual tracking and snapshots are not served by it.
 */
public class HttpNetworkImpl implements INetwork {

    private final String collectUrl;
    private final IHttpProcessor processor;

    public HttpNetworkImpl(String collectUrl) {
        this(collectUrl, new HttpUrlConnectionProcessor());
    }

    public HttpNetworkImpl(String collectUrl, IHttpProcessor processor) {
        this.collectUrl = collectUrl;
        this.processor = processor;
    }

    public String getCollectUrl() {
        return collectUrl;
    }

    /** True when sent (or nothing to send); false keeps the data for the next try. */
    @Override
    public boolean sendCollectedData(CollectedData collectedData) {
        if (collectedData == null) {
            return true;
        }
        String json = LegacyConvertor.convert(collectedData);
        if (json == null) {
            return true;
        }
        try {
            Map<String, String> headers = new HashMap<>();
            headers.put("Accept", "application/json");
            processor.post(collectUrl, headers, json);
            LogProxy.d("sent " + collectedData + " to " + collectUrl);
            return true;
        } catch (Exception e) {
            ExceptionReporter.onSdkException(ExceptionReporter.DATA_UPLOAD_FAILED);
            LogProxy.e("upload to " + collectUrl + " failed", e);
            return false;
        }
    }

    @Override
    public ServeConfig getServeConfig() {
        return null;
    }

    @Override
    public String getVTrackConfig() {
        return null;
    }

    @Override
    public boolean isVTrackConfigEnable(String tokenCode) {
        return false;
    }

    @Override
    public boolean sendSnapshot(String snapshotData) {
        return false;
    }

    @Override
    public List<BindingEvent> getEventBindings(String pkgName, String versionName) {
        return null;
    }

    @Override
    public String getCsSession() {
        return null;
    }

    @Override
    public String uploadImage(String filePath) {
        return null;
    }

    /** True for an address this class can post to. */
    public static boolean isUsable(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
