/*
 * Lazily creates one process-wide factory that builds the light component caches on a background
 * runnable and hands them to callers. The constructor wraps InitialTask in a BarrierAsyncTask,
 * which getLightTaskExecutor exposes. When that task runs, it settles the reinstall state and then
 * creates both lists while holding mLock. The two getters return a list at once if it exists, and
 * otherwise block on mLock until InitialTask signals completion. Update and download requests are
 * forwarded to LightUpdateService.
 */
package com.nd.smartcan.appfactory.script.hotfix;

import android.content.Context;
import android.os.Looper;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.hotfix.Utils.LightComponentList;
import com.nd.smartcan.appfactory.script.hotfix.Utils.LightUpdatingComponentList;
import com.nd.smartcan.appfactory.script.hotfix.service.LightUpdateService;
import com.nd.smartcan.appfactory.utils.BarrierAsyncTask;
import com.nd.smartcan.appfactory.utils.lightAppLog.ConfigLog;
import com.nd.smartcan.commons.util.logger.Logger;

import java.sql.SQLException;
import java.util.concurrent.Executor;

public class LightAppFactory {
    /**
     * Volatile so the double-checked locking in getInstance does not publish a partly constructed
     * factory to another thread.
     */
    private volatile static LightAppFactory mLightAppFactory = null;
    /**
     * Monitor shared by InitialTask and both getters: InitialTask builds and notifies under it,
     * and the getters wait on it.
     */
    private Object                          mLock                    = new Object();

    private LightComponentList              mLightComponentList;
    private LightUpdatingComponentList      mLightUpdatingComponentList;

    private BarrierAsyncTask                mBarrierAsyncTask;

    /**
     * Set in InitialTask's finally block even when building fails, so waiters stop waiting and
     * then see null lists instead of blocking forever.
     */
    private volatile boolean                mInitialBuildDone        = false;

    private LightAppFactory(Context context) {
        mBarrierAsyncTask = new BarrierAsyncTask(new InitialTask(context));
    }

    private static LightAppFactory init(Context context) {
        Logger.i(LightAppFactory.class, "LightAppFactory init");
        mLightAppFactory = new LightAppFactory(context);
        return mLightAppFactory;
    }

    public static LightAppFactory getInstance() {
        if (mLightAppFactory == null) {
            synchronized (LightAppFactory.class) {
                if (mLightAppFactory == null) {
                    ConfigLog.instance();
                    // Runs only for the first caller that finds no instance; ConfigLog is
                    // initialised just before the factory is built.
                    init(AppFactory.instance().getApplicationContext());
                }
            }
        }
        return mLightAppFactory;
    }

    /**
     * Work queued here shares the same BarrierAsyncTask that runs InitialTask.
     */
    public Executor getLightTaskExecutor() {
        return mBarrierAsyncTask;
    }

    /**
     * A null context makes this a no-op; otherwise the service is asked to fetch the given
     * component.
     */
    public void updateLightComponent(Context context, String lightComponentId) {
        if (context != null) {
            LightUpdateService.startRequestSingleLightAppService(context, lightComponentId);
        }
    }

    public void downloadSubApp(Context context, String lightComponentId){
        if (context != null){
            LightUpdateService.startRequestSingleSubApService(context, lightComponentId);
        }
    }

    public LightUpdatingComponentList getLightUpdatingComponentList() {
        // Rejected on the main thread because the slow path may block until initialisation
        // finishes.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalThreadStateException("Should not run in UI thread");
        }

        LightUpdatingComponentList list;
        if (mLightUpdatingComponentList != null) {
            list = mLightUpdatingComponentList;
        } else {
            Logger.w(getClass(), "getLightUpdatingComponentList进入同步代码,可能会产生ANR");
            synchronized (mLock) {
                // Rechecked under the lock. If InitialTask already finished, even with an
                // SQLException that leaves the list null, nothing would wake the wait, so it is
                // skipped and null is returned.
                if (mLightUpdatingComponentList == null && !mInitialBuildDone) {
                    try {
                        mLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            list = mLightUpdatingComponentList;
        }
        return list;
    }

    public LightComponentList getLightComponentList() {
        LightComponentList list;
        if (mLightComponentList != null) {
            list = mLightComponentList;
        } else {
            Logger.w(getClass(), "getLightComponentList,可能会产生ANR");
            synchronized (mLock) {
                // Same guard as above, but this getter has no main-thread check, so a caller on
                // the main thread blocks it while waiting.
                if (mLightComponentList == null && !mInitialBuildDone) {
                    try {
                        mLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            list = mLightComponentList;
        }
        return list;
    }

    private class InitialTask implements Runnable {

        Context mContext;
        public InitialTask(Context context) {
            mContext = context;
        }

        @Override
        public void run() {
            // Holding mLock for the whole build means a getter that enters its synchronized block
            // first waits, and one that enters later sees mInitialBuildDone set.
            synchronized (mLock) {
                try {
                    // Reinstall handling comes before list construction because prepare may clear
                    // or re-import stored components that the lists then load.
                    ReinstallState state = ReinstallState.getReinstallState(mContext);
                    state.prepare(mContext);

                    mLightComponentList = new LightComponentList();
                    mLightUpdatingComponentList = new LightUpdatingComponentList();
                } catch (SQLException e) {
                    e.printStackTrace();
                } finally {
                    mInitialBuildDone = true;
                    mLock.notifyAll();
                }
            }
        }
    }
}
