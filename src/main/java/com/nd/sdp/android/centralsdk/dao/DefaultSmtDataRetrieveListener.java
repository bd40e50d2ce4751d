/*
 * Collects the outcome of one asynchronous list request and forwards it to an
 * IConfigCentralResultListener. The cache and server callbacks each store the list they receive,
 * and onException marks the request as failed with the exception message. done then calls either
 * onError or onSuccess and resets the fields. A null result listener means done reports nothing,
 * though it still resets.
 */
package com.nd.sdp.android.centralsdk.dao;

import android.os.Handler;
import android.util.Log;

import com.nd.sdp.android.centralsdk.model.ConfigResponse;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.smtDao.cache.IListDataRetrieveListener;

import java.util.List;
import java.util.Map;

public class DefaultSmtDataRetrieveListener implements IListDataRetrieveListener<ConfigResponse> {
    private static final String TAG = DefaultSmtDataRetrieveListener.class.getSimpleName();

    private IConfigCentralResultListener resultListener;
    private List<ConfigResponse> resultList = null;
    private String errorMsg = "";
    private boolean isError = false;
    private boolean netWork;

    public DefaultSmtDataRetrieveListener(IConfigCentralResultListener listener, boolean netWork) {
        this.resultListener = listener;
        this.netWork = netWork;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCacheDataRetrieve(List<ConfigResponse> list, Map<String, Object> map, boolean expire) {
        Logger.d(TAG, "onCacheDataRetrieve netWork = " + netWork + ",缓存是否过期 :" + expire + "listener code = " + (resultListener != null ? resultListener.toString() : ""));
        Log.d(TAG, "onCacheDataRetrieve === expire" + expire);
        // Overwrites any list stored earlier, so whichever of the cache or server callbacks runs
        // last before done decides what onSuccess receives.
        resultList = list;
    }

    @Override
    public Handler getCallBackLooperHandler() {
        return null;
    }

    @Override
    public void onServerDataRetrieve(List<ConfigResponse> list, Map<String, Object> map) {
        Logger.d(TAG, "onServerDataRetrieve");
        Log.d(TAG, "onServerDataRetrieve === ");
        // Replaces a cached list stored before it, so server data is what gets reported when it
        // arrives after the cache data.
        resultList = list;
    }

    @Override
    public void done() {
        Logger.d(TAG, "done");
        Log.d(TAG, "done === isError" + isError);
        // An exception takes precedence: even when a list was stored, only onError is called and
        // that list is dropped.
        if (isError) {
            if (resultListener != null) {
                resultListener.onError(errorMsg);
            }
        } else {
            if (resultListener != null) {
                resultListener.onSuccess(resultList);
            }

        }
        // Clearing the state lets a later request through the same listener start without the
        // previous error or list.
        errorMsg = "";
        isError = false;
        resultList = null;
    }

    @Override
    public void onException(Exception e) {
        Logger.e(TAG, e.getMessage());
        isError = true;
        // This may be null when the exception carries no message, and it is then passed to onError
        // as null.
        errorMsg = e.getMessage();
    }
}
