/*
 * Turns status broadcasts from the sub-app update service into display text for waiting pages. For
 * each "service_message_action" intent it maps service_status to a string resource, adds a clamped
 * percentage while downloading, writes the text into the shared map for every id in unique_ids,
 * and relays it by local broadcast to ChangeBroadcastReceiver. On update-finish success it also
 * asks each of those pages to switch to the default business fragment. An unknown or missing
 * status, or a missing or empty id array, changes nothing.
 */
package com.nd.smartcan.subapp.subapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.subapp.ChangeBroadcastReceiver;

import java.util.Map;

/**
 * 自定义Service广播器
 */
public class ServiceBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = ServiceBroadcastReceiver.class.getSimpleName();

    /**
     * The status map handed in by the constructor's caller, shared rather than copied; if it is
     * null, messages are still relayed but nothing is stored.
     */
    private Map<String, String> tempMap;

    public ServiceBroadcastReceiver(Map<String, String> tempMap) {
        this.tempMap = tempMap;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            Logger.d(TAG,"ServiceBroadcastReceiver onReceive");
            String action = intent.getAction();
            if ("service_message_action".equals(action)) {
                String[] temp_unique_ids = intent.getStringArrayExtra("unique_ids");
                String service_status = intent.getStringExtra("service_status");

                // All three must be present, and the array non-empty, or the broadcast is dropped.
                if (service_status != null && temp_unique_ids != null && temp_unique_ids.length != 0) {
                    boolean flag_show_process = false;
                    int nProcess = 0;
                    // -1 marks an unrecognised status; no message is built or sent in that case.
                    int res = -1;
                    switch (service_status) {
                        case "service_status_query_ing":
                            res = R.string.sub_app_query_version;
                            break;
                        case "service_status_query_success":
                            res = R.string.sub_app_query_version_success;
                            break;
                        case "service_status_query_fail":
                            res = R.string.sub_app_query_version_fail;
                            break;
                        case "service_status_down_ing":
                            res = R.string.sub_app_down_version;
                            // Only the downloading status reads a percentage. Example: 150 is
                            // clamped to 100 and shown as "… 100%"; 0 shows "0%"; a missing extra
                            // stays -1 and no percentage is added.
                            nProcess = intent.getIntExtra("down_process_value", -1);
                            if (nProcess >= 0) {
                                flag_show_process = true;
                                nProcess = nProcess > 100 ? 100 : nProcess;
                            }
                            break;
                        case "service_status_down_fail":
                            res = R.string.sub_app_down_fail;
                            break;
                        case "service_status_down_success":
                            res = R.string.sub_app_down_success;
                            break;
                        case "service_status_rename_ing":
                            res = R.string.sub_app_rename;
                            break;
                        case "service_status_rename_success":
                            res = R.string.sub_app_rename_success;
                            break;
                        case "service_status_rename_fail":
                            res = R.string.sub_app_rename_fail;
                            break;
                        case "service_status_verify_ing":
                            res = R.string.sub_app_verify;
                            break;
                        case "service_status_verify_success":
                            res = R.string.sub_app_verify_success;
                            break;
                        case "service_status_verify_fail":
                            res = R.string.sub_app_verify_fail;
                            break;
                        case "service_status_update_config_ing":
                            res = R.string.sub_app_update_config;
                            break;
                        case "service_status_update_config_success":
                            res = R.string.sub_app_update_config_success;
                            break;
                        case "service_status_update_config_fail":
                            res = R.string.sub_app_update_config_fail;
                            break;
                        case "service_status_update_finish_success":
                            res = R.string.sub_app_update_finish;
                            break;
                        case "service_status_update_finish_fail":
                            res = R.string.sub_app_update_finish_fail;
                            break;
                    }

                    //动态更新状态信息
                    if (res != -1) {
                        // The text is built once and shared by every id in the array.
                        String message = getResString(context, res);
                        //展示下载进度
                        if (flag_show_process) {
                            // The percentage goes after a single space, e.g. the downloading text
                            // plus " 42%".
                            message = message + " " + nProcess + "%";
                        }
                        int temp_length = temp_unique_ids.length;
                        for (int i = 0; i < temp_length; i++) {
                            String strUniqueId = temp_unique_ids[i];
                            if(tempMap!=null){
                                Logger.d(TAG,"ServiceBroadcastReceiver onReceive tempMap");
                                tempMap.put(strUniqueId, message);
                            }

                            // The relay is sent even when no map is held. Only update-finish
                            // success then asks the page to show its default business fragment;
                            // update-finish failure changes only the message.
                            changeMessage(context, strUniqueId, message);
                            //更新状态界面
                            //确认组件存在，且资源都下载完成
                            if (res == R.string.sub_app_update_finish) {
                                //默认展示
                                changeFragment(context, "flag_default_fragment_business",
                                        strUniqueId);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新Message
     *
     * @param uniqueMessage 状态信息
     * @param strUnique     唯一标识ID
     */
    private void changeMessage(Context context, String strUnique, String uniqueMessage) {
        // Skipped when the context is null or the id or message is empty; delivery depends on a
        // receiver registered with LocalBroadcastManager for this action.
        if (context != null && !TextUtils.isEmpty(uniqueMessage) && !TextUtils.isEmpty(strUnique)) {
            Intent mIntent = new Intent(context, ChangeBroadcastReceiver.class);
            mIntent.setAction("activity_change_message_action");
            mIntent.putExtra("message", uniqueMessage);
            mIntent.putExtra("unique_id", strUnique);
            Context applicationContext = context.getApplicationContext();
            LocalBroadcastManager lbcMgr = LocalBroadcastManager.getInstance(applicationContext);
            lbcMgr.sendBroadcast(mIntent);
        }
    }

    /**
     * 更新Fragment
     *
     * @param strFragmentFlag 需要切换的Fragment标值
     * @param strUnique       活动界面唯一标识
     */
    private void changeFragment(Context context, String strFragmentFlag, String strUnique) {
        // The fragment flag travels under the "activity_message_flag" key, alongside the page's
        // unique id.
        if (context != null && !TextUtils.isEmpty(strUnique) && !TextUtils.isEmpty(strFragmentFlag)) {
            Intent mIntent = new Intent(context, ChangeBroadcastReceiver.class);
            mIntent.setAction("activity_change_fragment_action");
            mIntent.putExtra("activity_message_flag", strFragmentFlag);
            mIntent.putExtra("unique_id", strUnique);
            Context applicationContext = context.getApplicationContext();
            LocalBroadcastManager lbcMgr = LocalBroadcastManager.getInstance(applicationContext);
            lbcMgr.sendBroadcast(mIntent);
        }
    }

    /**
     * 获取指定ID资源字符串
     *
     * @param context
     * @param id
     * @return
     */
    private String getResString(Context context, int id) {
        // Needs a non-null context; res is always one of the ids chosen in the switch.
        return context.getResources().getString(id);
    }

    /**
     * Gives back the same map the constructor received, so BusinessControl gets its own tempMap
     * back.
     */
    public Map<String, String> getTempMap() {
        return tempMap;
    }
}
