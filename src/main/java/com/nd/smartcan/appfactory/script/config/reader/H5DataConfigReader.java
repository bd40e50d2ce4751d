/*
 * Config reader for H5 components. It loads service, pages and widgets JSON from the component's
 * i18n folder through the base file helpers, with pages and widgets localized by language.
 */
package com.nd.smartcan.appfactory.script.config.reader;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.utils.Json2JavaUtil;

import java.util.Map;

public class H5DataConfigReader extends ConfigReader implements IH5ConfigReader {

    private static final String SERVICE_JSON_RELATIVE_PATH = "i18n/service.json";
    private static final String PAGES_JSON_RELATIVE_PATH = "i18n/%s/pages.json";
    private static final String WIDGETS_JSON_RELATIVE_PATH = "i18n/%s/widgets.json";

    public H5DataConfigReader(Context context, LightComponent lightComponent, String language) {
        super(context, lightComponent,language);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Map<String, Object> getServiceConfig() {
        // A null result means the file was absent or unreadable, or the component is an ASSET.
        // Only then does the code fall back to the preset service map keyed by component id, which
        // can itself give null. An empty map from an unmatched array does not trigger the
        // fallback.
        Map<String, Object> result = getDataConfig(mContext, mLightComponent, SERVICE_JSON_RELATIVE_PATH);
        if(null == result) {
            Map<String, Map<String, Object>> mainServiceConfig = Json2JavaUtil.presetServiceToMap(AppFactory.instance().getJsonFactory());
            result = mainServiceConfig.get(mLightComponent.getComponentId());
        }
        return result;
    }

    @Override
    public Map<String, Object> getPagesConfig() {
        // For language "en" this reads i18n/en/pages.json. There is no preset fallback here, so
        // null can be returned.
        String pagesJsonRelativePath = String.format(PAGES_JSON_RELATIVE_PATH, mLanguage);

        return getDataConfig(mContext, mLightComponent, pagesJsonRelativePath);
    }

    @Override
    public Map<String, Object> getWidgetsConfig() {
        String widgetsJsonRelativePath = String.format(WIDGETS_JSON_RELATIVE_PATH, mLanguage);

        return getDataConfig(mContext, mLightComponent, widgetsJsonRelativePath);
    }
}
