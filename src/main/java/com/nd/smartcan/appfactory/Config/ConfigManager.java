package com.nd.smartcan.appfactory.Config;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.ConfigBean;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.utils.ApfUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * {@link IConfigManager} over the configuration files of one language: component properties come
 * from the component entries, service addresses from app/service.json, pages and widgets from
 * the language's pages.json and widgets.json, page attributes from app/page_attributes.json.
 */
public class ConfigManager implements IConfigManager {
    private static final String TAG = "ConfigManager";

    private final IJsonFactory mJsonFactory;
    private final String mLanguage;
    private final Map<String, Map<String, Object>> mComponentProperties = new HashMap<>();
    private Map<String, Map<String, Object>> mServiceProperties;
    private IJsonFactory mServiceSource;

    public ConfigManager(IJsonFactory jsonFactory, String language, List<ComponentEntry> componentEntries) {
        mJsonFactory = jsonFactory;
        mLanguage = language;
        if (componentEntries != null) {
            for (ComponentEntry entry : componentEntries) {
                mComponentProperties.put(ProtocolUtils.getComId(entry.mNamespace, entry.mName), entry.mPropertyMap);
            }
        }
    }

    @Override
    public IConfigBean getComponentConfigBean(String componentId) {
        if (TextUtils.isEmpty(componentId)) {
            return null;
        }
        String id = ComponentEntry.getRealComponentId(componentId);
        Map<String, Object> properties = mComponentProperties.get(id);
        if (properties == null) {
            properties = mComponentProperties.get(componentId);
        }
        return new ConfigBean(componentId, properties);
    }

    @Override
    public IConfigBean getComponentConfigBean(String componentId, boolean emptyWhenAbsent) {
        if (!emptyWhenAbsent && (TextUtils.isEmpty(componentId)
                || (!mComponentProperties.containsKey(ComponentEntry.getRealComponentId(componentId))
                && !mComponentProperties.containsKey(componentId)))) {
            return null;
        }
        return getComponentConfigBean(componentId);
    }

    @Override
    public synchronized IConfigBean getServiceBean(String componentId) {
        // service addresses follow a runtime config change (IChangeRuntimeConfig switching the
        // environment replaces the factory's configuration)
        IJsonFactory source = AppFactory.instance().getJsonFactory();
        if (mServiceProperties == null || (source != null && source != mServiceSource)) {
            mServiceSource = source != null ? source : mJsonFactory;
            mServiceProperties = readComponentList(mServiceSource, "/app/service.json");
        }
        Map<String, Object> properties = mServiceProperties.get(componentId);
        if (properties == null) {
            properties = mServiceProperties.get(ComponentEntry.getRealComponentId(componentId));
        }
        return properties == null ? null : new ConfigBean(componentId, properties);
    }

    @Override
    public IConfigBean getPageConfigBean(String pageId) {
        if (TextUtils.isEmpty(pageId)) {
            return null;
        }
        Map<String, Object> pages = mJsonFactory.getMapByPath("/" + mLanguage + "/pages/pages.json");
        if (pages == null) {
            return null;
        }
        Object page = pages.get(pageId);
        if (page == null && pageId.contains("://")) {
            PageUri pageUri = new PageUri(pageId);
            String id = pageUri.getParam() == null ? null : pageUri.getParam().get("pageid");
            page = id != null ? pages.get(id) : pages.get(ProtocolUtils.deleteParamData(pageId));
        }
        return toBean(pageId, page);
    }

    @Override
    public IConfigBean getWidgetBean(String widgetId) {
        if (TextUtils.isEmpty(widgetId)) {
            return null;
        }
        Map<String, Object> widgets = mJsonFactory.getMapByPath("/" + mLanguage + "/pages/widgets.json");
        return widgets == null ? null : toBean(widgetId, widgets.get(widgetId));
    }

    @Override
    public IConfigBean getWidgetById(String widgetId) {
        return getWidgetBean(widgetId);
    }

    /**
     * @return the attributes of the page (for example "_allow_guest"), or null when the page has
     * none
     */
    @SuppressWarnings("unchecked")
    public IConfigBean getPageAttributesBean(String componentId, String pageName) {
        Map<String, Object> attributes = mJsonFactory.getMapByPath("/app/page_attributes.json");
        if (attributes == null || componentId == null || pageName == null) {
            return null;
        }
        Object component = attributes.get(componentId);
        if (!(component instanceof Map)) {
            component = attributes.get(ComponentEntry.getRealComponentId(componentId));
        }
        if (!(component instanceof Map)) {
            return null;
        }
        Object page = ((Map<String, Object>) component).get(pageName);
        return page instanceof Map ? new ConfigBean(componentId + "/" + pageName, (Map<String, Object>) page) : null;
    }

    @Override
    public ProtocolConstant.ENV_TYPE getEnvironment() {
        Map<String, Object> app = mJsonFactory.getMapByPath("/app/app.json");
        Object env = app == null ? null : app.get("env");
        try {
            return ProtocolUtils.getEnvByKey(Integer.parseInt(String.valueOf(env).trim()));
        } catch (NumberFormatException e) {
            Logger.w(TAG, "app.json env is not a number: " + env);
            return ProtocolConstant.ENV_TYPE.UNKNOWN;
        }
    }

    @Override
    public Object getAgentClass(String key) {
        String className = ApfUtils.getConfigClass(key);
        return TextUtils.isEmpty(className) ? null : ApfUtils.invokeConfigObject(className);
    }

    /**
     * A page or widget entry holds its values under "properties"; other entries are the values.
     */
    @SuppressWarnings("unchecked")
    private IConfigBean toBean(String id, Object entry) {
        if (!(entry instanceof Map)) {
            return null;
        }
        Map<String, Object> map = (Map<String, Object>) entry;
        Object properties = map.get("properties");
        return new ConfigBean(id, properties instanceof Map ? (Map<String, Object>) properties : map);
    }

    /**
     * Reads a list of {component: {namespace, name}, properties: {...}} entries into a map from
     * component id to properties.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Map<String, Object>> readComponentList(IJsonFactory factory, String path) {
        Map<String, Map<String, Object>> result = new HashMap<>();
        List<Object> list = factory.getListByPath(path);
        if (list == null) {
            Logger.w(TAG, path + " not found");
            return result;
        }
        for (Object item : list) {
            if (!(item instanceof Map)) {
                continue;
            }
            Map<String, Object> map = (Map<String, Object>) item;
            Object component = map.get("component");
            Object properties = map.get("properties");
            if (component instanceof Map && properties instanceof Map) {
                Map<String, Object> com = (Map<String, Object>) component;
                result.put(ProtocolUtils.getComId((String) com.get("namespace"), (String) com.get("name")),
                        (Map<String, Object>) properties);
            }
        }
        return result;
    }
}
