package com.nd.smartcan.appfactory.script.hotfix.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.support.annotation.NonNull;

import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.hotfix.Utils.LightUpdateProcedure;
import com.nd.smartcan.appfactory.utils.lightAppLog.ConfigLog;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.smartcan.frame.util.InnerBaseIntentService;
import com.nd.smartcan.frame.util.ServiceUtils;

import org.json.JSONException;

public class LightUpdateService extends InnerBaseIntentService {
    /**
     * The channel id is this class's name, passed both to the inherited channel fields and to
     * ServiceUtils when starting.
     */
    private static final String CHANNEL_ID = LightUpdateService.class.getName();

    private static final String ACTION_TODO_TASK = "com.nd.smartcan.appfactory.script.action.todo_task";

    private static final String ACTION_REQUEST_SINGLE_LIGHT_APP = "com.nd.smartcan.appfactory.script.action.request_single_light_app";//单APP更新
    private static final String ACTION_REQUEST_SINGLE_SUB_APP = "com.nd.smartcan.appfactory.script.action.request_single_sub_app";//单APP更新，subApp的兼容处理

    private static final String INTENT_PARAM_COMPONENT_ID = "intent_param_component_id";

    private static UpdateProcessStatus processStatus = UpdateProcessStatus.READY;


    /**
     * AppContextUtils must already hold a context when the system creates the service, because the
     * channel name is read here.
     */
    public LightUpdateService() {
        super("LightUpdateService");
        this.mChannelId = CHANNEL_ID;
        this.mChannelName = AppContextUtils.getContext().getString(R.string.light_update_service_notify);
    }

    public static void startTodoTaskService(@NonNull Context context) {
    }


    /**
     * 单个明确轻应用处理
     *
     * @param context
     */
    public static void startRequestSingleLightAppService(@NonNull Context context, String componentId) {
        Intent intent = new Intent(context, LightUpdateService.class);
        intent.putExtra(INTENT_PARAM_COMPONENT_ID, componentId);
        intent.setAction(ACTION_REQUEST_SINGLE_LIGHT_APP);
        // The same channel id and name string are used here as in the constructor, so starting and
        // running refer to one channel.
        ServiceUtils.startForegroundServiceWithoutNotify(
                context, intent, CHANNEL_ID, context.getString(R.string.light_update_service_notify));
    }

    /**
     * 单个明确SUBAPP处理
     *
     * @param context
     */
    public static void startRequestSingleSubApService(@NonNull Context context, String componentId) {
        Intent intent = new Intent(context, LightUpdateService.class);
        intent.putExtra(INTENT_PARAM_COMPONENT_ID, componentId);
        intent.setAction(ACTION_REQUEST_SINGLE_SUB_APP);
        ServiceUtils.startForegroundServiceWithoutNotify(context, intent, CHANNEL_ID,
                context.getString(R.string.light_update_service_notify));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ConfigLog.instance();
        // The system can deliver a null intent; null and unknown actions fall through and do
        // nothing.
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_REQUEST_SINGLE_LIGHT_APP.equals(action)) {
                String componentId = intent.getStringExtra(INTENT_PARAM_COMPONENT_ID);
                handleRequestSingleLightApp(componentId);
            } else if (ACTION_REQUEST_SINGLE_SUB_APP.equals(action)) {
                String componentId = intent.getStringExtra(INTENT_PARAM_COMPONENT_ID);
                handleRequestSingleSubApp(componentId);
            } else if (ACTION_TODO_TASK.equals(action)) {
                handleTodoTask();
            }
        }

    }

    private void handleRequestSingleLightApp(final String componentId) {
        // The uid is read on the intent thread before the handoff, so the task uses the uid
        // current when the intent was handled, not when the task runs.
        final long uid = AppFactory.instance().getUid();
        AppFactory.instance().getExecutor().execute(new Runnable() {

            @Override
            public void run() {
                // Lowers the priority of the executor thread running the update.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                LightUpdateProcedure lightUpdateProcedure = new LightUpdateProcedure();
                // Only these three checked exceptions are caught and logged; a runtime exception
                // from the update reaches the executor.
                try {
                    lightUpdateProcedure.update(getApplicationContext(), componentId, uid, false);
                } catch (ResourceException e) {
                    Logger.e(LightUpdateService.class, "ResourceException: " + e.getMessage());
                } catch (JSONException e) {
                    Logger.e(LightUpdateService.class, "JSONException: " + e.getMessage());
                } catch (PackageManager.NameNotFoundException e) {
                    Logger.e(LightUpdateService.class, "PackageManager.NameNotFoundException: " + e.getMessage());
                }
            }
        });
    }

    private void handleRequestSingleSubApp(final String componentId) {
        final long uid = AppFactory.instance().getUid();
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                android.os.Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                LightUpdateProcedure lightUpdateProcedure = new LightUpdateProcedure();
                try {
                    // Identical to the light app path except the last argument is true.
                    lightUpdateProcedure.update(getApplicationContext(), componentId, uid, true);
                } catch (ResourceException e) {
                    Logger.e(LightUpdateService.class, "ResourceException: " + e.getMessage());
                } catch (JSONException e) {
                    Logger.e(LightUpdateService.class, "JSONException: " + e.getMessage());
                } catch (PackageManager.NameNotFoundException e) {
                    Logger.e(LightUpdateService.class, "PackageManager.NameNotFoundException: " + e.getMessage());
                }
            }
        });
    }

    private void handleTodoTask() {
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                android.os.Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                LightUpdateProcedure lightUpdateProcedure = new LightUpdateProcedure();
                // Runs the cleanup step of LightUpdateProcedure instead of an update.
                lightUpdateProcedure.clean(getApplicationContext());
            }
        });
    }

    enum UpdateProcessStatus {
        READY, RENAME, VERIFY, DOWNLOAD, FINISH
    }
}
