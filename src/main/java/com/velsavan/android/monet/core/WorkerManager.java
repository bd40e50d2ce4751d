package com.velsavan.android.monet.core;

import com.velsavan.android.monet.core.target.LoadTargetAdapterManager;
import com.velsavan.android.monet.glide.GlideWorker;

/**
 * Holds the worker that carries out loads (the Glide one unless a worker of higher priority is
 * registered) and the adapter of its targets.
 */
public class WorkerManager {

    private static volatile WorkerManager sInstance;

    private LoadWorker mLoadWorker;
    private LoadTargetAdapterManager mAdapterManager;

    private WorkerManager() {
        register(new GlideWorker());
    }

    public static WorkerManager getInstance() {
        if (sInstance == null) {
            synchronized (WorkerManager.class) {
                if (sInstance == null) {
                    sInstance = new WorkerManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Takes the worker when its priority is higher than the current one's.
     */
    public synchronized void register(LoadWorker worker) {
        if (mLoadWorker == null || worker.getPrior() > mLoadWorker.getPrior()) {
            mLoadWorker = worker;
            mAdapterManager = new LoadTargetAdapterManager(worker.getTargetClass());
        }
    }

    public LoadWorker getLoadWorker() {
        return mLoadWorker;
    }

    public LoadTargetAdapterManager getLoadTargetAdapterManager() {
        return mAdapterManager;
    }
}
