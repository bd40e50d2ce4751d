/*
 * Enum singleton that holds the progress service URL; initUrl runs SdpConfigUtil.initUrl until one
 * call completes.
 */
package com.nd.sdp.android.ele.progress.report.service;

import com.nd.sdp.android.ele.progress.report.utils.SdpConfigUtil;

public enum EleReportUrl {
    INSTANCE;

    private String progressUrl;
    private boolean hasInit = false;

    public String getProgressUrl() {
        return progressUrl;

    }

    public void setProgressUrl(String progressUrl) {
        this.progressUrl = progressUrl;
    }

    public void initUrl() {
        if (!hasInit) {
            // hasInit is set only after this call returns, so if the call throws, the next initUrl
            // tries again.
            SdpConfigUtil.initUrl();
            hasInit=true;
        }
    }
}
