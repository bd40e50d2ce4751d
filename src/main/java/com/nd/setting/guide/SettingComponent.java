package com.nd.setting.guide;

import android.content.Context;

import com.nd.setting.event.EventManager;
import com.nd.setting.module.setting.helper.SettingPageHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The settings component ({@code com.nd.social.appsetting}): the settings pages and the events
 * about language, new versions, cache and logs (see {@link EventManager}).
 */
public class SettingComponent extends ComponentBase {
    /** Config property: the cache size (MB) above which the cache is cleared by itself. */
    private static final String PROPERTY_MAX_CLEAR_CACHE = "maxClearCacheTriggerValue";

    private static long sMaxClearCacheTriggerValue;

    /**
     * @return the cache size (MB) above which the cache is cleared by itself; 0 for never
     */
    public static long getmMaxClearCacheTriggerValue() {
        return sMaxClearCacheTriggerValue;
    }

    @Override
    public void onInit() {
        super.onInit();
        ComponentConfig config = ComponentConfig.INSTANCE.init(getComponentConfigBean());
        if (getComponentConfigBean() != null) {
            sMaxClearCacheTriggerValue = getComponentConfigBean()
                    .getPropertyInt(PROPERTY_MAX_CLEAR_CACHE, 0);
        }
        SettingPageHelper.INSTANCE.init(config);
    }

    @Override
    public void afterInit() {
        super.afterInit();
        EventManager.INSTANCE.registerEvent(getContext(), getId());
        // the events that EventManager's general handler maps to its methods
        for (String event : GENERAL_EVENTS) {
            AppFactory.instance().registerEvent(getContext(), event, getId(), "socialSettingHandler", true);
        }
    }

    private static final String[] GENERAL_EVENTS = {"handler_app_update_event",
            "cmp://com.nd.smartcan.appfactory.demo.main_component/check_new_version",
            "cmp://com.nd.smartcan.appfactory.demo.main_component/check_have_new_version",
            "com.nd.social.appsetting.EVENT_FETCH_APP_VERSION_NAME", "com.nd.social.appsetting.EVENT_APP_NEW_VERSION_BADGE",
            "event_appsettting_get_cache_info", "com.nd.social.appsetting.EVENT_GET_CACHE_SIZE",
            "event_setting_cache_info", "event_send_new_tab_count"};

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return ComponentPageFactory.INSTANCE.getPage(context, pageUri);
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        ComponentPageFactory.INSTANCE.goPage(context, pageUri);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        // the settings pages return no result
    }

    @Override
    protected MapScriptable receiveEvent(SmcContext smcContext, String methodName, MapScriptable data) {
        return EventManager.INSTANCE.receiveEvent(smcContext, methodName, data);
    }
}
