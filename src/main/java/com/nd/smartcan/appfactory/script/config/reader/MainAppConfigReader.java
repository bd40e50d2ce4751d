/*
 * Reader that takes the service, pages, widgets and page controller configs from the application's
 * preset JSON factory, not from files inside the component folder. Pages and widgets are chosen by
 * language. Only getJssdkNames reads a component file, through the base helper.
 */
package com.nd.smartcan.appfactory.script.config.reader;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.utils.Json2JavaUtil;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainAppConfigReader extends ConfigReader implements IH5ConfigReader, IReactConfigReader {


    public MainAppConfigReader(Context context, LightComponent lightComponent, String language) {
        super(context, lightComponent, language);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Map<String, Object> getServiceConfig() {
        Map<String, Object> result = null;
        Map<String, Map<String, Object>> serviceConfig = Json2JavaUtil.presetServiceToMap(AppFactory.instance().getJsonFactory());
        // A null preset map or a null component gives an empty map and an error log. Otherwise the
        // lookup returns null when the component id has no entry.
        if(null != serviceConfig && null != mLightComponent) {
            result = serviceConfig.get(mLightComponent.getComponentId());
        } else {
            result = new HashMap<String, Object>();
            Logger.e(MainAppConfigReader.class, "getService Config error, service config at assert folder is null");
        }
        return result;
    }

    @Override
    public Map<String, Object> getPagesConfig() {
        return Json2JavaUtil.presetPagesToMap(AppFactory.instance().getJsonFactory(),mLanguage);
    }

    @Override
    public Map<String, Object> getWidgetsConfig() {

        // Copies the preset widgets into a new HashMap, so callers can change its top-level
        // entries without touching the map the preset helper returned.
        return new HashMap<String, Object>(){
            {
                putAll(Json2JavaUtil.presetWidgeToMap(AppFactory.instance().getJsonFactory(),mLanguage));
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }
        };

    }

    @Override
    public Map<String, Object> getPageController() {
        return Json2JavaUtil.presetPageControllerToMap(AppFactory.instance().getJsonFactory());
    }

    @Override
    public List<String> getJssdkNames() {
        List<String> results = null;
        if(null == mLightComponent) {
            // Returns an immutable empty list here. readJssdkNames can still return null when no
            // dependencies path exists, and that null is passed through. Read errors also become
            // an immutable empty list.
            results = Collections.emptyList();
        } else {
            try {
                results = readJssdkNames(mContext, mLightComponent);
            } catch (IOException e) {
                results = Collections.emptyList();
                Logger.e(MainAppConfigReader.class, "getJssdkNames error, jssdk file at assert folder is null");
            }
        }
        return results;
    }

}
