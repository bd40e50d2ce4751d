/*
 * Chooses between a real request and mock data for each integer key, using one DegradeHandler per
 * key. Callers pass the work as an OnDegradeRequestListener. Once enough server errors have
 * occurred for a key, its requests are answered from mockData until the handler's window expires.
 */
package com.nd.uc.account.internal.net.degrade;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.internal.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * API降级处理包装器{@link OnDegradeRequestListener}
 */
public class DegradeWrapper {
    private final int mErrorCount;
    private final long mIntervalTime;
    private Map<Integer, DegradeHandler> mDegradeHandlerMap;

    public DegradeWrapper(int errorCount, long intervalTime) {
        this.mErrorCount = errorCount;
        this.mIntervalTime = intervalTime;
        mDegradeHandlerMap = new HashMap<>();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Handlers are created lazily on the first use of a key. The lock ensures that concurrent
     * first calls share one handler, which keeps the count for that key in a single place.
     */
    private DegradeHandler getDegradeHandler(int type) {
        synchronized (this) {
            DegradeHandler handler = mDegradeHandlerMap.get(type);
            if (handler == null) {
                handler = new DegradeHandler(mErrorCount, mIntervalTime);
                mDegradeHandlerMap.put(type, handler);
            }
            return handler;
        }
    }

    /**
     * When isDegrade is false, the request always runs. When it is true and the key's window is
     * open, mockData is returned without a request. Otherwise request runs and a success resets
     * the handler. For example, with errorCount 3, the third 5xx failure in a row makes the
     * following calls with isDegrade true return mock data.
     */
    public <T> T wrapperDegradeRequest(boolean isDegrade, int handleKey, OnDegradeRequestListener<T> listener) throws NdUcSdkException {
        DegradeHandler handler = getDegradeHandler(handleKey);
        T t;
        if (isDegrade && handler.isDegrade()) {
            t = listener.mockData();
        } else {
            try {
                t = listener.request();
                handler.reset();
            } catch (NdUcSdkException e) {
                Throwable throwable = e.getCause();
                // Only failures caused by a DaoException carrying a 5xx status are counted; every
                // NdUcSdkException is rethrown whether or not it was counted.
                if (throwable instanceof DaoException) {
                    DaoException daoException = (DaoException) throwable;
                    if (daoException.getStatus() != null && CommonUtil.is5xx(daoException.getStatus().getCode())) {
                        handler.upgradeErrorCount();
                    }
                }
                throw e;
            }
        }
        return t;
    }

    /**
     * request performs the real call, and mockData supplies the value used while the key is
     * degraded.
     */
    public interface OnDegradeRequestListener<T> {
        T mockData();
        T request() throws NdUcSdkException;
    }
}
