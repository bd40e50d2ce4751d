/*
 * App-factory component that bridges the host's component configuration into the plugin framework.
 * After async init it registers for the open-main-tab and language-change events. It then builds
 * an NDPluginInfo for each component entry whose properties name a plugin package, and exposes
 * that map to NDRePlugin through an IPluginInfoProvider. Incoming events start the background task
 * once, on the first open-tab event, and forward language changes to RepluginWrapper. Its single
 * page, "cde", opens the download-environment chooser.
 */
package com.nd.sdp.android.component.plugin.setting;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.nd.sdp.android.component.plugin.setting.view.ChangeDownloadEnvActivity;
import com.nd.sdp.android.plugin.NDRePlugin;
import com.nd.sdp.android.plugin.pinfo.IPluginInfoProvider;
import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.manager.RepluginWrapper;
import com.nd.sdp.replugin.host.wrapper.utils.LogX;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Keep
public class PluginSettingComponent extends ComponentBase {
    /**
     * Keys looked up in each ComponentEntry's property map; an entry without PLUGIN_APP_PACKAGE is
     * skipped.
     */
    private static final String KEY_PLUGIN_NAME = "PLUGIN_APP_PACKAGE";
    private static final String KEY_PLUGIN_DESC = "PLUGIN_DESC";
    private static final String KEY_APK_ENV = "APK_ENV";
    private static final String KEY_PRE_LOAD = "PRE_LOAD";

    public static final String TAG_PLUGIN_SETTING_COMPONENT = "PluginSettingComponent";
    private static final String EVENT_SEND_OPEN_TAB_ACTIVITY = "event_send_open_tab_activity";
    private static final String EVENT_LANGUAGE_CHANGE = "event_app_language_changed";
    private static final String METHOD_SEND_OPEN_TAB_ACTIVITY = "disposeOpenMainActivity";
    private static final String METHOD_LANGUAGE_CHANGE = "languageChange";

    /**
     * Guards the one-time background task; it is set only on the first open-tab event and never
     * reset.
     */
    private boolean mHasTriggeredBackgroundTask = false;
    /**
     * Keyed by namespace.name with hyphens replaced by underscores, and filled in afterInitByAsyn.
     */
    private ArrayMap<String, NDPluginInfo> mNDPluginInfoArrayMap = new ArrayMap<>();

    /**
     * Reads the map at call time, so lookups made before afterInitByAsyn fills it find nothing.
     * getAllNdPluginInfos builds a new set on each call.
     */
    private IPluginInfoProvider mPluginInfoProvider = new IPluginInfoProvider() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public NDPluginInfo getNdPluginInfo(String componentName) {
            return mNDPluginInfoArrayMap.get(componentName);
        }

        @Override
        public Set<NDPluginInfo> getAllNdPluginInfos() {
            return new HashSet<>(mNDPluginInfoArrayMap.values());
        }
    };

    public PluginSettingComponent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onInit() {
        // do nothing
    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
        // 异步初始化
        RepluginWrapper.Instance.afterInitAsnyc();
        // 注册打开主页与语言切换事件
        AppFactory.instance().getIApfEvent().registerEvent(this.getContext(), EVENT_SEND_OPEN_TAB_ACTIVITY, this.getId(),
                METHOD_SEND_OPEN_TAB_ACTIVITY, false);
        AppFactory.instance().getIApfEvent().registerEvent(this.getContext(), EVENT_LANGUAGE_CHANGE, this.getId(),
                METHOD_LANGUAGE_CHANGE, false);
        List<ComponentEntry> componentEntries = AppFactory.instance().getComponentEntries();
        for (ComponentEntry entry : componentEntries) {
            Map<String, Object> propertyMap = entry.mPropertyMap;
            // The casts assume string property values; a non-string value throws
            // ClassCastException.
            String pluginPackage = (String) propertyMap.get(KEY_PLUGIN_NAME);
            String pluginDesc = (String) propertyMap.get(KEY_PLUGIN_DESC);
            // The replacement covers the namespace too; for example, namespace "ns-a" and name
            // "my-page" give "ns_a.my_page".
            String pluginName = (entry.mNamespace + "." + entry.mName).replace("-", "_");

            if (!TextUtils.isEmpty(pluginPackage)) {
                // preload is true only when PRE_LOAD is the string "true", ignoring case; a
                // missing or any other value gives false.
                NDPluginInfo ndPluginInfo = new NDPluginInfo.Builder().
                        name(pluginName).
                        pluginDescription(pluginDesc).
                        preload(Boolean.parseBoolean((String) propertyMap.get(KEY_PRE_LOAD))).
                        oldPackageName(pluginPackage).
                        build();
                // A later entry with the same derived name replaces the earlier one.
                mNDPluginInfoArrayMap.put(pluginName, ndPluginInfo);
            }
        }
        // The provider is handed over only after the map has been filled.
        NDRePlugin.initPluginInfoProvider(mPluginInfoProvider);
        RepluginWrapper.Instance.afterInitAsnyc();
    }

    @Override
    public void onDestroy() {
        // NO-OP
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        String pageName = pageUri.getPageName();
        // Only the page name "cde" is handled; any other page does nothing.
        if ("cde".equals(pageName)) {
            ChangeDownloadEnvActivity.start(context);
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        // do nothing
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String methodName, MapScriptable param) {
        if (TextUtils.isEmpty(methodName)) {
            return super.receiveEvent(context, methodName, param);
        }
        // The flag is set by the first open-tab event, so the background task is triggered once.
        if (!mHasTriggeredBackgroundTask) {
            //只触发一次
            if (METHOD_SEND_OPEN_TAB_ACTIVITY.equals(methodName)) {
                // The first open-tab event is consumed here and returns null without reaching the
                // base class. Later open-tab events fall through to the base class.
                mHasTriggeredBackgroundTask = true;
                LogX.logDebug(TAG_PLUGIN_SETTING_COMPONENT, "Receive Open Tab Event");
                RepluginWrapper.Instance.triggerBackgroundTask();
                return null;
            }
        }
        if (METHOD_LANGUAGE_CHANGE.equals(methodName)) {
            // Expects a string under "new_app_language" in the event parameters.
            String newAppLanguage = (String) param.get("new_app_language");
            LogX.logDebug(TAG_PLUGIN_SETTING_COMPONENT, "Receive LanguageChange to" + newAppLanguage);
            RepluginWrapper.Instance.changeLanguage(newAppLanguage);
        }
        // Language events also reach the base class after being forwarded to RepluginWrapper.
        return super.receiveEvent(context, methodName, param);
    }

}
