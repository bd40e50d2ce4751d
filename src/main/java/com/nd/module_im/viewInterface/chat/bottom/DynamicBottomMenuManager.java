package com.nd.module_im.viewInterface.chat.bottom;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The chat input's menu entries that other components add while the app runs (by menu id);
 * dropped at login and logout, since they belong to the signed-in user.
 */
public enum DynamicBottomMenuManager {
    INSTANCE;

    private final Map<String, Object> mDynamicMenus = new ConcurrentHashMap<>();

    public void clearDynamicMenu() {
        mDynamicMenus.clear();
    }
}
