/*
 * Resolves the host of the template configuration service from the app's service configuration,
 * publishes it through TempUrl, and also supplies the app language. initUrl tries the service bean
 * of the given component id, then COMPONENT_ID, then COMPONENT_ID_HD, and stops at the first
 * non-blank resource_config_host. Only the last lookup has a non-empty default. The component id
 * comes from setComponentId and falls back to COMPONENT_ID when empty.
 */
package com.nd.hy.android.refactor.elearning.carlibrary;

import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.core.restful.ClientResourceUtils;

public class SdpConfigUtil {

    /**
     * Set by setComponentId and read by the no-argument initUrl, which fills in the default first.
     */
    private static String componentId;

    private static final String RESOURCE_CONFIG_FORMAL_URL = "http://resource-config-service.example";

    /**
     * 组件固定id
     */
    public static final String COMPONENT_ID = "com.nd.sdp.component.el-rescard";

    /**
     * 高端版模块id
     */
    public static final String COMPONENT_ID_HD = "com.nd.sdp.component.edu-rescard-hd";
    public static final String TAG = SdpConfigUtil.class.getName();

    //频道ID
    public static final String CATEGORIES_ID = "news_id";
    public static final String RESOURCE_CONFIG_HOST = "resource_config_host";//模板配置HOST

    public SdpConfigUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void setComponentId(String componentId) {
        SdpConfigUtil.componentId = componentId;
    }

    public static void initUrl() {
        checkComponentId();
        initUrl(componentId);
    }

    /**
     * The default written here is the same string as COMPONENT_ID.
     */
    private static void checkComponentId() {
        // 调用者未设置ComponentId时使用默认值
        if (TextUtils.isEmpty(componentId)) {
            componentId = "com.nd.sdp.component.el-rescard";
        }
    }

    /**
     * The parameter shadows the static field, so this overload neither reads nor changes the
     * stored id.
     */
    public static void initUrl(String componentId) {
        String resource_host = null;
        IConfigBean iBeanService = getServiceBean(componentId);
        if (iBeanService != null) {
            resource_host = iBeanService.getProperty(RESOURCE_CONFIG_HOST,
                    "");
            Log.d(TAG, "resource_host:" + resource_host);
        }
        // Each fallback runs only while the host found so far is blank, so the first component
        // with a host set wins.
        if (com.nd.hy.android.refactor.elearning.template.util.StringUtil.isBlank(resource_host)) {
            iBeanService = getServiceBean(COMPONENT_ID);
            if (iBeanService != null) {
                resource_host = iBeanService.getProperty(RESOURCE_CONFIG_HOST,
                        "");
                Log.d(TAG, "resource_host Channel:" + resource_host);
            }

        }
        if (StringUtil.isBlank(resource_host)) {
            iBeanService = getServiceBean(COMPONENT_ID_HD);
            if (iBeanService != null) {
                resource_host = iBeanService.getProperty(RESOURCE_CONFIG_HOST,
                        RESOURCE_CONFIG_FORMAL_URL);
                Log.d(TAG, "resource_host Channel:" + resource_host);
            }

        }

        // hasInit is set even when no host was found, so TempUrl.checkHasInit will not retry the
        // lookup.
        TempUrl.INSTANCE.setResourceConfigUrl(resource_host);
        TempUrl.INSTANCE.setHasInit(true);
    }



    private static IConfigBean getComponentBean(String componentId) {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        return configManager.getComponentConfigBean(componentId);
    }

    private static IConfigBean getServiceBean(String componentId) {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        return configManager.getServiceBean(componentId);
    }

    /**
     * 返回应用语言，获取失败时返回空字符串
     * @return
     */
    public static String getLanguage() {
        String vLanguage = "";
        try {
            vLanguage = ClientResourceUtils.getAppMafAcceptLanguage();
        } catch (Exception e) {
            Ln.d(e.getMessage());
        }
        return vLanguage;
    }

}
