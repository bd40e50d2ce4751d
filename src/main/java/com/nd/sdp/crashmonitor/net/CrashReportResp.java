/*
 * Response type for crash reports, adding nothing to CollectionResp beyond its constructor.
 */
package com.nd.sdp.crashmonitor.net;

import com.nd.apm.collect0.resp.CollectionResp;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CrashReportResp extends CollectionResp {
    public CrashReportResp() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
