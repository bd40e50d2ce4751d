/*
 * Sets the host that progress reports are sent to. initUrl reads a host property from the
 * e-learning configuration service bean and stores it in EleReportUrl.INSTANCE. If the bean or the
 * property is missing, the fixed formal URL is used instead.
 */
package com.nd.sdp.android.ele.progress.report.utils;

import com.nd.sdp.android.ele.progress.report.service.EleReportUrl;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

/**
 * get config bean from sdp
 */

public class SdpConfigUtil {
    private static final String ELE_CONFIG_COMPONENT_ID = "com.nd.sdp.component.elearning-configs";
    private static final String PROGRESS_HOST = "business_course_progress_host";
    private static final String PROGRESS_FORMAL_URL = "https://course-tracking.example";

    public static void initUrl(){
        String progressUrl = PROGRESS_FORMAL_URL;
        IConfigBean serviceConfigBean = getServiceBean(ELE_CONFIG_COMPONENT_ID);
        if(serviceConfigBean != null) {
            // The formal URL is passed again as the default for when the bean lacks the property.
            progressUrl = serviceConfigBean.getProperty(PROGRESS_HOST, PROGRESS_FORMAL_URL);
        }

        EleReportUrl.INSTANCE.setProgressUrl(progressUrl);
    }


    private static IConfigBean getComponentBean(String componentId) {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        return configManager.getComponentConfigBean(componentId);
    }


    /**
     * May return null, which initUrl checks for.
     */
    private static IConfigBean getServiceBean(String componentId) {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        return configManager.getServiceBean(componentId);
    }
}
