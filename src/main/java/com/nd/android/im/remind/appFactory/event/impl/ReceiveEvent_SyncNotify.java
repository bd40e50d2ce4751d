/*
 * Handles the blacklist-sync notification synchronously by calling
 * RemindBlacklistManager.notifySync. The message contents are ignored, and the event name and
 * method name share one constant.
 */
package com.nd.android.im.remind.appFactory.event.impl;

import android.content.Context;

import com.nd.android.im.remind.sdk.blacklist.RemindBlacklistManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 同步黑名单
 *
 */
public class ReceiveEvent_SyncNotify extends ReceiveEvent_Base {
    public static final String NOTIFY_ADD = "blacklist_event_sync_black_list_notify";

    public ReceiveEvent_SyncNotify() {
        super(NOTIFY_ADD, NOTIFY_ADD, true);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable par) {
        // The handler always returns null, so the caller gets no reply data.
        RemindBlacklistManager.notifySync();
        return null;
    }
}
