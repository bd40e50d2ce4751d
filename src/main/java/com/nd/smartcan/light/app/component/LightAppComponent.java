/*
 * Component that keeps a local access control list for JS bridge functions up to date. After init,
 * it checks a SharedPreferences flag and starts a background update if no list has been stored
 * yet; a pushed update event starts an update as well. A successful update sets the flag, so later
 * launches skip the fetch at init but still refresh when an event is pushed. The page navigation
 * methods are empty, and getPage returns null.
 */
package com.nd.smartcan.light.app.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.webkit.security.JsBridgeAllowedListUpdateService;
import com.nd.smartcan.appfactory.script.webkit.security.JsBridgeFunctionAccessInfo;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;

import org.json.JSONException;

public class LightAppComponent extends ComponentBase {
    private static final String TAG = LightAppComponent.class.getSimpleName();

    private static final String SP_NAME = "";
    /**
     * Flag key: set to true after the first successful update and never cleared in this class.
     */
    private static final String HAS_LOCAL_JS_BRIDGE_FUNCTION_ACCESS_INFO = "has_local_js_bridge_function_access_info";

    public LightAppComponent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onInit() {
        // Called only to make sure the LightAppFactory singleton exists; the returned instance is
        // not kept.
        LightAppFactory.getInstance();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void afterInit() {
        super.afterInit();
        // Init-time check: the list is fetched only when the local flag says none has been stored.
        initJsBridgeFunctionAccess();
    }

    @Override
    public void goPage(Context context, PageUri page) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri page) {
        // This component provides no pages, so any lookup here gets null.
        return null;
    }

    @Override
    public void goPageForResult(PageUri page, ICallBackListener callBackListener) {

    }

    /**
     * js-bridge功能白名单更新事件订阅
     * 触发时机：程序启动、程序恢复前台、功能列表返回更新信号
     *
     * @param context context
     * @param table   paramData
     */
    public void recvJsBridgeAccessAllowedList(final Context context, MapScriptable<String, Object> table) {
        // The download goes through JsBridgeAllowedListUpdateService; the event data in table does
        // not affect it.
        JsBridgeAllowedListUpdateService.startDownload(context);
    }

    /**
     * js-sdk,微服务权限相关
     * js-sdk访问控制表更新事件订阅
     * 触发时机：程序启动、程序恢复前台、jssdk访问控制表更新信号
     *
     * @param table paramData
     */
    public MapScriptable recvJssdkAccessControlList(Context context, MapScriptable table) {

        Logger.i(TAG,"\u6536\u5230js\u9897\u7c92\u767d\u540d\u5355\u63a8\u9001\u4e8b\u4ef6");

        // Unlike init, a pushed event refetches whatever the local flag says; the method then
        // returns null to the event dispatcher.
        updateJsBridgeFunctionAccessInfo();

        return null;
    }

    /**
     * js-sdk,微服务权限相关
     * 目前逻辑：本地没有访问控制表时，通过代码去服务端获取
     */
    private void initJsBridgeFunctionAccess() {
        //检查本地是否存在js颗粒访问白名单
        boolean hasLocalAccessInfo = getLocalJsBridgeFunctionAccessStatus();
        // Once any earlier update has succeeded, the flag stays true, so from then on fresh data
        // arrives only through recvJssdkAccessControlList.
        if (hasLocalAccessInfo) {
            return;
        }

        Logger.i(TAG,"jssdk\u8bbf\u95ee\u63a7\u5236\u8868\u4e3a\u7a7a\uff0c\u5c1d\u8bd5\u5411\u670d\u52a1\u7aef\u83b7\u53d6");
        updateJsBridgeFunctionAccessInfo();
    }

    /**
     * js-sdk,微服务权限相关
     * 在后台更新js颗粒访问控制表，成功后记录本地保存状态
     */
    private void updateJsBridgeFunctionAccessInfo() {
        // Runs on the AppFactory executor, so the fetch and parsing happen off the caller's thread
        // and the caller returns before the update finishes.
        AppFactory.instance().getExecutor().execute(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                try {
                    // The flag is written only when updateAccessInfo returns true; a false result,
                    // an IOException or a JSONException leaves it unset, so the next init tries
                    // again.
                    boolean update = JsBridgeFunctionAccessInfo.updateAccessInfo();
                    if (update) {
                        setLocalJsBridgeFunctionAccessStatus();
                    }
                } catch (IOException e) {
                    Logger.w(TAG, "recvJssdkAccessControlList catch IOException : " + e.getMessage());
                } catch (JSONException e) {
                    Logger.w(TAG, "recvJssdkAccessControlList catch JSONException : " + e.getMessage());
                }
            }
        });
    }

    /**
     * js-sdk,微服务权限相关
     * 获取本地js颗粒白名单保存状态
     */
    private boolean getLocalJsBridgeFunctionAccessStatus() {
        // The flag is read with a default of false, so a missing entry counts as no stored list.
        SharedPreferences sp = getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        if (sp != null) {
           return sp.getBoolean(HAS_LOCAL_JS_BRIDGE_FUNCTION_ACCESS_INFO, false);
        }
        return false;
    }

    /**
     * js-sdk,微服务权限相关
     * 设置本地js颗粒白名单保存状态
     */
    private void setLocalJsBridgeFunctionAccessStatus() {
        SharedPreferences sp = getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        if (sp != null) {
            boolean hasLocalAccessInfo = sp.getBoolean(HAS_LOCAL_JS_BRIDGE_FUNCTION_ACCESS_INFO, false);
            // Writes only on the first success, skipping the edit when the flag is already true;
            // apply saves the change to disk asynchronously.
            if (!hasLocalAccessInfo) {
                //向应用沙箱持久化js颗粒白名单保存状态
                sp.edit().putBoolean(HAS_LOCAL_JS_BRIDGE_FUNCTION_ACCESS_INFO, true).apply();
            }
        }
    }
}
