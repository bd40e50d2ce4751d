package com.nd.sdp.networkmonitor.collect;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.apm.PlutoApmConfig;
import com.nd.apm.utils.AppUtils;
import com.nd.sdp.networkmonitor.ApmHttpNetworkMonitorPlugin;
import com.nd.sdp.networkmonitor.NetworkCommon;
import com.nd.sdp.networkmonitor.Utils;
import com.nd.sdp.networkmonitor.WhiteAccess;
import com.nd.sdp.networkmonitor.base.BaseInsertDatabaseRunnable;
import com.nd.sdp.networkmonitor.greendao.NetMonitorCache;
import com.nd.sdp.networkmonitor.greendao.NetworkMonitorCell;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a finished {@link NetworkRecord} of a client-library hook into a stored cell. Nothing is
 * stored before the network plugin is registered, or when {@link WhiteAccess} lets the call pass.
 */
@Keep
public class SaveInDatabaseThread extends BaseInsertDatabaseRunnable {

    private final NetworkRecord record;

    public SaveInDatabaseThread(NetworkRecord record) {
        super(ApmHttpNetworkMonitorPlugin.getContext());
        this.record = record;
    }

    @Override
    protected void doSave() {
        PlutoApmConfig config = ApmHttpNetworkMonitorPlugin.getConfig();
        Context ctx = context;
        if (record == null || ctx == null || config == null) {
            return;
        }
        // A failed call gets a code that names the failure (timeout, unknown host ...).
        int statusCode = record.getThrowable() == null ? record.getStatusCode()
                : NetworkCommon.calStatusCode(record.getThrowable(), record.getStatusCode());
        if (!WhiteAccess.pass(ctx, config, record.getUrl(), statusCode)) {
            return;
        }
        NetworkRecord.Index index = record.getLastIndex();
        NetworkMonitorCell cell = new NetworkMonitorCell();
        cell.setSystem_version(AppUtils.getSystemVersion());
        cell.setApp_version(AppUtils.getAppVersionName(ctx));
        cell.setBuild_version(AppUtils.getAppVersion(ctx));
        cell.setOpen_ip(ApmHttpNetworkMonitorPlugin.getOpenIP());
        cell.setUid(config.getUid());
        cell.setMethod(record.getMethod());
        cell.setElapsed(index.getElapsed());
        cell.setNetwork_type(NetworkCommon.getNetworkType(ctx));
        cell.setHostname(Utils.getHost(record.getUrl()));
        cell.setSize(Math.max(0, record.getRequestSize() + record.getResponseSize()));
        cell.setStatus_code(statusCode);
        cell.setTimestamp(index.getRequestStart());
        cell.setUrl(record.getUrl());
        cell.setNetwork_info(Utils.getOperators(ctx));
        List<String> stack = new ArrayList<>();
        stack.add("#" + record.getLibType() + "#");
        if (record.getThrowable() != null) {
            stack.addAll(Utils.convertExceptionStack(record.getThrowable()));
        }
        cell.setStack(stack);
        NetMonitorCache.save(ctx, cell);
    }
}
