/*
 * Callbacks for a single value from cache (with a refresh flag) or server, plus failure,
 * completion and a Handler the listener supplies.
 */
package com.nd.smartcan.frame.smtDao.cache;

import android.os.Handler;

public interface IDataRetrieveListener<T> {
    void onCacheDataRetrieve(T data, boolean refreshCache);

    void onServerDataRetrieve(T data);

    void onException(Exception e);

    void done();

    Handler getCallBackLooperHandler();
}
