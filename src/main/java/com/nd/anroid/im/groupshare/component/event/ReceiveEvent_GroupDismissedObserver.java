/*
 * Handles the group-dismissed call by parsing the group id from the parameters and passing it on
 * the calling thread to the SDK's dismissal handler. The outcome is reported in a
 * gid/retCode/retMsg map.
 */
package com.nd.anroid.im.groupshare.component.event;

import android.content.Context;
import android.text.TextUtils;

import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 群解散消息通知的处理
 *
 */
public class ReceiveEvent_GroupDismissedObserver extends ReceiveEvent_Base {
    private static final String EVENT_GROUP_DISMISSED = "im_event_group_dismissed";
    private static final String METHOD_DISMISSED = "group_dismissed";
    private static final String PARAM_KEY_GID = "gid";
    private static final String RESULT_KEY_GID = "gid";

    private static final int SUCCESS = 0;
    private static final int FAILD = -1;

    //对应返回MapScriptable的key
    /*代表操作结果的retCode对应的key*/
    private static final String RESULT_KEY_RESULT_CODE = "retCode";
    /*代表操作结果的retMsg对应的key*/
    private static final String RESULT_KEY_RESULT_MSG = "retMsg";

    public ReceiveEvent_GroupDismissedObserver() {
        // Dispatched by the factory under group_dismissed and flagged synchronous at registration.
        super(EVENT_GROUP_DISMISSED, METHOD_DISMISSED, true);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /***
     * 返回结果
     * @param pGid  群Id
     * @param retCode 返回码
     * @param retMsg 返回信息
     * @return  返回的Map
     */
    private MapScriptable result(String pGid, int retCode, String retMsg) {
        MapScriptable returnParam = new MapScriptable();
        returnParam.put(RESULT_KEY_GID, pGid);
        returnParam.put(RESULT_KEY_RESULT_CODE, retCode);
        returnParam.put(RESULT_KEY_RESULT_MSG, retMsg);
        return returnParam;
    }

    /**
     * 群解散消息的处理
     */
    private MapScriptable dismissGroup(Context context, MapScriptable par) {
        // A non-String gid throws ClassCastException here, before the try.
        String strGid = (String) par.get(PARAM_KEY_GID);
        // A missing or empty gid returns gid "" with retCode -1, so callers never see a null gid
        // from this branch.
        if (TextUtils.isEmpty(strGid)) {
            Logger.w(EVENT_GROUP_DISMISSED, "gid is empty");
            return result("", FAILD, "gid is empty");
        }

        try {
            long gid = StringUtils.parseStringToLong(strGid, 0);
            // The SDK call runs on the calling thread, so code 0 means it returned without
            // throwing; for gid "42" the result is {gid "42", retCode 0, retMsg ""}.
            GroupShareSDK.getInstance().onGroupDismissed(gid);
            return result(strGid, SUCCESS, "");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.w(EVENT_GROUP_DISMISSED, e.getMessage());
            return result(strGid, FAILD, e.getMessage());
        }
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable param) {
        return dismissGroup(context, param);
    }
}
