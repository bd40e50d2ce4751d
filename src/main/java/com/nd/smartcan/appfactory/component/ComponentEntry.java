package com.nd.smartcan.appfactory.component;

import java.util.List;
import java.util.Map;

/**
 * One component of the app as the configuration declares it: its id (namespace and name), the
 * Android class that implements it, the events it handles, the data providers it offers and its
 * properties.
 */
public class ComponentEntry {
    /**
     * The id the main component is declared under, and the id it is registered under in the app.
     */
    private static final String MAIN_COMPONENT_ID = "com.nd.smartcan.appfactory.main_component";
    private static final String DEMO_MAIN_COMPONENT_ID = "com.nd.smartcan.appfactory.demo.main_component";

    public final String mNamespace;
    public final String mName;
    /**
     * The component class; "" or null when the configuration names none.
     */
    public final String mClassName;
    public final List<HandlerEventInfo> mHandlerEventInfo;
    public final List<ProviderInfo> mProviderInfoList;
    public final Map<String, Object> mPropertyMap;
    /**
     * The "create" value of the declaration, 0 when absent.
     */
    public final long mCreateTime;

    public ComponentEntry(String namespace, String name, String className,
                          List<HandlerEventInfo> handlerEventInfo, List<ProviderInfo> providerInfoList,
                          Map<String, Object> propertyMap, long createTime) {
        mNamespace = namespace;
        mName = name;
        mClassName = className;
        mHandlerEventInfo = handlerEventInfo;
        mProviderInfoList = providerInfoList;
        mPropertyMap = propertyMap;
        mCreateTime = createTime;
    }

    /**
     * @return namespace.name
     */
    public String getId() {
        return mNamespace + "." + mName;
    }

    /**
     * The main component is addressed both as "com.nd.smartcan.appfactory.main_component" and as
     * "com.nd.smartcan.appfactory.demo.main_component"; both give the first. Other ids are
     * returned as they are.
     */
    public static String getRealComponentId(String componentId) {
        if (DEMO_MAIN_COMPONENT_ID.equals(componentId)) {
            return MAIN_COMPONENT_ID;
        }
        return componentId;
    }
}
