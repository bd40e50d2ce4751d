/*
 * Wraps the update library's entry points for app startup. init hands the context to
 * UpdateControl.init, and beginGreyUpdate later uses UpdateControl.instance() to start a
 * grey-release check. addUpdateProvider registers the grey-update provider. beginGreyUpdate posts
 * a JSON request to the grey-update URL unless a stored next-check time is still ahead of the
 * clock. registerActivityLifecycleCallbacks keeps an update dialog or crash-upgrade page on top by
 * finishing any other activity created while one of them is the top activity.
 */
package com.nd.smartcan.appfactory.demo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.nd.apf.update.UpdateControl;
import com.nd.apf.update.UpdateControlHelper;
import com.nd.apf.update.builder.UpdateBuilder;
import com.nd.apf.update.ui.UpdateActivity;
import com.nd.apf.update.ui.UpgradeOnCrashActivity;
import com.nd.component.UpgradeBroadcastReceiver;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.utils.ApfGreyUpdateUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;

public class UpdateHelper {

    private static final String TAG = UpdateHelper.class.getSimpleName();

    public UpdateHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void init(Context context) {
        UpdateControl.init(context);
    }

    /**
     * A JSONException from the provider registration is only printed, so a malformed configuration
     * never reaches the caller.
     */
    public static void addUpdateProvider(Context context) {
        try {
            ApfGreyUpdateUtils.addUpdateProvider(context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 进行灰度升级
     */
    public static void beginGreyUpdate(Context context) {
        try {
            SharedPreferences sp = context.getSharedPreferences("sp_apf_update", Context.MODE_PRIVATE);
            // A missing preferences file or a missing key both leave 0, which is never later than
            // the clock, so the check goes ahead.
            long nextUpdateTimeMillis = 0L;
            if (null != sp) {
                nextUpdateTimeMillis = sp.getLong("next_update_timeMillis", 0L);
            }
            long currentTimeMillis = System.currentTimeMillis();
            // Strictly greater, so a stored 5,000 at time 2,000 skips the check, while a stored
            // 2,000 at time 2,000 or a stored 1,000 at time 2,000 proceeds.
            if (nextUpdateTimeMillis > currentTimeMillis) {
                Log.i(TAG, "当前系统时间小于下次检查更新时间，不用检查更新");
                return;
            }

            //灰度升级参数
            String params = ApfGreyUpdateUtils.getGreyUpdateParams(context);
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            // The parameter string is sent unchanged as the request body, typed as UTF-8 JSON.
            RequestBody body = RequestBody.create(JSON, params);
            //灰度升级url
            String url = ApfGreyUpdateUtils.getGreyUpdateUrl(context);
            Request request = new Request.Builder().url(url).post(body).build();
            // The check is marked as not user-triggered and allows multiple checks. The interrupt
            // receiver is identified by the simple class name of UpgradeBroadcastReceiver, not its
            // full name.
            UpdateControl.instance().beginUpdate(
                    new UpdateBuilder.Builder()
                            .context(context)
                            .request(request)
                            .isUserTriggered(false)
                            .isMultiCheck(true)
                            .setInterruptReceiverClassName(UpgradeBroadcastReceiver.class.getSimpleName()).build()
            );
        } catch (Exception e) {
            // Any exception from reading parameters, building the URL or request, or starting the
            // update is logged as a warning and swallowed.
            Logger.w(TAG, "beginGreyUpdate error : " + e.getMessage());
        }
    }

    /**
     * 注册Activity生命周期的回调函数
     */
    public static void registerActivityLifecycleCallbacks(Application application) {
        // With a null application nothing is registered and the call does nothing.
        if (null != application) {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // The class-name test keeps the update activity from finishing itself when it
                    // is the one being created on top.
                    if (UpdateControlHelper.isUpdateActivityRunningTop(activity)
                            && !TextUtils.equals(activity.getClass().getName(), UpdateActivity.class.getName())) {
                        Log.i(TAG, "当前页面最上层已经是升级弹窗，不应该有其他页面覆盖，监听到 "
                                + activity.getClass().getName() + " 生命周期 onCreate，故将其销毁");
                        activity.finish();
                    } else if (UpdateControlHelper.isUpgradeOnCrashActivityRunningTop(activity)
                            && !TextUtils.equals(activity.getClass().getName(), UpgradeOnCrashActivity.class.getName())) {
                        // This branch is reached only when the update dialog is not on top. The
                        // crash-upgrade page then gets the same protection.
                        Log.i(TAG, "当前页面最上层已经是异常升级页面，不应该有其他页面覆盖，监听到 "
                                + activity.getClass().getName() + " 生命周期 onCreate，故将其销毁");
                        activity.finish();
                    }
                }

                // Only creation is watched. The remaining callbacks are required by the interface
                // and do nothing.
                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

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
            });
        }
    }
}
