package com.nd.component.maintenance;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.core.restful.ClientResource;

import org.json.JSONObject;

/**
 * The app's grey mode, set by the management server: while the server's grey period lasts, every
 * page is drawn in grey. The config comes from the maintenance host
 * ({@link MaintenanceHelper#getServerMaintenanceHost()}) at {@link #GREY_CONFIG_PATH}; the answer
 * is {@code {"items": {"start_time": ms, "end_time": ms}}}.
 */
public final class AppGreyConfigHelper {
    private static final String TAG = "AppGreyConfigHelper";
    public static final String GREY_CONFIG_PATH = "/v0.1/grey/config";
    private static final String KEY_START = "app_grey_start_time";
    private static final String KEY_END = "app_grey_end_time";

    private static final AppGreyConfigHelper INSTANCE = new AppGreyConfigHelper();

    private volatile long mStartTime;
    private volatile long mEndTime;
    private Application mApplication;
    private Application.ActivityLifecycleCallbacks mCallbacks;

    private AppGreyConfigHelper() {
    }

    public static AppGreyConfigHelper instance() {
        return INSTANCE;
    }

    /**
     * Reads the stored period, then asks the server for the current one in the background.
     */
    public void dealWithServerAppGrey(final Context context) {
        if (context == null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        SharedPreferencesUtil sp = new SharedPreferencesUtil(appContext);
        mStartTime = sp.getLong(KEY_START, 0);
        mEndTime = sp.getLong(KEY_END, 0);
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                requestGreyConfig(appContext);
            }
        });
    }

    private void requestGreyConfig(Context context) {
        try {
            ClientResource cr = new ClientResource(MaintenanceHelper.getServerMaintenanceHost()
                    + GREY_CONFIG_PATH);
            cr.addHeader("sdp-app-id", AppFactory.instance().getEnvironment("appid", ""));
            String result = cr.get();
            JSONObject items = result == null ? null : new JSONObject(result).optJSONObject("items");
            long start = items == null ? 0 : items.optLong("start_time");
            long end = items == null ? 0 : items.optLong("end_time");
            mStartTime = start;
            mEndTime = end;
            SharedPreferencesUtil sp = new SharedPreferencesUtil(context);
            sp.putLong(KEY_START, start);
            sp.putLong(KEY_END, end);
        } catch (Exception e) {
            Logger.w(TAG, "grey config request failed: " + e.getMessage());
        }
    }

    /**
     * @return true while the grey period lasts
     */
    public boolean isGrey() {
        long now = System.currentTimeMillis();
        return mStartTime < now && now < mEndTime;
    }

    /**
     * Draws each page that is created or resumed in grey while the grey period lasts.
     */
    public synchronized void registerActivityLifecycleCallbacks() {
        if (mCallbacks != null) {
            return;
        }
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        if (!(context instanceof Application)) {
            return;
        }
        mApplication = (Application) context;
        mCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                applyGrey(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        mApplication.registerActivityLifecycleCallbacks(mCallbacks);
    }

    public synchronized void unRegisterActivityLifecycleCallbacks() {
        if (mApplication != null && mCallbacks != null) {
            mApplication.unregisterActivityLifecycleCallbacks(mCallbacks);
        }
        mCallbacks = null;
        mApplication = null;
    }

    private void applyGrey(Activity activity) {
        View decor = activity.getWindow() == null ? null : activity.getWindow().getDecorView();
        if (decor == null) {
            return;
        }
        if (isGrey()) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            decor.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else if (decor.getLayerType() == View.LAYER_TYPE_HARDWARE) {
            decor.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
