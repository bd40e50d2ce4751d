/*
 * List form of the same callbacks: each delivery passes the items with their global map, from
 * cache (with a refresh flag) or server, plus failure, completion and a supplied Handler.
 */
package com.nd.smartcan.frame.smtDao.cache;

import android.os.Handler;

import java.util.List;
import java.util.Map;

public interface IListDataRetrieveListener<T> {
    void onCacheDataRetrieve(List<T> data, Map<String, Object> global, boolean refreshCache);

    void onServerDataRetrieve(List<T> data, Map<String, Object> global);

    void onException(Exception e);

    void done();

    Handler getCallBackLooperHandler();
}
