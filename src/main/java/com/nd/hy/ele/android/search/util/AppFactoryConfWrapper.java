package com.nd.hy.ele.android.search.util;

import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.hy.ele.android.search.base.BundleKey;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * The search component's configuration: its service hosts ("KEY_host" service properties) and
 * its component properties (the types searched, whether results show as tasks).
 */
public final class AppFactoryConfWrapper {

    static final String DEFAULT_COMPONENT_ID = "com.nd.sdp.component.elsearch.ele-search";
    static final String PROPERTY_SEARCH_TYPE = "search_type";
    static final String PROPERTY_SHOW_TASK = "is_show_task";

    private static String sComponentId = DEFAULT_COMPONENT_ID;
    private static final AppFactoryConfWrapper INSTANCE = new AppFactoryConfWrapper();

    private AppFactoryConfWrapper() {
    }

    public static AppFactoryConfWrapper get() {
        return INSTANCE;
    }

    public static void setComponentId(String componentId) {
        sComponentId = componentId;
    }

    /** The configured host of the service (service property "KEY_host"); null when none. */
    public String getHostByEframe(String key) {
        return EleConfigPropertyUtils.getServerHost(sComponentId, key, "host");
    }

    /** The resource types searched (comma-separated); all kinds when not configured. */
    public String getSearchType() {
        String type = property(PROPERTY_SEARCH_TYPE);
        return TextUtil.isEmpty(type) ? BundleKey.SEARCH_TYPE_ALL : type;
    }

    /** Whether results count as tasks (a result title with the total instead of the kind). */
    public boolean isShowTask() {
        return Boolean.parseBoolean(property(PROPERTY_SHOW_TASK));
    }

    private String property(String key) {
        IConfigBean bean = AppFactory.instance().getConfigManager().getComponentConfigBean(sComponentId);
        return bean == null ? null : bean.getProperty(key, null);
    }
}
