package com.nd.smartcan.appfactory.lazyInit;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.component.LazyComponentBase;
import com.nd.smartcan.appfactory.utils.ApfAnnotationUtils;
import com.nd.smartcan.appfactory.utils.PluginDelegateUtils;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

/**
 * Creates declared components on first use: those whose class was not available when the app
 * factory started (for example from a plugin loaded later).
 */
public final class LazyInitUtils {
    private static final String TAG = "LazyInitUtils";

    private LazyInitUtils() {
    }

    /**
     * @return true when the component is declared with a class in the app's configuration
     */
    public static boolean isComponentExists(String componentId) {
        return findEntry(componentId) != null;
    }

    /**
     * @return the component, created, registered and initialised now if it was not yet; null
     * when it is not declared or its class cannot be made
     */
    public static synchronized LazyComponentBase initLazyComponentBase(String componentId) {
        ComponentManager manager = getComponentManager();
        if (manager == null || TextUtils.isEmpty(componentId)) {
            return null;
        }
        LazyComponentBase component = manager.getAllComponentBaseWithoutInit(componentId);
        if (component != null) {
            return component;
        }
        ComponentEntry entry = findEntry(componentId);
        if (entry == null) {
            return null;
        }
        Object instance = PluginDelegateUtils.getClassInstance(componentId, entry.mClassName,
                LazyComponentBase.class, null);
        if (!(instance instanceof LazyComponentBase)) {
            Logger.w(TAG, "cannot create component " + componentId + " (" + entry.mClassName + ")");
            return null;
        }
        component = (LazyComponentBase) instance;
        Context context = AppFactory.instance().getApplicationContext();
        component.setContext(context);
        component.setId(componentId);
        component.setPropertySource(AppFactory.instance().getConfigManager().getComponentConfigBean(componentId));
        manager.registerLazyComponent(componentId, component);
        ApfAnnotationUtils.injectApfEvent(context, componentId, component);
        if (component instanceof ComponentBase) {
            ComponentBase base = (ComponentBase) component;
            base.onInit();
            base.afterInit();
        }
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        LazyComTrackMgr.getInstance().track(componentId, stack.length > 3 ? stack[3].toString() : "");
        Logger.i(TAG, "component " + componentId + " created on first use");
        return component;
    }

    private static ComponentEntry findEntry(String componentId) {
        List<ComponentEntry> entries = AppFactory.instance().getComponentEntries();
        if (entries == null || TextUtils.isEmpty(componentId)) {
            return null;
        }
        String id = ComponentEntry.getRealComponentId(componentId);
        for (ComponentEntry entry : entries) {
            if (id.equals(entry.getId()) && !TextUtils.isEmpty(entry.mClassName)) {
                return entry;
            }
        }
        return null;
    }

    private static ComponentManager getComponentManager() {
        if (AppFactory.instance().getProtocolManager() == null) {
            return null;
        }
        IResourceProtocol protocol = AppFactory.instance().getProtocolManager().getProtocol("cmp");
        return protocol instanceof ComponentManager ? (ComponentManager) protocol : null;
    }
}
