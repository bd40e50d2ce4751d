package com.nd.sdp.android.ele.progress.report.listener;

/**
 * Callback for the outcome of one progress report.
 */
public interface OnReportListener {

    void onReportSuccess();

    /**
     *
     * @param neadReport  是否需要上报，true 为仍需上报，false 为不需要重新上报
     */
    void onReportFail(boolean neadReport);
}
