/*
 * Implements INetwork without any network I/O. Each method writes its arguments to the debug log
 * via LogProxy.d, which shows only when logging is enabled, and returns a fixed value. Query
 * methods return null, and the v-track config check and snapshot send return false. Only
 * sendCollectedData has a controllable result, set through setResult and the static call counter
 * index.
 */
package com.nd.cloudatlas.network;

import com.nd.cloudatlas.data.CollectedData;
import com.nd.cloudatlas.data.ServeConfig;
import com.nd.cloudatlas.data.vtrack.BindingEvent;
import com.nd.cloudatlas.log.LogProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 *  直接输出到log的网络实现（只用于调试）
 */
public final class LogOutputNetworkImpl implements INetwork {
    /**
     * Value returned by the first sendCollectedData call; it defaults to true and setResult
     * changes it.
     */
    private boolean result = true;

    public LogOutputNetworkImpl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean sendCollectedData(CollectedData collectedData) {
        // The size of every list is read, so collectedData and each of its lists must be non-null.
        LogProxy.d("Send data Sesisson size " + collectedData.getSessionList().size());
        LogProxy.d("Send data LoginHis size " + collectedData.getLoginHisList().size());
        LogProxy.d("Send data EventList size " + collectedData.getEventList().size());
        LogProxy.d("Send data ErrorList size " + collectedData.getErrorList().size());
        LogProxy.d("Send data DeviceList size " + collectedData.getDeviceList().size());
        LogProxy.d("Send data " + collectedData);
        // index starts at 0, so the first call takes the else branch, raises index to 1 and
        // returns result. Every later call sees 1 and returns true. Because index is static, this
        // count is shared by all instances.
        if (index == 1) {
            LogProxy.d("Send result true");
            return true;
        } else {
            index++;
            LogProxy.d("Send result " + result);
            return result;
        }
    }
    static int index = 0;
    @Override
    public ServeConfig getServeConfig() {
        LogProxy.d("queryServeConfig ");
        return null;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    @Override
    public String getVTrackConfig() {
        LogProxy.d("getVTrackConfig ");
        return null;
    }

    @Override
    public boolean isVTrackConfigEnable(String tokenCode) {
        LogProxy.d("isVTrackConfigEnable, tokenCode" + tokenCode);
        return false;
    }

    @Override
    public boolean sendSnapshot(String snapshotData) {
        LogProxy.d("sendSnapshot ");
        return false;
    }

    @Override
    public List<BindingEvent> getEventBindings(String pkgName, String versionName) {
        LogProxy.d("getEventBindings, pkgName = " + pkgName + ", versionName = " + versionName);
        return null;
    }

    @Override
    public String getCsSession() {
        LogProxy.d("getCsSession ");
        return null;
    }

    @Override
    public String uploadImage(String filePath) {
        LogProxy.d("uploadImage, filePath = " + filePath);
        return null;
    }
}
