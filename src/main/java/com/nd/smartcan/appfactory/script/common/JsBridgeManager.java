package com.nd.smartcan.appfactory.script.common;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.businessInterface.IWebViewMenuItem;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.IJsNewInstance;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The JS bridge registry of the app: the modules and bridge classes that web and React pages can
 * call, by entry name, and the extra items of the web container's menu, by id.
 */
public final class JsBridgeManager {
    private static final String TAG = "JsBridgeManager";
    private static final JsBridgeManager INSTANCE = new JsBridgeManager();

    private final Map<String, IJsModule> mModules = new LinkedHashMap<>();
    private final Map<String, Class<? extends IJsNewInstance>> mClassBridges = new LinkedHashMap<>();
    private final Map<String, IWebViewMenuItem> mMenus = new LinkedHashMap<>();

    private JsBridgeManager() {
    }

    public static JsBridgeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Registers a module under its entry name; a later module with the same name replaces it.
     */
    public synchronized void registerJsBirdge(IJsModule module) {
        if (module == null || TextUtils.isEmpty(module.getEntryName())) {
            Logger.w(TAG, "registerJsBirdge: module or entry name is empty");
            return;
        }
        mModules.put(module.getEntryName(), module);
    }

    public synchronized void registerJsClassBridge(String bridgeName, Class<? extends IJsNewInstance> bridgeClass) {
        if (TextUtils.isEmpty(bridgeName) || bridgeClass == null) {
            Logger.w(TAG, "registerJsClassBridge: bridge name or class is empty");
            return;
        }
        mClassBridges.put(bridgeName, bridgeClass);
    }

    /**
     * @return the module registered under the entry name, or null
     */
    public synchronized IJsModule getJsModule(String entryName) {
        return mModules.get(entryName);
    }

    public synchronized List<IJsModule> getJsModules() {
        return new ArrayList<>(mModules.values());
    }

    /**
     * @return the bridge class registered under the name, or null
     */
    public synchronized Class<? extends IJsNewInstance> getJsClassBridge(String bridgeName) {
        return mClassBridges.get(bridgeName);
    }

    public synchronized Map<String, Class<? extends IJsNewInstance>> getJsClassBridges() {
        return new LinkedHashMap<>(mClassBridges);
    }

    /**
     * Registers a native menu item; an item with the same id is replaced.
     */
    public synchronized void regiestMenu(IWebViewMenuItem item) {
        if (item != null && !TextUtils.isEmpty(item.getMenuId())) {
            mMenus.put(item.getMenuId(), item);
        }
    }

    /**
     * Registers a menu item from a page.
     *
     * @return false when the item has no id or an item with its id exists
     */
    public synchronized boolean regiesterMenu(IWebViewMenuItem item) {
        if (item == null || TextUtils.isEmpty(item.getMenuId()) || mMenus.containsKey(item.getMenuId())) {
            return false;
        }
        mMenus.put(item.getMenuId(), item);
        return true;
    }

    /**
     * @return the menu item with the id, or null
     */
    public synchronized IWebViewMenuItem getExtendMenu(String menuId) {
        return menuId == null ? null : mMenus.get(menuId);
    }

    public synchronized List<IWebViewMenuItem> getExtendMenus() {
        return new ArrayList<>(mMenus.values());
    }

    /**
     * Forgets the menu items; the modules and bridge classes stay for the next page.
     */
    public synchronized void destroy() {
        mMenus.clear();
    }
}
