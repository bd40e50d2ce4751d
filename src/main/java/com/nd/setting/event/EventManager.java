/*
 * Routes app-factory events to the settings component's handlers. registerEvent subscribes a
 * component URI to a fixed set of event names. The framework later calls receiveEvent with the
 * method name tied to each event. receiveEvent switches on that name and returns whatever the
 * handler builds, or null for unknown names. The generic "socialSettingHandler" entry first maps
 * the SmcContext event name to one of those method names and re-enters receiveEvent. Handlers
 * share version and tab badge state through BadgeManager's static methods, and several post a
 * StatusRefreshEvent on the default EventBus so settings rows, such as the version name or cache
 * size, re-read their status.
 */
package com.nd.setting.event;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.setting.event.entity.LanguageChangeEvent;
import com.nd.setting.guide.ComponentConfig;
import com.nd.setting.guide.ComponentPageFactory;
import com.nd.setting.guide.SettingComponent;
import com.nd.setting.module.cache.CacheManager2;
import com.nd.setting.module.cache.CacheUtil2;
import com.nd.setting.module.log.model.UploadLogService;
import com.nd.setting.module.setting.event.EventHelper;
import com.nd.setting.module.setting.event.entity.StatusRefreshEvent;
import com.nd.setting.utils.NetworkUtil2;
import com.nd.setting.utils.SharedPrefsUtil;
import com.nd.setting.utils.ToastHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ApfUiThreadUtil;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.commons.util.logger.Logger;
import com.elnerel.nd.social.settingui.LanguageHelper;
import com.elnerel.nd.social.settingui.UserConfigManager;

import de.greenrobot.event.EventBus;

import utils.EventAspect;

/**
 * A single-element enum gives one process-wide dispatcher, reached as EventManager.INSTANCE.
 */
public enum EventManager {
    INSTANCE;

    private EventManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The log tag is the fully qualified class name.
     */
    private static final String TAG = EventManager.class.getName();

    /**
     * 注册控件事件.
     */
    public void registerEvent(Context context, String componentUri) {

        // Each call subscribes componentUri to one event name and gives the method string that the
        // framework later hands to receiveEvent, which switches on it.
        AppFactory.instance().registerEvent(context, "event_app_language_changed", componentUri, "appLanguageChanged", true);
        AppFactory.instance().registerEvent(context, "com.nd.social.appsetting.EVENT_STATUS_FETCH_LANGUAGE", componentUri, "com.nd.social.appsetting.EVENT_STATUS_FETCH_LANGUAGE.Method", true);
        AppFactory.instance().registerEvent(context, "com.nd.social.appsetting.EVENT_UPLOAD_LOG", componentUri, "com.nd.social.appsetting.EVENT_UPLOAD_LOG.Method", true);
        AppFactory.instance().registerEvent(context, "com.nd.log_collect", componentUri, "logCollect", true);
        // This subscription goes through the IApfEvent interface rather than through AppFactory's
        // own registerEvent.
        AppFactory.instance().getIApfEvent().registerEvent(context, "event_appsettting_common_switch_status_change", componentUri, "switchStatus", true);
        AppFactory.instance().registerEvent(context, "com.nd.social.appsetting.EVENT_QUERY_USER_CONFIG", componentUri, "com.nd.social.appsetting.EVENT_QUERY_USER_CONFIG.Method", false);
        AppFactory.instance().registerEvent(context, "com.nd.social.appsetting.EVENT_CHANGE_STATUS", componentUri, "com.nd.social.appsetting.EVENT_CHANGE_STATUS.Method", false);
        AppFactory.instance().registerEvent(context, "com.nd.social.appsetting.EVENT_REFRESH_STATUS", componentUri, "com.nd.social.appsetting.EVENT_REFRESH_STATUS.Method", false);
        AppFactory.instance().registerEvent(context, "com.nd.social.appsetting.EVENT_AUTO_PLAY_CONFIG_STATUS", componentUri, "com.nd.social.appsetting.EVENT_AUTO_PLAY_CONFIG_STATUS.Method", true);
    }


    /**
     * 调取事件分发.
     */
    public MapScriptable receiveEvent(final SmcContext smContext, final String methodName, final MapScriptable data) {

        //参数非法判断
        if (smContext == null || TextUtils.isEmpty(methodName)) {
            // This check also ends the re-entry from handleOnGeneralEvent when its event name
            // matched no case, because that leaves the method name null.
            return null;
        }

        Context mContext = smContext.getContext();
        MapScriptable mapScriptable = null;

        // A name without a case leaves mapScriptable null, so the caller gets null.
        switch (methodName) {
            case "socialSettingHandler":
                // This re-enters receiveEvent once. handleOnGeneralEvent never maps an event to
                // socialSettingHandler, so the dispatch cannot loop.
                mapScriptable = handleOnGeneralEvent(smContext, data);
                break;

            case "com.nd.social.appsetting.EVENT_STATUS_FETCH_LANGUAGE.Method":
                mapScriptable = handleOnLanguageFetchEvent(mContext, data);
                break;

            case "appLanguageChanged":
                mapScriptable = handleOnLanguageChangedEvent(mContext, data);
                break;

            case "checkNewVersion":
                mapScriptable = handleOnCheckNewVersionEvent(mContext, data);
                break;

            case "onCheckUpdateVersion":
                mapScriptable = handleOnCheckNewVersionCommonEvent(mContext, data);
                break;

            case "onCheckNewVersionResult":
                mapScriptable = handleOnCheckNewVersionResultEvent(mContext, data);
                break;

            case "onFetchAppVersionName":
                mapScriptable = handleOnGetVersionNameEvent(mContext, data);
                break;

            case "onAppNewVersionBadge":
                mapScriptable = handleOnGetVersionBadgeEvent(mContext, data);
                break;

            case "onClearCache":
                mapScriptable = handleOnClearCacheEvent(mContext, data);
                break;

            case "onGetCacheSize":
                mapScriptable = handleOnGetCacheSizeEvent(mContext, data);
                break;

            case "handle_appsetting_get_cache_info":
                mapScriptable = handleOnGetCacheInfoEvent(mContext, data);
                break;

            case "com.nd.social.appsetting.EVENT_UPLOAD_LOG.Method":
                mapScriptable = handleOnUploadLogEvent(mContext, data);
                break;
            case "getNewTabCount":
                mapScriptable = handleGetNewTabCountEvent(mContext, data);
                break;
            case "logCollect":
                mapScriptable = handleOnUploadLogBackgroundEvent(mContext, data);
                break;
            case "com.nd.social.appsetting.EVENT_CHANGE_STATUS.Method":
                mapScriptable = handleOnChangeUserConfigEvent(mContext, data);
                break;
            case "com.nd.social.appsetting.EVENT_QUERY_USER_CONFIG.Method":
                mapScriptable = handleOnQueryUserConfigEvent(mContext, data);
                break;
            case "com.nd.social.appsetting.EVENT_REFRESH_STATUS.Method":
                mapScriptable = handleRefreshStatusEvent(mContext, data);
                break;
            case "com.nd.social.appsetting.EVENT_AUTO_PLAY_CONFIG_STATUS.Method":
                mapScriptable = handleAutoPlayConfigStatusEvent(mContext, data);
                break;
        }

        return mapScriptable;
    }

    /**
     * 处理注册的事件.
     */
    private MapScriptable handleOnGeneralEvent(SmcContext smcContext, MapScriptable data) {

        // The event name, not the method name, selects the target here. For example, the event
        // "handler_app_update_event" becomes the method "onCheckUpdateVersion" and reaches
        // handleOnCheckNewVersionCommonEvent.
        String eventName = smcContext.getEventName();
        if (TextUtils.isEmpty(eventName)) {
            return null;
        }

        String receiveMethodName = null;
        switch (eventName) {

            case "event_app_language_changed":
                receiveMethodName = "appLanguageChanged";
                break;

            case "cmp://com.nd.smartcan.appfactory.demo.main_component/check_new_version":
                receiveMethodName = "checkNewVersion";
                break;

            case "handler_app_update_event":
                receiveMethodName = "onCheckUpdateVersion";
                break;

            case "cmp://com.nd.smartcan.appfactory.demo.main_component/check_have_new_version":
                receiveMethodName = "onCheckNewVersionResult";
                break;

            case "com.nd.social.appsetting.EVENT_FETCH_APP_VERSION_NAME":
                receiveMethodName = "onFetchAppVersionName";
                break;

            case "com.nd.social.appsetting.EVENT_APP_NEW_VERSION_BADGE":
                receiveMethodName = "onAppNewVersionBadge";
                break;

            // This event name maps to onClearCache, so it clears the cache rather than returning
            // cache info.
            case "event_appsettting_get_cache_info":
                receiveMethodName = "onClearCache";
                break;

            case "com.nd.social.appsetting.EVENT_GET_CACHE_SIZE":
                receiveMethodName = "onGetCacheSize";
                break;

            case "event_setting_cache_info":
                receiveMethodName = "handle_appsetting_get_cache_info";
                break;

            case "event_send_new_tab_count":
                receiveMethodName = "getNewTabCount";
                break;
            default:
                break;
        }

        return receiveEvent(smcContext, receiveMethodName, data);
    }


    private MapScriptable handleOnLanguageFetchEvent(Context context, MapScriptable data) {
        MapScriptable result = new MapScriptable();
        try {
            // The app language code is translated through LanguageHelper into text stored under
            // "status". Any exception turns the whole result into null.
            String languageStr = AppFactory.instance().getAppLanguageType();
            languageStr = LanguageHelper.getInstance().getTranslate(languageStr);
            result.put("status", languageStr);
        } catch (Exception e) {
            result = null;
        }

        return result;
    }

    private MapScriptable handleOnLanguageChangedEvent(Context context, MapScriptable data) {
        // Only broadcasts a LanguageChangeEvent to EventBus subscribers; the incoming data is
        // ignored and nothing is returned.
        EventBus.getDefault().post(new LanguageChangeEvent());
        return null;
    }

    public MapScriptable handleOnCheckNewVersionEvent(Context context, MapScriptable data) {

        if (data != null) {
            try {
                // The cast unboxes the "have_new_version" value. A missing key or a non-Boolean
                // value throws, and the catch below swallows it, leaving the badges unchanged.
                boolean isHaveNewVersion = (boolean) data.get("have_new_version");
                Logger.i("checkNewVersiontime", DateUtil.getTime());
                if (isHaveNewVersion) {
                    BadgeManager.setTabNewVersionFlag(context);
                    BadgeManager.setHasNewVersion(true);
                    // Unlike handleOnCheckNewVersionResultEvent, this never clears BadgeManager's
                    // has-new-version state.
                    EventBus.getDefault().post(new StatusRefreshEvent("com.nd.social.appsetting.EVENT_FETCH_APP_VERSION_NAME"));
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }


    private MapScriptable handleOnCheckNewVersionCommonEvent(final Context context, MapScriptable data) {
        // The work is posted to the application's UI handler so the Toast is shown from that
        // thread. This method returns null before the runnable has run.
        AppFactory.instance().getIApfApplication().getUiHandler().post(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                // With a network, the check is recorded as a statistics event and the
                // check_new_version event is triggered. Without one, a long Toast reports that the
                // network is unavailable.
                if (NetworkUtil2.isNetworkAvailable(context)) {
                    EventAspect.statisticsEvent(context, "setting_app001001004", null);
                    AppFactory.instance().triggerEvent(context, "cmp://com.nd.smartcan.appfactory.demo.main_component/check_new_version", null);
                } else {
                    Toast.makeText(context, context.getString(R.string.setting_network_unavailable), Toast.LENGTH_LONG).show();
                }
            }
        });
        return null;
    }

    private MapScriptable handleOnCheckNewVersionResultEvent(Context context, MapScriptable data) {
        if (data != null) {
            // Here a false result clears the has-new-version flag, while a tab flag set on an
            // earlier true is left alone. The refresh is posted in both cases so the version row
            // redraws.
            boolean isHaveNewVersion = (boolean) data.get("have_new_version");
            Logger.i("checkNewVersiontime", DateUtil.getTime());
            if (isHaveNewVersion) {
                BadgeManager.setTabNewVersionFlag(context);
                BadgeManager.setHasNewVersion(true);
            } else {
                BadgeManager.setHasNewVersion(false);
            }

            EventBus.getDefault().post(new StatusRefreshEvent("com.nd.social.appsetting.EVENT_FETCH_APP_VERSION_NAME"));
        }
        return null;
    }

    private MapScriptable handleOnGetVersionNameEvent(Context context, MapScriptable data) {
        Log.d(TAG, "onFetchAppVersionName");
        String versionName = null;
        try {
            String pkName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            // Only versionName is read from the PackageInfo. If the package lookup fails, the name
            // stays null and the method returns null.
            PackageInfo packageInfo = pm.getPackageInfo(pkName, PackageManager.GET_CONFIGURATIONS);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("handleOnGetVersionNameEvent", e.getMessage());
        }
        MapScriptable result = null;
        if (versionName != null) {
            result = new MapScriptable();
            final String versionNameFormat = context.getString(R.string.setting_version_name_format_in_root_page);
            // The localized format string receives the version name, so a format "Version %s" with
            // "2.1" gives "Version 2.1". The "badge" key is added only while BadgeManager reports
            // a new version.
            result.put("status", String.format(versionNameFormat, versionName));
            boolean hasNewVersion = BadgeManager.isHasNewVersion();
            if (hasNewVersion) {
                result.put("badge", context.getString(R.string.setting_version_badge_new));
            }
        }
        return result;
    }

    private MapScriptable handleOnGetVersionBadgeEvent(Context context, MapScriptable data) {
        Log.d(TAG, "onAppNewVersionBadge");
        MapScriptable result = null;
        // Returns null when no new version is flagged, so callers get no badge map at all rather
        // than an empty one.
        if (BadgeManager.isHasNewVersion()) {
            result = new MapScriptable();
            result.put("badge", context.getString(R.string.setting_version_badge_new));
        }
        return result;
    }

    private MapScriptable handleOnClearCacheEvent(Context context, MapScriptable data) {
        Log.d(TAG, "onClearCache");
        try {
            // Statistics, clearing and the success toast share one try block, so a failure in any
            // step silently skips the steps after it.
            EventAspect.statisticsEvent(context, "setting_app001001012", null);
            CacheManager2 cacheManager2 = CacheManager2.getInstance();
            cacheManager2.clearCache(context);
            ToastHelper.showToast(R.string.setting_clear_cache_success);
        } catch (Exception ignored) {
        }
        // Posted outside the try block, so the cache-size row is asked to refresh even when
        // clearing failed.
        EventBus.getDefault().post(new StatusRefreshEvent("com.nd.social.appsetting.EVENT_GET_CACHE_SIZE"));
        return null;
    }

    private MapScriptable handleOnGetCacheInfoEvent(Context context, MapScriptable data) {
        // data is only checked for null and is never read.
        if (null == data) {
            return null;
        } else {
            CacheManager2 cacheManager2 = CacheManager2.getInstance();
            // calculateCacheSize runs first so the size and paths read next follow a fresh
            // calculation.
            cacheManager2.calculateCacheSize(context);
            MapScriptable reseult = new MapScriptable();
            reseult.put("settingCacheSize", cacheManager2.getCacheSize());
            reseult.put("pathsSet", cacheManager2.getCachePaths());
            EventBus.getDefault().post(new StatusRefreshEvent("com.nd.social.appsetting.EVENT_GET_CACHE_SIZE"));
            return reseult;
        }
    }


    private MapScriptable handleOnGetCacheSizeEvent(final Context context, MapScriptable data) {
        Log.d(TAG, "onGetCacheSize");
        CacheManager2 mCacheManager = CacheManager2.getInstance();
        String cacheInfo = null;
        if (null != mCacheManager) {
            //1 分析计算缓存大小
            mCacheManager.calculateCacheSize(context);
            // A size of zero or less leaves cacheInfo null, and it becomes an empty status string
            // below. A positive size is formatted by CacheUtil2.formatSize.
            if (mCacheManager.getCacheSize() > 0) {
                cacheInfo = CacheUtil2.formatSize(mCacheManager.getCacheSize());
            }
            //2 大于限定阈值，则清除缓存
            if (CacheUtil2.isOverLimit(mCacheManager.getCacheSize(), SettingComponent.getmMaxClearCacheTriggerValue())) {
                // Clearing starts when the size exceeds the component's configured trigger value.
                // The returned status still shows the size measured before clearing; the
                // completion listener then posts a refresh so the row can show the new size.
                mCacheManager.clearCache(context, new CacheManager2.ClearCompletedListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onClearCompleted() {
                        Log.d(TAG, "onGetCacheSize->onClearCompleted");
                        EventBus.getDefault().post(new StatusRefreshEvent("com.nd.social.appsetting.EVENT_GET_CACHE_SIZE"));
                    }
                });
            }
        }

        if (TextUtils.isEmpty(cacheInfo)) {
            cacheInfo = "";
        }

        MapScriptable result = new MapScriptable();
        result.put("status", cacheInfo);
        return result;
    }


    private MapScriptable handleOnUploadLogEvent(Context context, MapScriptable data) {
        EventAspect.statisticsEvent(context, "setting_app001001010", null);
        // Opens the upload-log page after recording a statistics event; nothing is returned to the
        // caller.
        ComponentPageFactory.INSTANCE.goPage(context, "cmp://com.nd.social.appsetting/upload_log");
        return null;
    }

    private MapScriptable handleOnUploadLogBackgroundEvent(Context context, MapScriptable data) {
        // The "content" value is passed on as text through String.valueOf, so a missing key
        // becomes the string "null".
        UploadLogService.getInstance().upLoadingFileFromPush(null, String.valueOf(data.get("content")));
        return null;
    }


    private MapScriptable handleOnChangeUserConfigEvent(Context context, MapScriptable data) {
        // Both user-config handlers return whatever UserConfigManager builds and ignore the
        // incoming data.
        return UserConfigManager.getInstance().changeUserConfig();
    }


    private MapScriptable handleOnQueryUserConfigEvent(Context context, MapScriptable data) {
        return UserConfigManager.getInstance().queryUserConfig();
    }

    /**
     * 获取新标签内容
     */
    private MapScriptable handleGetNewTabCountEvent(Context context, MapScriptable data) {
        if (data != null) {
            try {
                // The cast unboxes "new_tab_num". A missing or non-Integer value throws before
                // anything is stored, and the catch leaves the tab badge state as it was.
                BadgeManager.setNewTabNum((int) data.get("new_tab_num"));
                //配置文件配置为显示tab栏针， 若新标签 大于0，显示小红点
                if (BadgeManager.getNewTabNum() > 0 && ComponentConfig.INSTANCE.isShowTabConfig()) {
                    BadgeManager.setTabNewTabFlag(context);
                } else {
                    // When the count is zero or less, or tab badges are turned off in
                    // ComponentConfig, the tab flag is cleared, so a count that drops to zero
                    // removes a badge shown earlier.
                    BadgeManager.clearTabFlag(context, 2);
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    private MapScriptable handleRefreshStatusEvent(Context context, MapScriptable data) {
        if (data != null) {
            // The "statusEvent" string names the status to refresh; a missing key gives a
            // StatusRefreshEvent with a null name.
            String statusEvent = (String) data.get("statusEvent");
            final StatusRefreshEvent event = new StatusRefreshEvent(statusEvent);

            // EventHelper's handler always runs on the UI thread. It is called directly when
            // already on that thread; otherwise it is posted through ApfUiThreadUtil and runs
            // after this method has returned null.
            final boolean isUiThead = ApfUiThreadUtil.isOnUiThread();
            if (isUiThead) {
                EventHelper.INSTANCE.onEventMainThread(event);
            } else {
                ApfUiThreadUtil.runOnUiThread(new Runnable() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void run() {
                        EventHelper.INSTANCE.onEventMainThread(event);
                    }
                });
            }
        }
        return null;
    }

    private MapScriptable handleAutoPlayConfigStatusEvent(Context context, MapScriptable data) {
        if (data == null) {
            return null;
        }
        String status;
        // The setting is stored per user by appending the uid to the key. When nothing is stored,
        // the default 2 falls through to the default case.
        int autoPlayInt = SharedPrefsUtil.getInt(context, "sp_key_auto_play_config" + AppFactory.instance().getUid(), 2);
        // 1 selects setting_title_autoplay_type_flow_or_wifi, 3 selects
        // setting_title_autoplay_type_close, and any other value, 2 included, selects
        // setting_title_autoplay_type_wifi.
        switch (autoPlayInt) {
            case 1:
                status = context.getResources().getString(R.string.setting_title_autoplay_type_flow_or_wifi);
                break;

            case 3:
                status = context.getResources().getString(R.string.setting_title_autoplay_type_close);
                break;

            default:
                status = context.getResources().getString(R.string.setting_title_autoplay_type_wifi);
                break;
        }
        // The incoming map is changed in place and returned, so the caller sees "status" added to
        // its own data.
        data.put("status", status);
        return data;
    }
}
