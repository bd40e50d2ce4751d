/*
 * Process-wide entry point for saved HTTP authentication credentials. getInstance builds one
 * instance lazily with double-checked locking, and its HttpAuthDao keeps the context from that
 * first call. Reads run on the caller's thread and writes run on the AppFactory executor. A single
 * ReentrantLock makes them take turns, so a lookup never overlaps a write.
 */
package com.nd.smartcan.appfactory.script.webkit.authorization;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class HttpAuthMgr {
    private static final String TAG = HttpAuthMgr.class.getName();
    /**
     * volatile, so other threads see the fully built instance after the double-checked creation.
     */
    private static volatile HttpAuthMgr instance;
    private final HttpAuthDao mHttpAuthDao;
    private final Lock mLock = new ReentrantLock();

    private HttpAuthMgr(Context context) {
        mHttpAuthDao = new HttpAuthDao(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Contexts passed on later calls are ignored once the instance exists.
     */
    public static HttpAuthMgr getInstance(Context context) {
        if (instance == null) {
            synchronized (HttpAuthMgr.class) {
                if (instance == null) {
                    instance = new HttpAuthMgr(context);
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the calling thread and may wait while an asynchronous insert holds the lock.
     */
    public HttpAuthBean queryByHost(String host) {
        try {
            mLock.lock();
            return mHttpAuthDao.queryByHost(host);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        } finally {
            mLock.unlock();
        }
        return null;
    }

    /**
     * Returns at once. The write happens later on the executor, so a queryByHost made right after
     * may not see it yet. Failures are only logged.
     */
    public void insertDataAsync(final String host, final String username,
                                 final String password, final HttpAuthBean oldBean) {
        AppFactory.instance().getExecutor().execute(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                try {
                    mLock.lock();
                    mHttpAuthDao.insertData(host, username, password, oldBean);
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                } finally {
                    mLock.unlock();
                }
            }
        });
    }
}
