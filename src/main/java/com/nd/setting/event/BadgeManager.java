package com.nd.setting.event;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * The "new" marks of the settings component: a new app version and new tabs. A mark shows as a
 * badge on the tab that holds the settings entry (event "handler_badget_change_event").
 */
public final class BadgeManager {
    /** Flag bit of a new version. */
    public static final int FLAG_NEW_VERSION = 1;
    /** Flag bit of new tabs. */
    public static final int FLAG_NEW_TAB = 2;

    private static volatile boolean sHasNewVersion;
    private static volatile int sNewTabNum;
    private static int sFlags;

    private BadgeManager() {
    }

    public static boolean isHasNewVersion() {
        return sHasNewVersion;
    }

    public static void setHasNewVersion(boolean hasNewVersion) {
        sHasNewVersion = hasNewVersion;
    }

    public static int getNewTabNum() {
        return sNewTabNum;
    }

    public static void setNewTabNum(int newTabNum) {
        sNewTabNum = newTabNum;
    }

    public static void setTabNewVersionFlag(Context context) {
        setFlag(context, FLAG_NEW_VERSION, true);
    }

    public static void setTabNewTabFlag(Context context) {
        setFlag(context, FLAG_NEW_TAB, true);
    }

    /**
     * @param flag {@link #FLAG_NEW_VERSION} or {@link #FLAG_NEW_TAB}
     */
    public static void clearTabFlag(Context context, int flag) {
        setFlag(context, flag, false);
    }

    private static void setFlag(Context context, int flag, boolean on) {
        boolean visible;
        synchronized (BadgeManager.class) {
            sFlags = on ? (sFlags | flag) : (sFlags & ~flag);
            visible = sFlags != 0;
        }
        BadgetStatus badget = new BadgetStatus();
        badget.setType(ProtocolConstant.TYPE_BADGET.NOT_MSG);
        badget.setIsVisible(visible);
        MapScriptable param = new MapScriptable();
        param.put("key_handler_badget_change_event_param", badget);
        param.put("key_handler_badget_change_event_param_page_name", "appsetting");
        AppFactory.instance().triggerEvent(context, "handler_badget_change_event", param);
    }
}
