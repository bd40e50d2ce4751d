/*
 * Plugs the JS SDK into the app factory component lifecycle. afterInit subscribes to the
 * unified-domain push event, then queries key-value providers by the long-press filter that
 * JsSdkKvProvider declares, subscribes to event_save_image and registers the save-image web view
 * menu. afterInitByAsyn later injects the native modules that page scripts call. The event
 * framework calls onPushReceive and saveImage by the names held in METHOD_ON_RECEIVE_PUSH and
 * METHOD_SAVE_IMAGE, so those constants and the method names must stay in step. A unified-domain
 * push passes a chain of checks on the calling thread and then does its work on the app factory
 * executor.
 */
package com.nd.sdp.smartcan.appfactoryjssdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.sdp.android.common.downloader.jswrapper.DownloaderJsInterfaceFactory;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.smartcan.appfactoryjssdk.activity.UnifiedUrlTestActivity;
import com.nd.sdp.smartcan.appfactoryjssdk.impls.WebviewSaveImageMenu;
import com.nd.sdp.smartcan.appfactoryjssdk.js.BizContextJsInterface;
import com.nd.sdp.smartcan.appfactoryjssdk.js.CacheDaoJsHandler;
import com.nd.sdp.smartcan.appfactoryjssdk.js.ClientResourceModule;
import com.nd.sdp.smartcan.appfactoryjssdk.js.CommonDialogModule;
import com.nd.sdp.smartcan.appfactoryjssdk.js.DataCenterModule;
import com.nd.sdp.smartcan.appfactoryjssdk.js.DeviceIdJsModule;
import com.nd.sdp.smartcan.appfactoryjssdk.js.FileManagerModule;
import com.nd.sdp.smartcan.appfactoryjssdk.js.HttpClient;
import com.nd.sdp.smartcan.appfactoryjssdk.js.JsCacheDaoInterface;
import com.nd.sdp.smartcan.appfactoryjssdk.js.JsLocalStorageInterface;
import com.nd.sdp.smartcan.appfactoryjssdk.js.JsRestDaoInterface;
import com.nd.sdp.smartcan.appfactoryjssdk.js.JsWidgetDataSourceInterface;
import com.nd.sdp.smartcan.appfactoryjssdk.js.JsWidgetInterface;
import com.nd.sdp.smartcan.appfactoryjssdk.js.KVDataProviderModule;
import com.nd.sdp.smartcan.appfactoryjssdk.js.LRUCacheModule;
import com.nd.sdp.smartcan.appfactoryjssdk.js.ListDataProviderModule;
import com.nd.sdp.smartcan.appfactoryjssdk.js.MafJsInterfaceImp;
import com.nd.sdp.smartcan.appfactoryjssdk.js.NetworkModule;
import com.nd.sdp.smartcan.appfactoryjssdk.js.PhotoPickerModule;
import com.nd.sdp.smartcan.appfactoryjssdk.js.ResourceJsModule;
import com.nd.sdp.smartcan.appfactoryjssdk.js.RnContainerModule;
import com.nd.sdp.smartcan.appfactoryjssdk.js.SysModule;
import com.nd.sdp.smartcan.appfactoryjssdk.js.WebContainerModule;
import com.nd.sdp.smartcan.appfactoryjssdk.utils.DataProviderTest;
import com.nd.sdp.smartcan.appfactoryjssdk.utils.ImageUtils;
import com.nd.sdp.smartcan.appfactoryjssdk.utils.JssdkUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.js.AppFactoryJsInterfaceImp;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.webview.JsMenuManager;

import org.json.JSONObject;

public class JsSdkComponent extends ComponentBase {
    private static final String TAG = "JsSdkComponent";
    //服务端统一域名的推送事件
    private static final String HANDLER_UNIFIED_URL_UPDATE_EVENT = "handler_unified_url_update_event";
    /**
     * Method name the event framework looks up on this component when the unified-domain event
     * arrives; it must equal the name of onPushReceive.
     */
    private static final String METHOD_ON_RECEIVE_PUSH = "onPushReceive";
    /**
     * Method name dispatched for event_save_image, registered in initWebViewLongPressMenu; it must
     * equal the name of saveImage.
     */
    private static final String METHOD_SAVE_IMAGE = "saveImage";
    /**
     * Keys read from the push table and from the JSON inside it; lookups are case-sensitive, so
     * the tenant key must stay spelled tenant_Id.
     */
    private static final String CONTENT = "content";
    private static final String EXTRA_FIELDS = "extra_fields";
    private static final String EVENT = "event";
    private static final String OPEN_TYPE = "open_type";
    private static final String APP_PARAM = "app_param";
    private static final String APP_ORG = "app_org";
    private static final String BIZ_TYPE = "biz_type";
    private static final String TENANT_ID = "tenant_Id";
    private static final String APP_ID = "app_id";
    /**
     * Page name that getPage maps to UnifiedUrlTestActivity.
     */
    private static final String UNIFIED_URL_TEST = "unified_url_test";

    public JsSdkComponent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onInit() {

    }

    @Override
    public void afterInit() {
        // Subscribes this component, by its id, to the unified-domain event so that the framework
        // calls onPushReceive when that event arrives.
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), HANDLER_UNIFIED_URL_UPDATE_EVENT, getId(), METHOD_ON_RECEIVE_PUSH, false);

        //设置webview控件长按菜单
        initWebViewLongPressMenu();
    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
        // Module injection is deferred to the asynchronous init phase and runs after the base
        // class's own async work.
        this.registerJsMethod();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Only pages that getPage recognises start an activity; for any other name getPage returns
        // null and the call does nothing.
        PageWrapper pWrapper = this.getPage(context, pageUri);
        if (pWrapper != null) {
            Intent intent = new Intent();
            intent.setClassName(context, pWrapper.getClassName());
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity, such as the application context; without it startActivity
            // throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // A null uri, or any page name other than exactly unified_url_test, yields null, which
        // goPage treats as no page.
        if (pageUri != null && UNIFIED_URL_TEST.equals(pageUri.getPageName())) {
            return new PageWrapper(UnifiedUrlTestActivity.class.getName(), pageUri);
        }
        return null;
    }

    /**
     * Makes native code reachable from scripts in two ways: injectJsModule registers a ready-made
     * instance, while injectNativeToJs binds a dotted script-side name such as sdp.httpclient to a
     * class object rather than an instance.
     */
    private void registerJsMethod() {
        //给js 注入模块
        AppFactory.instance().getIApfJs().injectJsModule(new JsRestDaoInterface());
        AppFactory.instance().getIApfJs().injectJsModule(new JsWidgetInterface());
        AppFactory.instance().getIApfJs().injectJsModule(new JsCacheDaoInterface());

        //将java中封装好的 localStorageJs 注入到js中
        AppFactory.instance().getIApfJs().injectJsModule(new JsLocalStorageInterface());


        AppFactory.instance().getIApfJs().injectJsModule(new ResourceJsModule());
        AppFactory.instance().getIApfJs().injectJsModule(new AppFactoryJsInterfaceImp());
        AppFactory.instance().getIApfJs().injectJsModule(new CommonDialogModule());

        //文件管理器
        AppFactory.instance().getIApfJs().injectJsModule(new FileManagerModule());

        AppFactory.instance().getIApfJs().injectJsModule(new MafJsInterfaceImp());

        // Network
        AppFactory.instance().getIApfJs().injectJsModule(new NetworkModule());

        // Sys
        AppFactory.instance().getIApfJs().injectJsModule(new SysModule());

        // LRUCache
        AppFactory.instance().getIApfJs().injectJsModule(new LRUCacheModule());

        //照片选择器
        AppFactory.instance().getIApfJs().injectJsModule(new PhotoPickerModule());

        // ClientResource
        AppFactory.instance().getIApfJs().injectJsModule(new ClientResourceModule());

        //数据中心
        AppFactory.instance().getIApfJs().injectJsModule(new DataCenterModule());

        //RN容器 Module
        AppFactory.instance().getIApfJs().injectJsModule(new RnContainerModule());

        //web容器 Module
        AppFactory.instance().getIApfJs().injectJsModule(new WebContainerModule());

        //设备ID Module
        AppFactory.instance().getIApfJs().injectJsModule(new DeviceIdJsModule());

        //模块名称,java 类
        AppFactory.instance().getIApfJs().injectNativeToJs("sdp.BizContext", BizContextJsInterface.class);
        AppFactory.instance().getIApfJs().injectNativeToJs("sdp.cacheDao", CacheDaoJsHandler.class);

        //为订制的JS 注入相关的java 实现类
        AppFactory.instance().getIApfJs().injectNativeToJs("sdp.widgetDataSource", JsWidgetDataSourceInterface.class);
        AppFactory.instance().getIApfJs().injectNativeToJs("sdp.httpclient", HttpClient.class);

        // Scripts reach the data providers through the sdp.kvDataProvider and sdp.listDataProvider
        // names, so renaming either string changes the script-side API.
        AppFactory.instance().getIApfJs().injectNativeToJs("sdp.kvDataProvider", KVDataProviderModule.class);
        AppFactory.instance().getIApfJs().injectNativeToJs("sdp.listDataProvider", ListDataProviderModule.class);

        AppFactory.instance().getIApfJs().injectNativeToJs("hb.test", DataProviderTest.class);

        //下载器js
        AppFactory.instance().getIApfJs().injectJsModule(DownloaderJsInterfaceFactory.getDownloaderJsInterface(getContext()));

    }

    /***
     * apf 推送接口：服务端推送统一域名更新时调用
     *
     * @param context
     * @param tablePush 推送的数据
     * @return
     */
    public MapScriptable onPushReceive(final Context context, final MapScriptable tablePush) {
        // Called by the event framework through the name in METHOD_ON_RECEIVE_PUSH; all validation
        // and work is delegated, and the result is null on every path.
        handleUnifieUrlUpdate(context, tablePush);
        return null;
    }

    /***
     * 统一域名推送
     * @param context
     * @param tableConditions
     */
    private void handleUnifieUrlUpdate(final Context context, final MapScriptable tableConditions) {
        // The checks below run in order and each returns early with a warning, so only a push for
        // this app whose extra_fields carry the unified-domain event reaches the executor.
        Logger.i(TAG, "处理服务端推送域名");
        if (tableConditions == null) {
            Logger.w(TAG, "参数不为空！");
            return;
        }

        try {
            // Both app_id and extra_fields must be present; content is optional and is only read
            // later on the worker.
            if (!tableConditions.containsKey(APP_ID) || !tableConditions.containsKey(EXTRA_FIELDS)) {
                Logger.w(TAG, "没包含必须参数！");
                return;
            }

            // A non-string value here throws ClassCastException, which the outer catch logs and
            // swallows.
            final String appId = (String) tableConditions.get(APP_ID);
            // The push is accepted only when its app_id matches the appid environment value
            // exactly, with two nulls counting as a match under TextUtils.equals.
            if (!TextUtils.equals(appId, AppFactory.instance().getEnvironment("appid"))) {
                Logger.w(TAG, "该推送的appid不对应当前appid！");
                return;
            }

            String extra_fields = (String) tableConditions.get(EXTRA_FIELDS);
            if (TextUtils.isEmpty(extra_fields)) {
                Logger.w(TAG, "该推送的event为空！");
                return;
            }


            // Malformed JSON throws JSONException here, caught below; for example extra_fields of
            // {"event":"handler_unified_url_update_event"} passes the next check, while {} gives
            // an empty event and returns.
            JSONObject json_ex = new JSONObject(extra_fields);
            if (json_ex != null) {
                String event = json_ex.optString(EVENT);
                if (!TextUtils.equals(event, HANDLER_UNIFIED_URL_UPDATE_EVENT)) {
                    Logger.w(TAG, "该推送的event不是统一域名推送！");
                    return;
                }

            } else {
                Logger.w(TAG, "该推送的event为空！");
                return;
            }

            //异步处理
            AppFactory.instance().getExecutor().execute(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void run() {
                    // Runs on the app factory executor, off the thread that delivered the push;
                    // any exception is logged here because the outer catch no longer covers this
                    // code.
                    try {
                        // Empty strings are the defaults when content is absent, blank, or has an
                        // unrecognised open_type.
                        String bizType = "";
                        String tenantId = "";
                        if (tableConditions.containsKey(CONTENT)) {
                            String str_content = (String) tableConditions.get(CONTENT);
                            if (!TextUtils.isEmpty(str_content)) {
                                JSONObject content = new JSONObject(str_content);
                                if (content != null) {
                                    // optString returns an empty string for a missing open_type,
                                    // which falls to the default branch instead of breaking the
                                    // switch.
                                    String openType = content.optString(OPEN_TYPE);
                                    switch (openType) {
                                        // Example: content
                                        // {"open_type":"app_param","biz_type":"b1"} sets bizType
                                        // to b1; with open_type app_org only tenantId is read,
                                        // from tenant_Id.
                                        case APP_PARAM:
                                            bizType = content.optString(BIZ_TYPE);
                                            break;
                                        case APP_ORG:
                                            tenantId = content.optString(TENANT_ID);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }

                        // Reached once the content step finishes without an exception, even when
                        // content is missing, in which case bizType stays empty.
                        JssdkUtils.setUnifiedUrlUseNet(context, appId, bizType, true);
                    } catch (Exception e) {
                        Logger.w(TAG, e.getMessage());
                    }
                }
            });


        } catch (Exception e) {
            // Catches the cast and JSON failures from the checks above; exceptions inside the
            // executor task are handled by that task's own catch.
            Logger.w(TAG, e.getMessage());
        }
    }

    /****
     *
     * <p>web 长按图片菜单</p>
     *
     *
     */
    private void initWebViewLongPressMenu() {
        //数据中心，查询长按菜单的数据提供者
        AppFactory.instance().getIApfData().getDataCenter().queryKvProviderByFilter("com.apf.element.longpress.provider.filter");


        //静默通信，订阅
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "event_save_image", getId(), METHOD_SAVE_IMAGE, true);

        // 增加自定义长按菜单
        JsMenuManager.getInstance().registerWebviewElementMenu(new WebviewSaveImageMenu(this.getContext()));
    }

    /****
     * <p>保存 web 长按的图片</p>
     *
     *
     * @param context
     * @param params
     * @return
     */
    public MapScriptable saveImage(final Context context, final MapScriptable params) {
        // Reached through event_save_image by the name in METHOD_SAVE_IMAGE; a null table or an
        // empty src logs an error and returns null.
        if (null == params) {
            Logger.e(TAG, "save image 参数不能为空！");
            return null;
        }

        // The image address comes from the src key; the download is handed to ImageUtils, and
        // every path that completes returns null.
        String src = (String) params.get("src");
        if (TextUtils.isEmpty(src)) {
            Logger.e(TAG, "src 参数不能为空！");
            return null;
        }

        ImageUtils.downloadImage(context, src);

        return null;
    }

}
