package com.nd.smartcan.appfactory.Config;

import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

/**
 * Read access to the app's configuration: component properties, service addresses, pages and
 * widgets.
 */
public interface IConfigManager {
    /**
     * @return the properties of the component; a component without configured properties gets an
     * empty bean
     */
    IConfigBean getComponentConfigBean(String componentId);

    /**
     * @param emptyWhenAbsent true: as {@link #getComponentConfigBean(String)}; false: null for a
     *                        component that is not configured
     */
    IConfigBean getComponentConfigBean(String componentId, boolean emptyWhenAbsent);

    /**
     * @return the service addresses of the component (app/service.json), or null
     */
    IConfigBean getServiceBean(String componentId);

    /**
     * @param pageId a page id of pages.json ("tab") or a page url
     * @return the properties of the page, or null
     */
    IConfigBean getPageConfigBean(String pageId);

    /**
     * @return the properties of the widget, or null
     */
    IConfigBean getWidgetBean(String widgetId);

    /**
     * The same lookup as {@link #getWidgetBean(String)}.
     */
    IConfigBean getWidgetById(String widgetId);

    /**
     * @return the server environment named by the "env" value of app.json
     */
    ProtocolConstant.ENV_TYPE getEnvironment();

    /**
     * @param key a property of a component in build.json that names a class, such as
     *            "page_routing_agent_provider_a_class"
     * @return a new instance of that class, or null when none is configured or it cannot be made
     */
    Object getAgentClass(String key);
}
