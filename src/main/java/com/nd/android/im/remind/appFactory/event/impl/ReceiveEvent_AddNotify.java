/*
 * Handles the blacklist-add notification, which is delivered synchronously and uses the same
 * string for its event name and method name. It passes the uid in the message, as text, to
 * RemindBlacklistManager.notifyAdd.
 */
package com.nd.android.im.remind.appFactory.event.impl;

import android.content.Context;

import com.nd.android.im.remind.sdk.blacklist.RemindBlacklistManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 添加到黑名单
 */
public class ReceiveEvent_AddNotify extends ReceiveEvent_Base {
    public static final String NOTIFY_ADD = "blacklist_event_add_black_list_notify";

    public ReceiveEvent_AddNotify() {
        super(NOTIFY_ADD, NOTIFY_ADD, true);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable par) {
        // A message with no uid entry is ignored; either way the handler returns null.
        Object uidObj = par.get("uid");
        if (null != uidObj) {
            String uid = uidObj.toString();
            RemindBlacklistManager.notifyAdd(uid);
        }

        return null;
    }
}
