/*
 * Keeps a process-wide registry of blacklist listeners and fans out add, remove and sync
 * notifications to them, and answers blacklist lookups by asking another component. The notify
 * methods only relay events; they hold no blacklist data themselves. Membership checks go through
 * a synchronous application-factory event, so the answer comes from whichever component handles
 * that event.
 */
package com.nd.android.im.remind.sdk.blacklist;

import android.content.Context;
import android.util.Log;

import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;

public class RemindBlacklistManager {
    private static final String TAG = "RemindBlacklistManager";
    /**
     * Static, so every listener registered anywhere in the process receives every notification
     * until it is removed.
     */
    private static final List<BlacklistChangedListener> mListeners = new ArrayList<>();

    public RemindBlacklistManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Null and already-registered listeners are ignored, so registering the same listener twice
     * still yields one callback per event.
     */
    public static void addBlacklistChangedListener(BlacklistChangedListener pListener) {
        if (pListener != null && !mListeners.contains(pListener)) {
            Log.d(TAG, "addBlacklistChangedListener:" + pListener);
            mListeners.add(pListener);
        }
    }

    /**
     * Removing a listener that was never added leaves the list unchanged.
     */
    public static void removeBlacklistChangedListener(BlacklistChangedListener pListener) {
        Log.d(TAG, "removeBlacklistChangedListener: " + pListener);
        mListeners.remove(pListener);
    }

    /**
     * Listeners are called in registration order on the caller's thread.
     */
    public static void notifyAdd(String pUid) {
        Log.d(TAG, "notifyAdd: " + pUid);
        for (BlacklistChangedListener listener : mListeners) {
            listener.onAdd(pUid);
        }
    }

    public static void notifyRemove(String pUid) {
        Log.d(TAG, "notifyRemove: " + pUid);
        for (BlacklistChangedListener listener : mListeners) {
            listener.onRemove(pUid);
        }
    }

    public static void notifySync() {
        Log.d(TAG, "notifySync");
        for (BlacklistChangedListener listener : mListeners) {
            listener.onSync();
        }
    }

    /**
     * Returns false unless the event handler replies; for example a null or empty result array
     * leaves the default false in place.
     */
    public static boolean isBlacklist(Context pContext, String pUid) {
        boolean result = false;

        MapScriptable<String, String> param = new MapScriptable<>();
        param.put("uid", pUid);

        // 通过同步事件向黑名单组件查询
        MapScriptable[] results = AppFactory.instance().getIApfEvent().triggerEventSync(pContext, "blacklist_event_check_black_list", param);
        // Only the first reply's "result" entry is read, so further replies are ignored.
        if (results != null && results.length > 0) {
            Object checkResult = results[0].get("result");
            result = StringUtils.getBoolean(checkResult);
        }

        return result;
    }
}
