/*
 * Carries the milliseconds left on an upload-report countdown for one session, identified by its
 * session id.
 */
package com.nd.ele.android.exp.core.data.model;

import com.nd.sdp.imapp.fix.ImAppFix;

public class UploadReportCountDown {
    private String sesssionId;
    /**
     * Stored exactly as given; both fields have setters, so one instance can be updated in place.
     */
    private long millisUntilFinished;

    public UploadReportCountDown(String oSesssionId, long oMillisUntilFinished) {
        sesssionId = oSesssionId;
        millisUntilFinished = oMillisUntilFinished;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getSesssionId() {
        return sesssionId;
    }

    public void setSesssionId(String oSesssionId) {
        sesssionId = oSesssionId;
    }

    public long getMillisUntilFinished() {
        return millisUntilFinished;
    }

    public void setMillisUntilFinished(long oMillisUntilFinished) {
        millisUntilFinished = oMillisUntilFinished;
    }
}
