/*
 * Sends crash report requests to the collection service. The target address is the configured
 * server host followed by a fixed crash path, and the network step passes the request straight to
 * the inherited post call.
 */
package com.nd.sdp.crashmonitor.net;

import android.content.Context;

import com.nd.apm.PlutoApmConfig;
import com.nd.apm.collect0.BaseQCDao;
import com.nd.apm.collect0.resp.CollectionResp;
import com.nd.apm.net.MarsNetException;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CrashCollectDao extends BaseQCDao<CollectionResp, CrashReportReq> {
    public CrashCollectDao(Context context, PlutoApmConfig config) {
        super(context, config);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // No separator is inserted, so a host ending in a slash yields a double slash before api.
        return config.getServerHost() + "/api/collect/crash";
    }

    @Override
    protected CollectionResp doNet(CrashReportReq crashReportReq) throws MarsNetException {
        return post(crashReportReq);
    }
}
