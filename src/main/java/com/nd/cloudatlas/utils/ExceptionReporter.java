/*
 * Forwards internal SDK failures, identified by the numeric codes below, to one optional error
 * callback. setCallback replaces the callback, and onSdkException passes the code on as a decimal
 * string, so DATA_UPLOAD_FAILED arrives as "15". Both methods are synchronized on the class, so a
 * report never overlaps a swap of the callback. With no callback set, reports are dropped
 * silently.
 */
package com.nd.cloudatlas.utils;

import com.nd.cloudatlas.CloudAtlasErrorCallback;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ExceptionReporter {
    /**
     * Codes are sent as their decimal text, so changing a value changes what receivers see.
     */
    public static final int DATA_CONVERT_FAILED = 1;
    public static final int SDK_INIT_ERROR = 2;
    public static final int REGISTER_LIFECYCLE_FAILED = 3;
    public static final int ONRESUME_FAILED = 4;
    public static final int ONPAUSE_FAILED = 5;
    public static final int PROFILE_SIGNIN_FAILED = 6;
    public static final int PROFILE_SIGNOFF_FAILED = 7;
    public static final int SET_IP_FAILED = 8;
    public static final int ONEVENT_ID_FAILED = 9;
    public static final int ONEVENT_ID_LABEL_FAILED = 10;
    public static final int ONEVENT_ID_INFO_FAILED = 11;
    public static final int ONEVENT_ID_INFO_VALUE_FAILED = 12;
    public static final int REPORT_THROWABLE_ERROR_FAILED = 13;
    public static final int REPORT_MSG_ERROR_FAILED = 14;
    public static final int DATA_UPLOAD_FAILED = 15;
    public static final int CREATE_COLLECTEDDATA_JSON_FAILED = 16;
    public static final int TO_COLLECTEDDATA_JSON_FAILED = 17;
    public static final int CREATE_SESSION_JSON_FAILED = 18;


    /**
     * Volatile and null until setCallback runs; passing null turns reporting off.
     */
    private static volatile CloudAtlasErrorCallback sCloudAtlasErrorCallback = null;

    private ExceptionReporter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void init() {

    }

    public static synchronized void setCallback(CloudAtlasErrorCallback cloudAtlasErrorCallback) {
        sCloudAtlasErrorCallback = cloudAtlasErrorCallback;
    }

    public static synchronized void onSdkException(int errorType) {
        if(sCloudAtlasErrorCallback != null) {
            sCloudAtlasErrorCallback.reportInnerError(String.valueOf(errorType));
        }
    }
}
