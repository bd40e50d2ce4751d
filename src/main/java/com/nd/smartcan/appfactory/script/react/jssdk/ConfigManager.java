/*
 * Answers an asynchronous script call with the configuration one page needs. It reads the service,
 * pages, widgets and app maps from the LightConfig stored under "config" in the call context and
 * turns each into JSON. The page id is stripped of any query or fragment before the pages map is
 * narrowed to that page's properties. The widgets map is narrowed to the requested ids, in the
 * order they were given. A missing map becomes an empty object, and a JSON error while reading the
 * parameters fails the call.
 */
package com.nd.smartcan.appfactory.script.react.jssdk;

import com.nd.android.react.wrapper.NativeContext;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.script.common.LightConfig;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.utilsimp.language.JsonUtilsImp;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager implements IJsModule {

    public ConfigManager() {
        if (false) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getEntryName() {
        return "ndConfigManager";
    }

    @JsMethod(sync = false)
    public void updateConfig(final NativeContext context, final JSONObject param) {
        // The config object must have been stored in the call context under "config"; without it
        // the call fails before anything is read.
        LightConfig controller = (LightConfig) context.getValue("config");
        if (controller == null) {
            Logger.e(ConfigManager.class, "iConfigManager is null");
            context.fail(ProtocolUtils.getErrorMessage(false, "Config System error: ConfigManager is null"));
            return;
        }

        JsonUtilsImp jsonUtils = new JsonUtilsImp();
        // 获取本地文件
        JSONObject resultJsonObj = new JSONObject();
        JSONObject serviceConfig = null;
        JSONObject pagesConfig = null;
        JSONObject widgetsConfigOrderById = null;
        JSONObject appConfig = null;
        try {
            // A null map yields an empty object, so a successful result carries all four keys.
            serviceConfig = controller.getServiceConfig() != null ? jsonUtils.map2jsonObj(controller.getServiceConfig()) : new JSONObject();
            pagesConfig = controller.getPagesConfig() != null ? jsonUtils.map2jsonObj(controller.getPagesConfig()) : new JSONObject();
            widgetsConfigOrderById = controller.getWidgetsConfig() != null ? jsonUtils.map2jsonObj(controller.getWidgetsConfig()) : new JSONObject();
            appConfig = controller.getAppConfig() != null ? jsonUtils.map2jsonObj(controller.getAppConfig()) : new JSONObject();

            // getString throws JSONException when "pageId" is absent, and getJSONArray below does
            // the same for "widgetIds". Both end in the "file syntax error" failure rather than a
            // partial result.
            String pageId = param.getString("pageId");
            // 预处理 pageid
            pageId = getPageIdWithoutParams(pageId);
            final JSONObject pageConfig = filterPageConfig(pagesConfig, pageId);
            // 处理下组件项,按照传入的widgetIds的顺序来排序
            final JSONArray widgetIds = param.getJSONArray("widgetIds");
            widgetsConfigOrderById = filterWidgetConfig(widgetsConfigOrderById, widgetIds);
            resultJsonObj.put("serviceConfig", serviceConfig);
            resultJsonObj.put("pageConfig", pageConfig);
            resultJsonObj.put("widgetsConfig", widgetsConfigOrderById);
            resultJsonObj.put("appConfig", appConfig);
        } catch (JSONException e) {
            e.printStackTrace();
            context.fail(ProtocolUtils.getErrorMessage(false, "Config System error: file syntax error"));
            return;
        }
        context.success(resultJsonObj);
    }

    /**
     * Keeps the text before the first ? or #, so "home/index?tab=2#top" becomes "home/index". An
     * id that is empty or starts with ? or # does not match and is returned unchanged.
     */
    private String getPageIdWithoutParams(String pageId) {
        // 预处理 pageid
        Pattern pattern = Pattern.compile("^([^\\?\\#]+)([\\?\\#].*)?$", Pattern.MULTILINE);
        Matcher matcher = pattern.matcher(pageId);
        if (matcher.find()) {
            pageId = matcher.group(1);
        }
        return pageId;
    }

    /**
     * Returns the "properties" object of the entry keyed by pageId. If the page is absent, or its
     * entry or properties are not objects, the JSONException is caught and an empty object is
     * returned.
     */
    private JSONObject filterPageConfig(JSONObject pagesConfig, String pageId) {
        // 处理下页面项
        JSONObject pageConfig;
        try {
            JSONObject properties = pagesConfig.getJSONObject(pageId);

            pageConfig = properties.getJSONObject("properties");

        } catch (JSONException e) {
            e.printStackTrace();
            pageConfig = new JSONObject();
        }
        return pageConfig;
    }

    /**
     * Adds one key per id, in the order of widgetIds, mapped to the widget's "properties" object
     * or to an empty object when the widget or its properties are missing. A repeated id
     * overwrites its earlier key. An id whose entry is not an object throws inside the loop, so
     * only that id is left out.
     */
    private JSONObject filterWidgetConfig(JSONObject widgetsConfigOrderById, JSONArray widgetIds) {
        JSONObject widgetsConfig = new JSONObject();
        for (int i = 0; i < widgetIds.length(); i++) {
            try {
                String widgetId = widgetIds.getString(i);
                if (widgetsConfigOrderById.has(widgetId)) {
                    JSONObject properties = widgetsConfigOrderById.getJSONObject(widgetId);
                    if (properties.has("properties")) {
                        JSONObject widgetConfig = properties.getJSONObject("properties");
                        widgetsConfig.put(widgetId, widgetConfig);
                    } else {
                        widgetsConfig.put(widgetId, new JSONObject());
                    }
                } else {
                    widgetsConfig.put(widgetId, new JSONObject());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return widgetsConfig;
    }

}
