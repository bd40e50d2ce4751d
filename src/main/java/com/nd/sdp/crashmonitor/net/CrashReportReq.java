/*
 * Wraps crash beans into the list body of a collection request. The constructor creates the list
 * and adds the given bean, so every new request carries exactly one entry. A null bean still
 * becomes a null entry.
 */
package com.nd.sdp.crashmonitor.net;

import android.content.Context;

import com.nd.apm.PlutoApmConfig;
import com.nd.apm.collect0.req.CollectBodyReq;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class CrashReportReq extends CollectBodyReq {
    /**
     * 上报信息的Bean
     */
    private List<CrashReportBean> content; // 记录相关Bean

    public CrashReportReq(Context context, PlutoApmConfig config, CrashReportBean bean) {
        super(context, config);
        if (null == content) {
            content = new ArrayList<>();
        }
        content.add(bean);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
