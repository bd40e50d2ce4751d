/*
 * Computes, once per process, the gap between the server's time and the device's
 * SystemClock.elapsedRealtime(), and caches it. A single shared instance comes from instance().
 * getGap() makes the network request on its first call and returns the cached value on later
 * calls. If the request fails, nothing is cached, so the next getGap() call tries again.
 */
package com.nd.social3.org.time;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.WorkerThread;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.internal.bean.ServiceTime;
import com.nd.social3.org.internal.http_dao.HttpDao;

public class ServerTimeManager {

    private static final String TAG = "BizUidManager";
    @SuppressLint("StaticFieldLeak")
    private static volatile ServerTimeManager sInstance = null;

    private final Context mContext ;

    private final Object mLock_prepared = new Object();
    private boolean mPrepared = false;
    /**
     * Stays at Long.MIN_VALUE until a fetch succeeds, so getGap() returns this sentinel after a
     * failed request.
     */
    private long mGap= Long.MIN_VALUE;


    private ServerTimeManager(Context context) {
        mContext = context;

        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Double-checked locking on the volatile field. Only the context passed on the first call is
     * kept; contexts passed later are ignored.
     */
    public static ServerTimeManager instance(Context context) {

        ServerTimeManager instance = sInstance;
        if (instance == null) {
            synchronized (ServerTimeManager.class) {
                instance = sInstance;
                if (instance == null) {
                    instance = new ServerTimeManager(context);
                    sInstance = instance;
                }
            }
        }
        return instance;
    }

    private void prepare() {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "prepare()");
        }
        // Holding the lock makes concurrent callers wait for a single request. mPrepared is set
        // only on success, so a DaoException leaves it false and the next call retries.
        synchronized (mLock_prepared) {
            if (!mPrepared) {

                try {
                    ServiceTime serviceTime= HttpDao.instance(mContext).getServiceTime();
                    long sysTime = serviceTime.getSysTime();
                    long elapsed = SystemClock.elapsedRealtime();
                    // Adding the gap to a later elapsedRealtime() reading gives an estimate of
                    // server time. For example, sysTime 1000000 and elapsed 400 give a gap of
                    // 999600.
                    mGap = sysTime - elapsed;
                    mPrepared = true;


                } catch (DaoException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * The first successful call performs a blocking network request, hence the worker-thread
     * annotation.
     */
    @WorkerThread
    public long getGap(){
        prepare();
        return mGap;
    }


}
