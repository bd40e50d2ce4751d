/*
 * Runs the update steps for one displayed component: an optional server check and an optional
 * background reload. beginCheck asks SystemLightUpdatePolicy whether the server should be queried
 * and, if so, has the factory start the update service. When reloading is requested, it executes
 * ReloadTask, which compares the shown component with the cached one and passes a rebuilt
 * LightAppComponent to the handler if the cached one is newer. isFinished and cancel both act on
 * that single ReloadTask.
 */
package com.nd.smartcan.appfactory.script.hotfix.Utils;

import android.content.Context;
import android.os.AsyncTask;

import com.nd.smartcan.appfactory.script.common.LightAppComponent;
import com.nd.smartcan.appfactory.script.common.LightConfig;
import com.nd.smartcan.appfactory.script.config.LightConfigManager;
import com.nd.smartcan.appfactory.script.hotfix.ILightAppUpdate;
import com.nd.smartcan.appfactory.script.hotfix.ILightUpdatePolicy;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LightUpdatePolicyTask {
    private LightComponent mCurrentLightComponent;
    private ReloadTask mReloadTask;
    private Context mContext;

    public LightUpdatePolicyTask(Context context,
            LightComponent currentLightComponent, ILightAppUpdate lightAppUpdate) {
        mReloadTask = new ReloadTask(context, currentLightComponent, lightAppUpdate);
        mContext = context;
        mCurrentLightComponent = currentLightComponent;
    }

    public void beginCheck(boolean isNeedReload) {
        String componentId = mCurrentLightComponent.getComponentId();
        ILightUpdatePolicy updatePolicy = new SystemLightUpdatePolicy(mContext);
        if (updatePolicy.needServerCheck(componentId)) {
            LightAppFactory.getInstance().updateLightComponent(mContext.getApplicationContext(), mCurrentLightComponent.getComponentId());
        }
        if (isNeedReload) {
            // Each call creates a fresh single-thread executor; shutting it down after submitting
            // lets the queued task finish and then ends the thread.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            mReloadTask.executeOnExecutor(executor);
            executor.shutdown();
        }
    }

    public void cancel() {
        if (!mReloadTask.isCancelled()) {
            mReloadTask.cancel(true);
        }
    }

    /**
     * Reflects ReloadTask's status. A task that beginCheck never executed stays PENDING, so this
     * returns false for it.
     */
    public boolean isFinished() {
        return mReloadTask.getStatus() == AsyncTask.Status.FINISHED;
    }

    private class ReloadTask extends AsyncTask<Void, Void, LightAppComponent> {
        private Context mContext;
        private LightComponent mLoadedLightComponent;
        private ILightAppUpdate mHandler;
        private int count = 0;

        private ReloadTask(Context context, LightComponent lightComponent, ILightAppUpdate handler) {
            mContext = context;
            mLoadedLightComponent = lightComponent;
            mHandler = handler;
        }

        @Override
        protected void onPreExecute() {
            if (count + 1 > 1) {
                cancel(false);
            } else {
                count++;
            }
        }

        @Override
        protected LightAppComponent doInBackground(Void... params) {
            // May block until the factory's initial build completes; this runs on the executor
            // thread, not the main thread.
            LightComponentList list = LightAppFactory.getInstance().getLightComponentList();
            LightComponent newLightComponent = list.getItem(mLoadedLightComponent.getComponentId(), mLoadedLightComponent.getType());
            LightAppComponent lightAppComponent = null;
            // A config is built only when isOlder reports the cached component as newer; otherwise
            // null is returned and onPostExecute skips the handler.
            if (mLoadedLightComponent.isOlder(newLightComponent)) {
                LightConfig lightConfig = LightConfigManager.create(mContext, newLightComponent);
                lightAppComponent = new LightAppComponent(newLightComponent, lightConfig);
            }
            return lightAppComponent;
        }

        @Override
        protected void onPostExecute(LightAppComponent newLightAppComponent) {
            // Runs on the main thread; a null result or a missing handler means there is nothing
            // to reload.
            if (mHandler != null && newLightAppComponent != null) {
                mHandler.reload(newLightAppComponent);
            }
            count--;
        }
    }
}
