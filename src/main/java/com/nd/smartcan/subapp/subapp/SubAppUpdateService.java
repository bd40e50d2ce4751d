package com.nd.smartcan.subapp.subapp;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.script.hotfix.Utils.LightUpdateProcedure;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.smartcan.frame.util.InnerBaseIntentService;
import com.nd.smartcan.subapp.SubAppConstant;
import com.nd.smartcan.subapp.outInterface.IExternalAccess;

/**
 * 子应用更新服务：更新组件（与轻应用同一更新流程：已下载待用的版本投入使用），
 * 并把各阶段状态以 service_message_action 本地广播告诉等待该组件的页面
 */
public class SubAppUpdateService extends InnerBaseIntentService {

    public static final String CHANNEL_ID = SubAppUpdateService.class.getName();

    private static final String TAG = SubAppUpdateService.class.getSimpleName();

    public SubAppUpdateService() {
        super("SubAppUpdateService");
        mChannelId = CHANNEL_ID;
        mChannelName = AppContextUtils.getContext().getString(R.string.sub_app_update_service_notify);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !SubAppConstant.START_UPDATE_SUB_APP_ACTION.equals(intent.getAction())) {
            return;
        }
        String componentId = intent.getStringExtra(SubAppConstant.COMPONENT_ID);
        String[] uniqueIds = {intent.getStringExtra(SubAppConstant.UNIQUE_ID)};
        BusinessControl control = Transfer.instance().getBusinessControl();
        IExternalAccess access = control == null ? null : control.getExternalAccess();

        send(uniqueIds, SubAppConstant.SERVICE_STATUS_QUERY_ING);
        boolean exists = false;
        try {
            new LightUpdateProcedure().update(getApplicationContext(), componentId,
                    access == null ? 0 : access.getUid(), true);
            exists = access != null && access.getLightComponent(componentId) != null;
        } catch (Exception e) {
            Logger.e(TAG, "update " + componentId + " failed: " + e.getMessage());
        }
        if (exists) {
            send(uniqueIds, SubAppConstant.SERVICE_STATUS_QUERY_SUCCESS);
            send(uniqueIds, SubAppConstant.SERVICE_STATUS_UPDATE_FINISH_SUCCESS);
        } else {
            send(uniqueIds, SubAppConstant.SERVICE_STATUS_QUERY_FAIL);
            send(uniqueIds, SubAppConstant.SERVICE_STATUS_UPDATE_FINISH_FAIL);
        }
    }

    private void send(String[] uniqueIds, String status) {
        Intent intent = new Intent(SubAppConstant.SERVICE_MESSAGE_ACTION);
        intent.putExtra(SubAppConstant.UNIQUE_IDS, uniqueIds);
        intent.putExtra(SubAppConstant.SERVICE_STATUS, status);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }
}
