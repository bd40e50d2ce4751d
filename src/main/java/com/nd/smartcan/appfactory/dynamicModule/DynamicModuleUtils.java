package com.nd.smartcan.appfactory.dynamicModule;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.component.ProviderInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Components delivered as dynamic feature modules: app/config.json lists their ids in
 * "android_app_bundles" of its "android" entry (comma separated).
 */
public final class DynamicModuleUtils {

    private DynamicModuleUtils() {
    }

    /**
     * @return true when the component is a dynamic module of the app
     */
    public static boolean isDynamicModuleByComId(String componentId) {
        return !TextUtils.isEmpty(componentId) && getDynamicComponentIds().contains(componentId);
    }

    /**
     * @return true when the provider is declared by a dynamic module component
     */
    public static boolean isDynamicModuleByProvider(String providerName) {
        if (TextUtils.isEmpty(providerName)) {
            return false;
        }
        List<ComponentEntry> entries = AppFactory.instance().getComponentEntries();
        if (entries == null) {
            return false;
        }
        for (ComponentEntry entry : entries) {
            if (entry.mProviderInfoList == null || !isDynamicModuleByComId(entry.getId())) {
                continue;
            }
            for (ProviderInfo info : entry.mProviderInfoList) {
                if (providerName.equals(info.getProviderName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return true when the module of the component is installed on the device
     */
    public static boolean isDynamicModuleInstalled(Context context, String componentId) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        String[] splits = context.getApplicationInfo().splitNames;
        return splits != null && Arrays.asList(splits).contains(componentId2ModuleName(componentId));
    }

    /**
     * @return the module name of a component id: every character other than a letter or digit
     * becomes "_", for example "com.nd.sdp.im" gives "com_nd_sdp_im"
     */
    public static String componentId2ModuleName(String componentId) {
        return componentId == null ? null : componentId.replaceAll("[^A-Za-z0-9]", "_");
    }

    @SuppressWarnings("unchecked")
    private static List<String> getDynamicComponentIds() {
        List<String> ids = new ArrayList<>();
        IJsonFactory factory = AppFactory.instance().getJsonFactory();
        Map<String, Object> config = factory == null ? null : factory.getMapByPath("/app/config.json");
        Object android = config == null ? null : config.get("android");
        if (android instanceof List && !((List<Object>) android).isEmpty()
                && ((List<Object>) android).get(0) instanceof Map) {
            Object bundles = ((Map<String, Object>) ((List<Object>) android).get(0)).get("android_app_bundles");
            if (bundles != null) {
                for (String id : String.valueOf(bundles).split(",")) {
                    if (!TextUtils.isEmpty(id.trim())) {
                        ids.add(id.trim());
                    }
                }
            }
        }
        return ids;
    }
}
