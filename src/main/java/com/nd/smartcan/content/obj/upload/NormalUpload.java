/*
 * Sends one form request to the URL with the given fields and returns the response string. On
 * failure it logs the stack trace, tries to report the error, and then rethrows.
 */
package com.nd.smartcan.content.obj.upload;

import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.request.CsRequest;
import com.nd.smartcan.content.base.request.DataType;
import com.nd.smartcan.content.obj.log.LogUtil;

import java.util.Map;

public class NormalUpload {

    private final String TAG = NormalUpload.class.getSimpleName();
    private String mUrl;
    private Map<String, Object> mDataMap;

    public NormalUpload(String url, Map<String, Object> datamap) {
        mUrl = url;
        mDataMap = datamap;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String startUpload(int retryTime) throws Exception {
        CsRequest cr = new CsRequest(mUrl);
        // With a null map, no form data is set on the request.
        if (mDataMap != null) {
            cr.setData(DataType.FORM, mDataMap);
        }
        try {
            return cr.request(1);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            try {
                // retryTime only goes into the error report, since this method makes a single
                // attempt.
                LogUtil.sendErrorLog("", mUrl, String.valueOf(mDataMap),
                        cr.getHeaders(), null, retryTime, "failure",
                        Log.getStackTraceString(e), null, null, null);
            } catch (Exception e1) {
                // 错误日志发送失败时忽略
            }
            // The caught exception is rethrown whether or not the error report was sent.
            throw e;
        }
    }
}
