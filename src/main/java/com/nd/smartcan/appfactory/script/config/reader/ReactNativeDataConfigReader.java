/*
 * Reader for React Native components. It loads service, page controller, pages and widgets JSON
 * from fixed paths inside the component folder through getDataConfig, with pages and widgets under
 * a per-language config folder. Unlike the H5 reader, it has no preset fallback, so each getter
 * may return null.
 */
package com.nd.smartcan.appfactory.script.config.reader;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ReactNativeDataConfigReader extends ConfigReader implements IReactConfigReader {


    /**
     * These paths are relative to the folder from Path.getPath. The %s in the localized paths is
     * filled with mLanguage, as in config/en/widgets.json.
     */
    private static final String PAGE_CONTROLLER_JSON_RELATIVE_PATH = "app/page_controller.json";
    private static final String SERVICE_JSON_RELATIVE_PATH = "app/service.json";
    private static final String PAGES_JSON_RELATIVE_PATH = "config/%s/pages.json";
    private static final String WIDGETS_JSON_RELATIVE_PATH = "config/%s/widgets.json";

    public ReactNativeDataConfigReader(Context context, LightComponent lightComponent, String language) {
        super(context, lightComponent,language);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Map<String, Object> getServiceConfig() {
        return getDataConfig(mContext, mLightComponent, SERVICE_JSON_RELATIVE_PATH);

    }

    @Override
    public Map<String, Object> getPagesConfig() {
        String pagesJsonRelativePath = String.format(PAGES_JSON_RELATIVE_PATH, mLanguage);

        return getDataConfig(mContext, mLightComponent, pagesJsonRelativePath);

    }

    @Override
    public Map<String, Object> getWidgetsConfig() {
        String widgetsJsonRelativePath = String.format(WIDGETS_JSON_RELATIVE_PATH, mLanguage);

        return getDataConfig(mContext, mLightComponent, widgetsJsonRelativePath);
    }

    @Override
    public Map<String, Object> getPageController() {


        // Returns null for ASSET components or an unreadable file, because getDataConfig reads
        // only from the file system.
        return getDataConfig(mContext, mLightComponent, PAGE_CONTROLLER_JSON_RELATIVE_PATH);
    }

    @Override
    public List<String> getJssdkNames() {
        List<String> results;
        try {
            // An IOException becomes an immutable empty list, and its message is logged. A null
            // result for a missing dependencies path passes through unchanged.
            results = readJssdkNames(mContext, mLightComponent);
        } catch (IOException ex){
            results = Collections.emptyList();
            Logger.e(ReactNativeDataConfigReader.class,"read jssdk error: " + ex.getMessage());
        }
        return results;
    }
}
