package com.nd.smartcan.appfactory.script.react;

import android.content.Context;
import android.os.AsyncTask;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.dao.ComponentJsonBean;
import com.nd.smartcan.appfactory.script.common.LightAppComponent;
import com.nd.smartcan.appfactory.script.common.LightConfig;
import com.nd.smartcan.appfactory.script.config.LightConfigManager;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.utils.Json2JavaUtil;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * Loads a React light app off the main thread: its stored (or, when it was never updated, its
 * built-in) description and its configuration; then tells the page.
 */
public class LightAppInitTask extends AsyncTask<Void, Void, LightAppComponent> {
    private static final String TAG = "LightAppInitTask";

    /**
     * Told on the main thread when the light app is ready.
     */
    public interface LightAppInitListener {
        void onAppInit(LightAppComponent lightAppComponent);
    }

    private final Context mContext;
    private final String mUri;
    private final LightAppInitListener mListener;

    public LightAppInitTask(Context context, String uri, LightAppInitListener listener) {
        mContext = context == null ? null : context.getApplicationContext();
        mUri = uri;
        mListener = listener;
    }

    @Override
    protected LightAppComponent doInBackground(Void... params) {
        String componentId = new PageUri(mUri).getPlugin();
        if (mContext == null || componentId == null) {
            Logger.w(TAG, "no light app for " + mUri);
            return null;
        }
        LightComponent component = null;
        try {
            component = LightAppFactory.getInstance().getLightComponentList().getItem(componentId, LightComponent.REACT);
        } catch (Exception e) {
            Logger.w(TAG, "cannot read the stored light apps: " + e.getMessage());
        }
        if (component == null) {
            ComponentJsonBean bean = Json2JavaUtil.presetComponentToBeanMap(AppFactory.instance().getJsonFactory())
                    .get(componentId);
            component = bean == null ? null : LightComponent.valueOf(bean);
        }
        if (component == null) {
            component = new LightComponent(componentId, LightComponent.REACT, 0, LightComponent.Location.ASSET);
        }
        LightConfig config = LightConfigManager.create(mContext, component);
        return new LightAppComponent(component, config);
    }

    @Override
    protected void onPostExecute(LightAppComponent lightAppComponent) {
        if (!isCancelled() && lightAppComponent != null && mListener != null) {
            mListener.onAppInit(lightAppComponent);
        }
    }
}
