/*
 * Holds the string key names used as input parameters as public constants, so callers share one
 * spelling of each key.
 */
package com.nd.sdp.android.ele.progress.report.constants;

public class ApiKey {

    //=== 入参key值
    public static final String MAC_BODY="mac_body";
    public static final String CONTEXT_ID="context_id";
    public static final String V_SESSION="v_session";
    public static final String SESSION_ID="session_id";
    public static final String VIDEO_ID="video_id";
    public static final String DOCUMENT_ID="document_id";

}
