/*
 * Exposes native app operations to scripts in a web page through one bridge module. Every
 * annotated method takes an INativeContext and a JSONObject. Sync methods mostly return a JSON
 * string. Async methods answer through context.success or context.fail. goPageForResult and
 * setPageResult form a pair: the first registers an activity-result callback keyed by a random
 * request code and then opens the page, and the second writes the result into the opened page's
 * intent. Most config getters first check a LightConfig stored under "config" in the context, then
 * fall back to AppFactory's config manager. setScreenOption and getScreenOption share the
 * isKeepScreenOn field.
 */
package com.nd.smartcan.appfactory.js;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.nd.android.exception.BusinessException;
import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionReporter;
import com.nd.android.skin.Skin;
import com.nd.android.skin.listener.ILoaderListener;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.smartcan.appfactoryjssdk.dao.DomainCacheDao;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.businessInterface.IContainInterface;
import com.nd.smartcan.appfactory.businessInterface.INavigationBarInterface;
import com.nd.smartcan.appfactory.businessInterface.IWebViewMenuItem;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.dataSource.DataSourceUtils;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;
import com.nd.smartcan.appfactory.script.common.LightConfig;
import com.nd.smartcan.appfactory.script.common.MenuBean;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.appfactory.utils.JsonFileUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.dataRelay.BizContextManager;
import com.nd.smartcan.commons.util.dataRelay.IBizContext;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.ActivityResultCallback;
import com.nd.smartcan.frame.js.IH5SubPage;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.ISubpageContainer;
import com.nd.smartcan.frame.js.JsSdkError;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless apart from isKeepScreenOn, so the screen-option pair only agrees when both calls reach
 * the same instance.
 */
public final class AppFactoryJsInterfaceImp implements IJsModule {
    public static final String TAG = "AppFactoryJsInterfaceImp";
    /**
     * getEntryName returns this comma-separated text, and several error replies quote it through
     * JsSdkError.getStdErrMsg.
     */
    public static final String MODULE_NAME = "AppFactory,sdp.appfactory"; // 组件名
    private static final String APPFACTORY = "AppFactory";
    private static final String SDP_APPFACTORY = "sdp.appfactory";
    /**
     * 跳转页面失败
     */
    public static final String FAILURE = "failure";
    /**
     * 跳转页面成功
     */
    public static final String SUCCESS = "success";
    /**
     * 跳转页面的url
     */
    public static final String PARAM_URL = "url";
    /**
     * Param key read by getWidgetById; the other widget getters use the literal "widgetId".
     */
    public static final String WIDGET_ID = "widgetId";


    /**
     * Menu location tokens: analyzeRegisterType and analyzeLocationArr both reduce their input to
     * a set of these two values.
     */
    public static final String IN = "in";
    public static final String OUT = "out";
    /**
     * In the goPageForResult callback, only this result code sends context.fail; every other code,
     * including RESULT_CANCELED, is reported as success.
     */
    public static final int RESULT_FAILURE = -1000;


    /**
     * Param keys for setScreenOption: a boolean, and a brightness percentage from 0 to 100.
     */
    private static final String KEP_SCREEN_ON = "keepScreenOn";
    private static final String BRIGHTNESS = "brightness";

    /*
     * 提示错误的参数有问题
     */
    public static final String ERROR_CONTENT_PARA = "context or param is null";
    /**
     * Last keepScreenOn value requested by setScreenOption. getScreenOption reports this field,
     * not the window's actual flag.
     */
    private boolean isKeepScreenOn = false;
    /**
     * Reply used by the config getters whenever nothing can be resolved.
     */
    private static final String EMPTY_RETURN = "{}";

    public AppFactoryJsInterfaceImp() {
        // 保持对 ImAppFix 的类引用
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * js接口跳转页面
     *
     * @param context
     * @param param
     * @return
     */
    @JsMethod(sync = true)
    public String goPage(final INativeContext context, JSONObject param) {
        // Sync method: bad input yields a protocol error string, with no exception and no
        // callback.
        if (param == null) {
            Logger.w(TAG, "param is null");
            return ProtocolUtils.getErrorMessage(false, "param is null");
        }
        final String page = param.optString("page");
        if (TextUtils.isEmpty(page)) {
            return ProtocolUtils.getErrorMessage(false, "page param  is null");
        }
        // Navigation moves to the UI thread only when runInUI is true and the context is an
        // Activity; otherwise it runs on the calling thread.
        boolean isRunInUi = param.optBoolean("runInUI");
        if (isRunInUi && context.getContext() instanceof Activity) {
            Logger.i(TAG, "从ui线程goPage");
            ((Activity) context.getContext()).runOnUiThread(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void run() {
                    AppFactory.instance().goPage(context.getContext(), page);
                }
            });
        } else {
            AppFactory.instance().goPage(context.getContext(), page);
        }
        // The close is posted 1500 ms later on the main looper, so the new page starts before the
        // current one finishes. finishCurrentPage ignores its param, so null is passed.
        boolean finishCurrentPage = param.optBoolean("finish_current_page", false);
        if (finishCurrentPage) {
            Logger.i(TAG, "延迟关闭当前页面");
            //关闭当前页面
            new Handler(context.getContext().getMainLooper()).postDelayed(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void run() {
                    finishCurrentPage(context, null);
                }
            }, 1500);
        }


        // Returned once a non-empty page is dispatched; the outcome of AppFactory.goPage is not
        // checked.
        return ProtocolUtils.getSuccessMessage(true);
    }

    /**
     * 跳转页面成功和失败返回数据
     *
     * @param context
     * @param param
     */
    @JsMethod(sync = false)
    public void goPageForResult(final INativeContext context, JSONObject param) {
        // Async method, so bad input is reported with context.fail(FAILURE) instead of a return
        // value.
        if (param == null) {
            Logger.w(TAG, "param is null");
            context.fail(FAILURE);
            return;
        }
        String page = param.optString("page");
        if (TextUtils.isEmpty(page)) {
            Logger.w(TAG, "page param is null");
            context.fail(FAILURE);
            return;
        }
        /**
         * 跳转页面成功和失败结果code是否使用原生code
         * */
        final Boolean fitNativeCode = param.optBoolean("fit_native_code");
        // The page string is parsed once here; the same PageUri is later handed to
        // AppFactory.goPageForResult.
        final PageUri pageUri = new PageUri(page);
        // A protocol other than cmp is only logged; navigation still goes ahead.
        if (!"cmp".equals(pageUri.getProtocol())) {
            Logger.w(TAG, "page 原先只支持cmp协议,即原生组件页面，现在也支持其他页面 ");
        }

        // nextInt(60000) gives a request code from 0 to 59999. The callback ignores results whose
        // requestCode differs, and the listener below hands the same code to AppFactory.
        final int code = new Random().nextInt(60000);
        // The callback is registered before navigation starts, so it is in place when the opened
        // page returns its result.
        context.getActivity().setActivityResultCallback(new ActivityResultCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // fit_native_code only selects which log line is written. Routing below always
                // tests for RESULT_FAILURE (-1000). For example, native RESULT_OK (-1) and JS code
                // 1 both end in context.success.
                if (fitNativeCode) {
                    if (resultCode == Activity.RESULT_OK) {
                        Logger.i(TAG, "onActivityResult: use native result code, success");
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        Logger.i(TAG, "onActivityResult: use native result code, failed");
                    } else {
                        Logger.i(TAG, "onActivityResult: use native result code, recieved an unkown code");
                    }
                } else {
                    if (resultCode == 0) {
                        Logger.i(TAG, "onActivityResult: use jssdk result code, success");
                    } else if (resultCode == 1) {
                        Logger.i(TAG, "onActivityResult: use jssdk result code, failed");
                    } else {
                        Logger.i(TAG, "onActivityResult: use jssdk result code, recieved an unkown code");
                    }
                }
                // Logging above happens for any result; delivery to the script happens only for
                // this request's code.
                if (code == requestCode) {
                    // Fallback payload used when there are no extras, or when getBundleData
                    // returns null because the bundle is empty or a value fails to parse.
                    final String defaultValue = "{}";
                    // Failure path: the extras still travel as the fail payload. Example: if
                    // setPageResult ran with code 1 and without fit_native_code, the result code
                    // is 1, so this branch is skipped and success receives {"code":"1",...}.
                    if (RESULT_FAILURE == resultCode) {
                        if (data != null) {
                            Bundle bundle = data.getExtras();
                            JSONObject jsonObject = getBundleData(bundle);
                            if (jsonObject != null) {
                                Logger.w(TAG, "returns result with exception");
                                context.fail(jsonObject);
                            } else {
                                context.fail(defaultValue);
                            }
                        } else {
                            context.fail(defaultValue);
                        }
                    } else {
                        if (data != null) {
                            Bundle bundle = data.getExtras();
                            JSONObject jsonObject = getBundleData(bundle);
                            if (jsonObject != null) {
                                Logger.i(TAG, "returns result success");
                                context.success(jsonObject);
                            } else {
                                context.success(defaultValue);
                            }
                        } else {
                            context.success(defaultValue);
                        }
                    }
                }
            }
        });
        Logger.i(TAG, "通过js接口调用应用工厂goPageForResult," +
                "如果页面跳转失败或者接口无响应，建议检查该uri是否合法、指向的组件页面是否存在.");
        // AppFactory reads the request code and the launching activity through this listener.
        AppFactory.instance().goPageForResult(pageUri, new ICallBackListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public int getRequestCode() {
                return code;
            }

            @Override
            public Activity getActivityContext() {
                // Casts the JS context to Activity. When that activity sits inside an
                // IContainInterface parent, the parent is returned, so the launch goes through the
                // container activity.
                Activity webViewActivity = (Activity) context.getContext();
                // 在tab页里面，拿到单页码的activity
                if (webViewActivity != null && webViewActivity.getParent() instanceof IContainInterface) {
                    return webViewActivity.getParent();
                }
                return webViewActivity;
            }
        });
    }

    /**
     * Copies each bundle entry into a JSON object. A key equal to maf_result, ignoring case, is
     * parsed from its string form into a nested object. Example: {code:"0",
     * maf_result:"{\"a\":1}"} becomes {"code":"0","maf_result":{"a":1}}. Returns null for a null
     * or empty bundle, or when maf_result is not valid JSON.
     */
    public JSONObject getBundleData(Bundle bundle) {
        if (bundle != null && bundle.size() > 0) {
            Set<String> keySet = bundle.keySet();
            JSONObject jsonObject = new JSONObject();
            try {
                for (String key : keySet) {
                    Object valueObj = bundle.get(key);
                    jsonObject.put(key, key.equalsIgnoreCase("maf_result") ? new JSONObject(valueObj.toString()) : valueObj);
                }
            } catch (JSONException e) {
                Logger.w(TAG, "JSONException : " + e.getMessage());
                return null;
            }
            return jsonObject;
        }
        return null;
    }

    /**
     * Codes a script passes to setPageResult: 0 means success and 1 means failure.
     */
    final int SET_PAGE_RESULT_SUCCESS_CODE = 0;
    final int SET_PAGE_RESULT_FAIL_CODE = 1;
    /**
     * Native equivalents: Activity.RESULT_CANCELED is 0 and Activity.RESULT_OK is -1, which these
     * two values match.
     */
    final int NATIVE_SET_RESULT_FAIL_CODE = 0;
    final int NATIVE_SET_RESULT_SUCCESS_CODE = -1;

    /**
     * 用于返回结果给前端
     *
     * @param context
     * @param param
     */
    @JsMethod(sync = false)
    public void setPageResult(INativeContext context, JSONObject param) {
        int code;
        JSONObject resJson;

        // Without a context there is no channel to report on, so the call just returns.
        if (context == null) {
            Logger.w(TAG, "context is null");
            return;
        }

        if (param == null) {
            Logger.w(TAG, "param is null");
            context.fail(JsSdkError.getStdErrMsg(-3, MODULE_NAME));
            return;
        }

        // Both keys are required, even for a failure code. For any code except 0, maf_result may
        // be a non-object, in which case optJSONObject yields null.
        if (!param.has("code") || !param.has("maf_result")) {
            Logger.w(TAG, "param has not code or maf_result");
            context.fail(JsSdkError.getStdErrMsg(-3, MODULE_NAME));
            return;
        }

        code = param.optInt("code");
        resJson = param.optJSONObject("maf_result");
        Boolean fitNativeCode = param.optBoolean("fit_native_code");

        // Only a success code demands an object result. For example, code 1 with maf_result "x"
        // passes with resJson null, and only the code is sent back.
        if (code == SET_PAGE_RESULT_SUCCESS_CODE && resJson == null) {
            Logger.w(TAG, "code is 0 but maf_result json is null");
            context.fail(JsSdkError.getStdErrMsg(-3, MODULE_NAME));
            return;
        }

        // Each value is stored in the bundle as a string via String.valueOf, so code 0 travels as
        // "0" and maf_result as JSON text. getBundleData on the caller's side parses that text
        // again.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("code", code);
        if (resJson != null) {
            dataMap.put("maf_result", resJson.toString());
        }

        Context contextCtx = context.getContext();
        if (contextCtx != null && contextCtx instanceof Activity) {
            Activity activity = (Activity) contextCtx;
            // The activity's own launch intent carries the result, so any extras it was launched
            // with also go back to the caller alongside code and maf_result.
            Intent intent = activity.getIntent();
            if (intent == null) {
                intent = new Intent();
            }
            // dataMap always contains at least "code" here, so the bundle is always written.
            if (dataMap != null && !dataMap.isEmpty()) {
                Bundle bundle = new Bundle();
                for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
                    bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
                }
                intent.putExtras(bundle);
            }
            // Only the setResult code is remapped: 0 becomes -1 (RESULT_OK) and any other value
            // becomes 0 (RESULT_CANCELED). The bundle put above still holds the script's original
            // code.
            if (fitNativeCode) {
                if (code == SET_PAGE_RESULT_SUCCESS_CODE) {
                    code = NATIVE_SET_RESULT_SUCCESS_CODE;
                } else {
                    code = NATIVE_SET_RESULT_FAIL_CODE;
                }
                Logger.i(TAG, "setPageResult: use native result code == " + code);
            }
            ((Activity) contextCtx).setResult(code, intent);
            // Android delivers a result set this way to the caller only once this activity
            // finishes; the success here only confirms the result was stored.
            context.success("");

        } else {
            Logger.w(TAG, "context is not a activity");
            context.fail(JsSdkError.getStdErrMsg(-4, MODULE_NAME));
        }
    }

    /***
     * 接口-js-检查组件是否存在(同步)
     * @return boolean
     */
    @JsMethod(sync = true)
    public String existComponent(INativeContext context, JSONObject param) {
        // Replies with a success message whose "exist" field holds AppFactory.componentExist for
        // the given id.
        if (param == null) {
            Logger.w(TAG, "param is null");
            return ProtocolUtils.getErrorMessage(false, "param is null");
        }
        String comId = param.optString("comId");
        if (TextUtils.isEmpty(comId)) {
            return ProtocolUtils.getErrorMessage(false, "comId param  is null");
        }
        boolean result = AppFactory.instance().componentExist(comId);

        return ProtocolUtils.getSuccessMessage(true, "exist", result);
    }


    /**
     * js接口关闭当前页面
     *
     * @param context
     * @param param
     */
    @JsMethod(sync = true)
    public void finishCurrentPage(final INativeContext context, JSONObject param) {
        // The param is unused, which lets goPage pass null. Any exception from finish is logged
        // and swallowed, so the script never sees a failure.
        try {
            if (context != null && context.getActivity() != null) {
                context.getActivity().finish();
            }
        } catch (Exception e) {
            Logger.e(TAG, "js 关闭当前页面失败-----------------------");
        }
    }

    @JsMethod(sync = true)
    public String showNotification(INativeContext context, JSONObject param) {
        // The whole chain is checked because the NotificationManager is obtained from the
        // application context.
        if (null == context || null == context.getContext() || null == context.getContext().getApplicationContext()) {
            Logger.w(TAG, "null == context || null == context.getApplicationContext()");
            return ProtocolUtils.getErrorMessage(
                    false,
                    "null == context || null == context.getContext() || null == context.getContext().getApplicationContext()");
        }
        if (param == null) {
            Logger.w(TAG, "param is null");
            return ProtocolUtils.getErrorMessage(false, "param is null");
        }
        String title = param.optString("title");
        String message = param.optString("message");
        if (TextUtils.isEmpty(title)) {
            return ProtocolUtils.getErrorMessage(false, "title param  is null");
        }
        if (TextUtils.isEmpty(message)) {
            return ProtocolUtils.getErrorMessage(false, "message param  is null");
        }
        // Tapping the notification sends a broadcast with this action to
        // AppFactoryJsNotificationBroadcastReceiver. FLAG_CANCEL_CURRENT with request code 0
        // cancels the pending intent from an earlier call.
        Intent intent = new Intent(context.getContext(), AppFactoryJsNotificationBroadcastReceiver.class);
        intent.setAction("appfactory_js_notification");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getContext(), 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        // Any non-empty "notice" environment value switches the icon from the launcher drawable to
        // android_notice.
        String noticeImage = AppFactory.instance().getEnvironment("notice");
        int iconId = R.drawable.ic_launcher;
        if (!TextUtils.isEmpty(noticeImage)) {
            iconId = R.drawable.android_notice;
        }

        Notification.Builder builder = new Notification.Builder(context.getContext())
                .setSmallIcon(iconId).setTicker(title).setContentTitle(title).setContentText(message)
                .setContentIntent(pendingIntent);
        Notification notify = builder.getNotification();
        // Assigning rather than OR-ing replaces any flags the builder set, leaving only
        // auto-cancel; the icon is set again to match the builder's small icon.
        notify.flags = Notification.FLAG_AUTO_CANCEL;
        notify.icon = iconId;
        NotificationManager notificationManager = (NotificationManager) context.getContext()
                .getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id of 1 means each new notification from this method replaces the previous one
        // instead of stacking.
        notificationManager.notify(1, notify);

        return ProtocolUtils.getSuccessMessage(true);
    }

    /**
     * 获取组件的配置信息
     *
     * @param context
     * @param param
     * @return String
     */
    @JsMethod(sync = true)
    public String getComponentConfig(INativeContext context, JSONObject param) {
        // The id comes from param.componentId, trimmed, and otherwise from the context value
        // "component_id". Unlike the other getters, this one never consults LightConfig.
        if (null == context) {
            Logger.w(TAG, "param  context is null");
            return EMPTY_RETURN;
        }
        String componentId = null;
        if (null != param) {
            // optString returns "" for a missing key, so trim never sees null here.
            componentId = param.optString("componentId").trim();
            Logger.i(TAG, "getComponentConfig 从 param 传参获取 componentId : " + componentId);
        }
        if (TextUtils.isEmpty(componentId)) {
            Object object = context.getValue("component_id");
            // A missing component_id leaves the id null, so "{}" is returned.
            componentId = object != null ? object.toString() : null;
            if (componentId == null || componentId.trim().length() == 0) {
                Logger.w(TAG, "组件id 是 null");
                return EMPTY_RETURN;
            }
        }
        // Every unresolvable step, whether no manager or no bean, yields "{}", so scripts cannot
        // tell a missing component from a missing manager.
        IConfigManager iConfigManager = AppFactory.instance().getConfigManager();
        if (null == iConfigManager) {
            Logger.w(TAG, "iConfigManager is null");
            return EMPTY_RETURN;
        }
        IConfigBean iConfigBean = iConfigManager.getComponentConfigBean(componentId);
        if (null == iConfigBean) {
            Logger.w(TAG, "iConfigBean is null");
            return EMPTY_RETURN;
        }
        return iConfigBean.toJsString();
    }

    /**
     * 获取组件的配置信息
     *
     * @param context
     * @param param
     * @return String
     */
    @JsMethod(sync = true)
    public String getServiceConfig(INativeContext context, JSONObject param) {
        // The id is resolved as in getComponentConfig. A service entry found in LightConfig is
        // returned whole, whereas the page and widget getters return only its "properties".
        if (null == context) {
            Logger.w(TAG, "param  context is null");
            return EMPTY_RETURN;
        }
        String componentId = null;
        if (null != param) {
            componentId = param.optString("componentId").trim();
            Logger.i(TAG, "getServiceConfig 从 param 传参获取 componentId : " + componentId);
        }
        if (TextUtils.isEmpty(componentId)) {
            Object object = context.getValue("component_id");
            if (object != null) {
                componentId = object.toString();
            }
        }
        // This single check covers both sources, since the context fallback may also leave the id
        // null or blank.
        if (componentId == null || componentId.trim().length() == 0) {
            Logger.w(TAG, "组件id 是 null");
            return EMPTY_RETURN;
        }
        Object objLightConfig = context.getValue("config");
        if (objLightConfig != null && objLightConfig instanceof LightConfig) {
            LightConfig lightConfig = (LightConfig) objLightConfig;
            Map<String, Object> serviceConfigMap = lightConfig.getServiceConfig();
            Object configObj = serviceConfigMap != null ? serviceConfigMap.get(componentId) : null;
            // A non-Map entry, or an IOException during conversion, falls through to the config
            // manager's service bean.
            if (configObj != null && configObj instanceof Map) {
                try {
                    return JsonUtils.map2jsonStr((Map<String, Object>) configObj);
                } catch (IOException e) {
                    Logger.w(TAG, "toJsonString()方法转换异常");
                }
            }
        }

        IConfigManager iConfigManager = AppFactory.instance().getConfigManager();
        if (null == iConfigManager) {
            Logger.w(TAG, "iConfigManager is null");
            return EMPTY_RETURN;
        }
        IConfigBean iConfigBean = iConfigManager.getServiceBean(componentId);
        if (null == iConfigBean) {
            Logger.w(TAG, "iConfigBean is null");
            return EMPTY_RETURN;
        }
        return iConfigBean.toJsString();
    }

    /**
     * 获取当前页面的配置信息
     *
     * @param context
     * @param param
     * @return String
     */
    @JsMethod(sync = true)
    public String getPageConfig(INativeContext context, JSONObject param) {

        // Reads the id from param.pageId. Passing false selects the page lookup both in
        // LightConfig and in the config manager.
        return getConfigJsStr(context, param, "pageId", false);

    }

    /**
     * Unlike getComponentConfig, a param is required and the id is never taken from the context.
     * On the LightConfig path only the entry's "properties" map is returned. Any exception there,
     * such as properties not being a Map, falls back to the config manager.
     */
    private String getConfigJsStr(INativeContext context, JSONObject param, String paramKey, boolean isComponent) {

        if (null == context) {
            Logger.w(TAG, "param  context is null");
            return EMPTY_RETURN;
        }
        if (null == param) {
            Logger.w(TAG, "param JSONObject is null");
            return EMPTY_RETURN;
        }
        String configId = param.optString(paramKey);
        if (TextUtils.isEmpty(configId)) {
            Logger.w(TAG, "paramKey is null");
            return EMPTY_RETURN;
        }

        Object objLightConfig = context.getValue("config");
        if (objLightConfig != null && objLightConfig instanceof LightConfig) {
            LightConfig lightConfig = (LightConfig) objLightConfig;
            if (!isComponent) {
                Map<String, Object> pageConfigMap = lightConfig.getPagesConfig();
                Object configObj = pageConfigMap != null ? pageConfigMap.get(configId) : null;
                if (configObj != null && configObj instanceof Map) {
                    try {
                        Object objPagePropertiesById = ((Map<String, Object>) configObj).get("properties");
                        return JsonUtils.map2jsonStr((Map<String, Object>) objPagePropertiesById);
                    } catch (Exception e) {
                        Logger.w(TAG, "通过LightConfig获取pageConfig失败: " + configId);
                    }
                }
            }
        }

        IConfigManager iConfigManager = AppFactory.instance().getConfigManager();
        if (null == iConfigManager) {
            Logger.w(TAG, "iConfigManager is null");
            return EMPTY_RETURN;
        }
        IConfigBean iConfigBean;
        // In the code shown, this is only called with false, so the page bean is the branch used.
        if (isComponent) {
            iConfigBean = iConfigManager.getComponentConfigBean(configId);
        } else {
            iConfigBean = iConfigManager.getPageConfigBean(configId);
        }
        if (null == iConfigBean) {
            Logger.w(TAG, "iConfigBean is null");
            return EMPTY_RETURN;
        }
        return iConfigBean.toJsString();
    }

    /**
     * 设置导航栏的显示与不显示，
     *
     * @param context
     * @param param
     */
    @JsMethod(sync = true)
    public void navigationBar(INativeContext context, JSONObject param) {
        // Sync void method: bad input is only logged, and the script gets no signal.
        if (null == context) {
            Logger.w(TAG, "param context is null");
            return;
        }
        if (null == param) {
            Logger.w(TAG, "param JSONObject is null");
            return;
        }
        String tagSetNavigationBarDisplay = "display";
        String tagSetNavigationBarAnimated = "animated";
        // A missing "display" reads as false and hides the bar; a missing "animated" reads as
        // true.
        boolean visible = param.optBoolean(tagSetNavigationBarDisplay);
        boolean animated = param.optBoolean(tagSetNavigationBarAnimated, true);
        // A sub-page container is tried first and forwards to its current sub page. Otherwise the
        // context itself must implement the interface; if neither applies, the call silently does
        // nothing.
        if (context.getContext() instanceof ISubpageContainer) {
            ISubpageContainer container = (ISubpageContainer) context.getContext();
            IH5SubPage subPage = container.getSubPage();
            if (subPage != null && subPage instanceof INavigationBarInterface) {
                ((INavigationBarInterface) subPage).setNavigationBar(visible);
                ((INavigationBarInterface) subPage).setNavigationBarAnimated(animated);
            }
        } else if (context.getContext() instanceof INavigationBarInterface) {
            INavigationBarInterface imp = (INavigationBarInterface) context.getContext();
            imp.setNavigationBar(visible);
            imp.setNavigationBarAnimated(animated);
        }

    }

    /**
     * 设置导航栏有多个menu显示出来
     *
     * @param context
     * @param param
     */
    @JsMethod(sync = true)
    public void setMenuVisible(INativeContext context, JSONObject param) {
        // The whole param object is forwarded unchanged; dispatch follows the same
        // container-then-context order as navigationBar.
        if (null == context) {
            Logger.w(TAG, "param context is null");
            return;
        }
        if (null == param) {
            Logger.w(TAG, "param JSONObject is null");
            return;
        }
        if (context.getContext() instanceof ISubpageContainer) {
            ISubpageContainer container = (ISubpageContainer) context.getContext();
            IH5SubPage subPage = container.getSubPage();
            if (subPage != null && subPage instanceof INavigationBarInterface) {
                ((INavigationBarInterface) subPage).setMenuVisible(param);
            }
        } else if (context.getContext() instanceof INavigationBarInterface) {
            INavigationBarInterface imp = (INavigationBarInterface) context.getContext();
            imp.setMenuVisible(param);
        }

    }

    /**
     * 设置屏幕常亮与亮度
     *
     * @param context
     * @param param
     */
    @JsMethod(sync = true)
    public void setScreenOption(final INativeContext context, JSONObject param) {
        // A missing param leaves both the window and isKeepScreenOn untouched.
        if (null == context) {
            Logger.w(TAG, "param context is null");
            return;
        }
        if (null == param) {
            Logger.w(TAG, "param JSONObject is null");
            return;
        }
        // The field is updated before the Activity check, so getScreenOption reports the new value
        // even when the window is never changed. A missing key reads as false and clears the flag.
        isKeepScreenOn = param.optBoolean(KEP_SCREEN_ON);
        // The default -1 falls outside 0..100, so leaving out brightness keeps the current window
        // brightness.
        final int brightness = param.optInt(BRIGHTNESS, -1);
        if (!(context.getActivity().getContext() instanceof Activity)) {
            return;
        }
        // Window attributes are changed on the main thread, where the activity's views live.
        new Handler(context.getContext().getMainLooper()).post(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                Activity activity = (Activity) context.getActivity().getContext();
                final Window window = activity.getWindow();
                // Reads the field when the runnable runs, not when the request was made, so a
                // later call made before this runs decides the flag.
                if (isKeepScreenOn) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                // The percentage becomes a 0..1 window brightness: n × 2.55 / 255 equals n / 100,
                // so 40 gives 102 / 255 = 0.4. Because n / 100 always terminates in decimal,
                // BigDecimal.divide without a MathContext does not throw here.
                if (brightness >= 0 && brightness <= 100) {
                    // 设置当前activity的亮度
                    WindowManager.LayoutParams lp = window.getAttributes();
                    BigDecimal result = BigDecimal.valueOf(brightness).multiply(BigDecimal.valueOf(2.55)).divide(BigDecimal.valueOf(255d));
                    float rst = result.floatValue();
                    lp.screenBrightness = rst;
                    window.setAttributes(lp);

                }
            }
        });

    }

    @JsMethod(sync = true)
    public String getScreenOption(INativeContext context, JSONObject param) {
        // Both failure paths return "{}" rather than an error message.
        if (null == context) {
            Logger.w(TAG, "  context is null");
            return "{}";
        }
        if (!(context.getActivity().getContext() instanceof Activity)) {
            return "{}";
        }
        JSONObject data = new JSONObject();
        Activity activity = (Activity) context.getActivity().getContext();
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        int brightness = 0;
        // -1 is the window's "use system brightness" value and is reported as 0. Otherwise the
        // fraction is scaled and truncated, so 0.4 gives 40.
        if (lp.screenBrightness != -1) {
            brightness = (int) (lp.screenBrightness * 100);
        }
        try {
            data.put("keepScreenOn", isKeepScreenOn);
            data.put("brightness", brightness);
        } catch (JSONException e) {
            Logger.e(TAG, "json parse error " + e.getMessage());
        }

        return data.toString();
    }

    /**
     * 获取NavigationBar 上，menu 数据
     *
     * @param context
     * @param param
     */
    @JsMethod(sync = true)
    public String getNavigationBarMenus(INativeContext context, JSONObject param) {
        // The param is required but not read. "{}" stays the reply when neither a sub-page
        // container nor the context supplies menus.
        if (null == context) {
            Logger.w(TAG, "param context is null");
            return "{}";
        }
        if (null == param) {
            Logger.w(TAG, "param JSONObject is null");
            return "{}";
        }
        String navigationJson = "{}";
        if (context.getContext() instanceof ISubpageContainer) {
            ISubpageContainer container = (ISubpageContainer) context.getContext();
            IH5SubPage subPage = container.getSubPage();
            if (subPage != null && subPage instanceof INavigationBarInterface) {
                navigationJson = ((INavigationBarInterface) subPage).getNavigationBarMenus();
            }
        } else if (context.getContext() instanceof INavigationBarInterface) {
            INavigationBarInterface imp = (INavigationBarInterface) context.getContext();
            navigationJson = imp.getNavigationBarMenus();
        }
        return navigationJson;
    }

    /**
     * 设置应用皮肤
     *
     * @param context
     * @param param
     */
    @JsMethod(sync = false)
    public void setApplicationSkin(INativeContext context, JSONObject param) {
        try {
            // getString throws for a missing path; that JSONException is caught at the end of the
            // method and only logged.
            final String relativePath = param.getString("path");
            final String dataPath = (String) context.getValue("data_path");
            final String path = dataPath + File.separator + relativePath;
            // A non-empty path must resolve inside data_path, so a relative path such as "../x" is
            // rejected with fail. An empty path skips the check and restores the default skin
            // below.
            if (!TextUtils.isEmpty(relativePath) && !isInsideFolder(String.valueOf(dataPath), path)) {
                Logger.w(TAG, "setApplicationSkin path is outside data_path: " + relativePath);
                context.fail("");
                return;
            }
            final INativeContext jsContext = context;
            // Skin loading is started from the main looper; the listener below reports back to the
            // same script context.
            new Handler(context.getContext().getMainLooper()).post(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void run() {
                    ILoaderListener loaderListener = new ILoaderListener() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess() {
                            // After success is sent, the launch intent is restarted with NEW_TASK
                            // | CLEAR_TASK, which clears the existing task so the app starts again
                            // from its entry activity.
                            jsContext.success(new JSONObject());
                            Logger.i(TAG, "[ksy] restart");
                            Intent intent = jsContext.getContext().getPackageManager()
                                    .getLaunchIntentForPackage(jsContext.getContext().getPackageName());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            jsContext.getContext().startActivity(intent);
                        }

                        @Override
                        public void onFailed() {
                            jsContext.fail("");
                        }

                    };
                    // The same listener serves both branches: an empty path restores the default
                    // skin, anything else loads the skin at the checked path.
                    if (TextUtils.isEmpty(relativePath)) {
                        Skin.restore(jsContext.getContext(), loaderListener);
                    } else {
                        Skin.changeSkin(jsContext.getContext(), path, loaderListener);
                    }
                }
            });
        } catch (JSONException e) {
            Logger.e(AppFactoryJsInterfaceImp.class, "setApplicationSkin param error, " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Compares canonical paths, which resolves ".." segments. The trailing separator on the prefix
     * stops "/a/skin2" from counting as inside "/a/skin". Example: base /d/s with path /d/s/../o
     * gives /d/o, which fails both tests. An IOException is treated as outside.
     */
    private static boolean isInsideFolder(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            Logger.w(TAG, "resolve path error: " + e.getMessage());
            return false;
        }
    }

    /**
     * 获取systemClipboard的value值
     *
     * @param context
     * @param param
     * @return
     */
    @JsMethod(sync = true)
    public String getClipboardValue(INativeContext context, JSONObject param) {
        // Returns null, not JSON, for bad input or an empty clipboard; otherwise returns the text
        // of the primary clip's first item.
        String value = null;
        if (null == context
                || null == context.getContext()
                || null == context.getContext().getApplicationContext()) {
            Logger.w(TAG, "null == context || null == context.getApplicationContext()");
            return value;
        }
        if (param == null) {
            Logger.w(TAG, "param JSONObject is null");
            return value;
        }
        ClipboardManager clipboardManager = (ClipboardManager) context.getContext()
                .getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData getData = clipboardManager.getPrimaryClip();
        if (getData != null) {
            ClipData.Item item = getData.getItemAt(0);
            if (item != null) {
                CharSequence text = item.getText();
                if (!TextUtils.isEmpty(text)) {
                    value = text.toString();
                }
            }
        }

        return value;
    }

    @JsMethod(sync = true)
    public String getLanguageType(INativeContext context, JSONObject param) {
        // The param is not used; the current app language type is turned into its enabled language
        // name by ConfigUtils.
        if (null == context) {
            Logger.w(TAG, "param context is null");
            return null;
        }
        return ConfigUtils.getEnableLanguageName(AppFactory.instance().getAppLanguageType());
    }

    /**
     * 注册菜单
     *
     * @param context
     * @param param
     */
    @JsMethod(sync = false)
    public void registerWebviewMenu(INativeContext context, JSONObject param) {
        // Order: build the MenuBean, work out locations, reject duplicate ids, register with
        // JsBridgeManager, then register with the hosting activity. Each failure reports FAILURE.
        MenuBean menuBean = initMenuBean(context.getContext(), param);
        if (menuBean == null) {
            Logger.e(TAG, "MenuBean 为空");
            context.fail(FAILURE);
            return;
        }

        //解析位置参数
        Set<String> locationValue = new HashSet();
        try {
            // For a JSON array, get().toString() yields text such as ["in","out"], which
            // analyzeLocationArr strips and splits.
            String location = param.get("location").toString();
            locationValue = analyzeLocationArr(location);
        } catch (JSONException e) {
            Logger.w(TAG, "前端没有传location :" + e.getMessage());
        }

        //解析注册类型，只要location没有传或传错，就走这里
        if (locationValue.isEmpty()) {
            try {
                String register_type = param.get("register_button").toString();
                locationValue = analyzeRegisterType(register_type);
            } catch (JSONException e) {
                Logger.w(TAG, "前端没有传 register_button 值:" + e.getMessage());
            }
        }

        // Menu ids must be unique across JsBridgeManager; an existing id fails the call before
        // anything is registered.
        IWebViewMenuItem item = JsBridgeManager.getInstance().getExtendMenu(menuBean.getMenuId());
        if (item != null) {
            Logger.e(TAG, "菜单列表中存在相同id的菜单项！");
            context.fail(FAILURE);
            return;
        }

        if (JsBridgeManager.getInstance().regiesterMenu(menuBean)) {
            Map<String, String> menuInfo = new HashMap<String, String>();
            menuInfo.put("key_menu_id", menuBean.getMenuId());
            //静态还是动态注册菜单
            menuInfo.put("location", locationValue.toString());
            if (context.getActivity().registerMenu(menuInfo)) {
                context.success(SUCCESS);
            } else {
                Logger.e(TAG, "注册菜单项失败，传入的菜单信息为空！");
                context.fail(FAILURE);
            }
        } else {
            Logger.e(TAG, "往JsBridgeManager中注册menu失败！");
            context.fail(FAILURE);
        }
    }

    /**
     * 解析值，得到 in，out 数据集合
     *
     * @param register_type
     * @return
     */
    public Set<String> analyzeRegisterType(String register_type) {
        // Only the exact string "true" selects both locations. "false" and any other text select
        // IN alone. Example: "TRUE" gives {in}.
        Set<String> list = new HashSet();
        switch (register_type) {
            case "true":
                list.add(IN);
                list.add(OUT);
                break;
            case "false":
            default:
                list.add(IN);
                break;
        }
        return list;
    }

    /**
     * 把前端的字符串转成数组
     *
     * @param location
     * @return
     */
    public static Set<String> analyzeLocationArr(String location) {
        // Assumes one leading and one trailing bracket and strips them. Example: ["in", "out"]
        // becomes "in", "out", and the trimmed tokens, quoted or not, map to {in, out}. Unknown
        // tokens are dropped, matching is case-sensitive, and a one-character input makes
        // substring throw, which yields an empty set.
        Set<String> set = new HashSet<>();
        if (!ProtocolUtils.isEmpty(location)) {
            try {
                location = location.substring(1, location.length() - 1);
            } catch (IndexOutOfBoundsException e) {
                Logger.e(TAG, "转换location数组，越界！");
                return set;
            }
            String[] locations = location.split(",");
            for (String temp : locations) {
                switch (temp.trim()) {
                    case "\"" + IN + "\"":
                        set.add(IN);
                        break;
                    case IN:
                        set.add(IN);
                        break;
                    case "\"" + OUT + "\"":
                        set.add(OUT);
                        break;
                    case OUT:
                        set.add(OUT);
                        break;
                }
            }
        }
        return set;
    }


    /**
     * 根据前端参数构造菜单项
     *
     * @return MenuBean
     */
    public MenuBean initMenuBean(Context context, JSONObject param) {
        // Returns null when any of id, title, icon_name or click_event_name is missing or blank,
        // or when the icon drawable cannot be loaded. extend_message is optional and stays null
        // when absent.
        String id;
        String title;
        String icon_name;
        String click_event_name;
        String extend_message = null;
        MenuBean menuBean = null;
        try {
            id = param.get("id").toString();
            title = param.get("title").toString();
            icon_name = param.get("icon_name").toString();
            click_event_name = param.get("click_event_name").toString();

        } catch (JSONException e) {
            Logger.e(TAG, "获取不到js传来的json值" + e.getMessage());
            return menuBean;
        }
        try {
            extend_message = param.get("extend_message").toString();
        } catch (JSONException e) {
            Logger.w(TAG, "前端没有传 extend_message 值");
        }

        if (!isEmpty(id) && !isEmpty(title) && !isEmpty(icon_name) && !isEmpty(click_event_name)) {
            // getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws
            // NotFoundException, which is caught below.
            int resId = context.getResources().getIdentifier(icon_name, "drawable", context.getPackageName());
            Drawable drawable;
            try {
                drawable = context.getResources().getDrawable(resId);
            } catch (Resources.NotFoundException e) {
                Logger.e(TAG, "自定义菜单的 icon_name （图片）没有找到！" + e.getMessage());
                return menuBean;
            }
            // Every menu built here has type BASIC.
            WebViewConst.MenuType menuType = WebViewConst.MenuType.BASIC;

            menuBean = new MenuBean();
            menuBean.setMenuId(id);
            menuBean.setMenuName(title);
            menuBean.setMenuIcon(drawable);
            menuBean.setOnClickEventName(click_event_name);
            menuBean.setExtendMsg(extend_message);
            menuBean.setMenuIconResName(icon_name);
            menuBean.setType(menuType);
        } else {
            Logger.e(TAG, "id / title / icon_name / click_event_name 不能为空！");
        }
        return menuBean;
    }

    /**
     * Treats whitespace-only text as empty, so an id of "  " is rejected.
     */
    public boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }


    @JsMethod(sync = false)
    public void unRegisterWebviewMenu(INativeContext context, JSONObject param) {
        String id = null;
        try {
            // On a missing id, fail is reported once and the method returns.
            id = param.get("id").toString();
        } catch (JSONException e) {
            Logger.e(TAG, "获取不到js传来的json值" + e.getMessage());
            context.fail(FAILURE);
            return;
        }

        // Only ids registered through JsBridgeManager can be removed; an unknown id fails before
        // the activity is asked.
        IWebViewMenuItem item = JsBridgeManager.getInstance().getExtendMenu(id);
        if (item == null) {
            Logger.e(TAG, "菜单列表不存在该id的菜单项！");
            context.fail(FAILURE);
            return;
        }
        // Both outcomes use the success callback; the payload string, SUCCESS or FAILURE, tells
        // them apart.
        if (context.getActivity().unRegisterMenu(id)) {
            context.success(SUCCESS);
        } else {
            context.success(FAILURE);
        }
    }


    @JsMethod(sync = false)
    public void setNavigationBarAppearance(INativeContext context, JSONObject param) {
        // Handled entirely by the webViewJsInterface configured on AppFactory's ApfConfig, like
        // loadUrl and the two key-back methods below.
        AppFactory.instance().getApfConfig().webViewJsInterface.setNavigationBarAppearance(context, param);

    }

    /**
     * 获取应用版本号js接口
     *
     * @param context
     * @param param
     * @return
     */
    @JsMethod(sync = true)
    public String getApplicationVersion(INativeContext context, JSONObject param) {
        // Builds JSON by hand. Example: versionCode 12 and versionName 1.2.0 give
        // {"code":12,"name":"1.2.0"}. Null input, or a NameNotFoundException thrown before name is
        // assigned, returns null.
        String name = null;
        int code;
        if (context == null || param == null) {
            Logger.w(TAG, "context or param is null");
            return null;
        }

        try {
            PackageInfo pinfo = context.getContext().getPackageManager()
                    .getPackageInfo(context.getContext().getPackageName(),
                            0);
            name = pinfo.versionName;
            code = pinfo.versionCode;

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("{").append("\"code\":").append(code).append(",");
            stringBuilder.append("\"name\":").append("\"").append(name).append("\"").append("}");
            name = stringBuilder.toString();
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, e.getMessage());

        }
        return name;
    }

    @JsMethod(sync = true)
    public String getBuildConfig(INativeContext context, JSONObject param) {
        // Widget "properties" come from LightConfig when present. Otherwise they are read from
        // /pages/widgets.json by JsonFileUtils, unlike getWidgetConfig, which asks the config
        // manager.
        if (null == context || param == null) {
            Logger.w(TAG, "context or param is null");
            return "{}";
        }
        //组件id
        String widgetId = param.optString("widgetId");
        if (TextUtils.isEmpty(widgetId)) {
            Logger.w(TAG, "context or param is null");
            return "{}";
        }


        Object objLightConfig = context.getValue("config");
        if (objLightConfig != null && objLightConfig instanceof LightConfig) {
            LightConfig lightConfig = (LightConfig) objLightConfig;
            Map<String, Object> widgetConfigMap = lightConfig.getWidgetsConfig();
            Object configObj = widgetConfigMap != null ? widgetConfigMap.get(widgetId) : null;
            if (configObj != null && configObj instanceof Map) {
                try {
                    Object objWidgetPropertiesById = ((Map<String, Object>) configObj).get("properties");
                    return JsonUtils.map2jsonStr((Map<String, Object>) objWidgetPropertiesById);
                } catch (Exception e) {
                    Logger.w(TAG, "通过LightConfig获取pageConfig失败: " + widgetId);
                }
            }
        }
        String filePath = "/pages/widgets.json";
        String properties = JsonFileUtils.getWidgetConfigById(context.getContext(), filePath, widgetId);
        if (!TextUtils.isEmpty(properties)) {
            return properties;
        }
        return "{}";
    }

    @JsMethod(sync = true)
    public String getWidgetConfig(INativeContext context, JSONObject param) {
        if (null == context || param == null) {
            Logger.w(TAG, "context or param is null");
            return "{}";
        }
        //组件id
        String widgetId = param.optString("widgetId");
        if (TextUtils.isEmpty(widgetId)) {
            Logger.w(TAG, "context or param is null");
            return "{}";
        }

        // Same LightConfig lookup as getBuildConfig; a failure there falls through to the
        // manager's getWidgetBean.
        Object objLightConfig = context.getValue("config");
        if (objLightConfig != null && objLightConfig instanceof LightConfig) {
            LightConfig lightConfig = (LightConfig) objLightConfig;
            Map<String, Object> widgetConfigMap = lightConfig.getWidgetsConfig();
            Object configObj = widgetConfigMap != null ? widgetConfigMap.get(widgetId) : null;
            if (configObj != null && configObj instanceof Map) {
                try {
                    Object objWidgetPropertiesById = ((Map<String, Object>) configObj).get("properties");
                    return JsonUtils.map2jsonStr((Map<String, Object>) objWidgetPropertiesById);
                } catch (Exception e) {
                    Logger.w(TAG, "通过LightConfig获取pageConfig失败: " + widgetId);
                }
            }
        }

        IConfigManager iConfigManager = AppFactory.instance().getConfigManager();
        if (null == iConfigManager) {
            Logger.w(TAG, "iConfigManager is null");
            return EMPTY_RETURN;
        }
        IConfigBean iConfigBean = iConfigManager.getWidgetBean(widgetId);
        if (null == iConfigBean) {
            Logger.w(TAG, "iConfigBean is null");
            return EMPTY_RETURN;
        }
        return iConfigBean.toJsString();

    }


    @JsMethod(sync = true)
    public String reportException(INativeContext context, JSONObject param) {
        // logger, errorCode and message are required, and each missing one returns the standard -3
        // error. The remaining fields are optional and only refine the BusinessException.
        if (context == null || param == null) {
            Logger.w(TAG, "context or param is null");
            return JsSdkError.getStdErrMsg(JsSdkError.getInstance().getCode(-3), JsSdkError.getInstance().getMessage(-3), "sdp.appfactory").toString();
        }
        String logger = param.optString("logger");
        if (ProtocolUtils.isEmpty(logger)) {
            Logger.w(TAG, "logger is null");
            return JsSdkError.getStdErrMsg(JsSdkError.getInstance().getCode(-3), JsSdkError.getInstance().getMessage(-3), "sdp.appfactory").toString();
        }
        String errorCode = param.optString("errorCode");
        if (ProtocolUtils.isEmpty(errorCode)) {
            Logger.w(TAG, "errorCode is null");
            return JsSdkError.getStdErrMsg(JsSdkError.getInstance().getCode(-3), JsSdkError.getInstance().getMessage(-3), "sdp.appfactory").toString();
        }
        String message = param.optString("message");
        if (ProtocolUtils.isEmpty(message)) {
            Logger.w(TAG, "message is null");
            return JsSdkError.getStdErrMsg(JsSdkError.getInstance().getCode(-3), JsSdkError.getInstance().getMessage(-3), "sdp.appfactory").toString();
        }
        String level = param.optString("level");
        String errorStack = param.optString("errorStack");
        String traceId = param.optString("traceId");
        JSONObject extrasJson = param.optJSONObject("extras");
        BusinessException exception = new BusinessException(logger, errorCode, message);
        // level must equal the toString of WARN, ERROR or FATAL exactly. Any other text leaves the
        // exception's default level.
        if (!ProtocolUtils.isEmpty(level)) {
            if (ExcLevel.WARN.toString().equals(level)) {
                exception.setLevel(ExcLevel.WARN);
            } else if (ExcLevel.ERROR.toString().equals(level)) {
                exception.setLevel(ExcLevel.ERROR);
            } else if (ExcLevel.FATAL.toString().equals(level)) {
                exception.setLevel(ExcLevel.FATAL);
            }
        }
        if (!ProtocolUtils.isEmpty(errorStack)) {
            // The script's stack text becomes the message of a new Throwable; no native frames are
            // parsed from it.
            exception.setErrorStack(new Throwable(errorStack));
        }
        if (!ProtocolUtils.isEmpty(traceId)) {
            exception.setTraceId(traceId);
        }
        if (extrasJson != null && extrasJson.length() > 0) {
            // A conversion failure only drops the extras; the exception is still reported.
            try {
                Map<String, Object> extrasMap = JsonUtils.json2map(extrasJson.toString());
                exception.setExtras(extrasMap);
            } catch (IOException e) {
                Logger.w(TAG, "catch IOException : " + e.getMessage());
            }

        }
        // "{}" signals success; a false return from the reporter becomes the standard -1 error.
        if (ExceptionReporter.reportException(exception)) {
            return "{}";
        }
        Logger.w(TAG, "存储异常失败");
        return JsSdkError.getStdErrMsg(JsSdkError.getInstance().getCode(-1), JsSdkError.getInstance().getMessage(-1), "sdp.appfactory").toString();
    }

    /**
     * 使用当前环境变量替换url里的变量
     *
     * @param context
     * @param param
     * @return
     */
    @JsMethod(sync = true)
    public String replaceEnvVar(INativeContext context, JSONObject param) {
        // Returns an empty string for bad input, otherwise whatever
        // DataSourceUtils.replaceHostInApi makes of the url.
        String result = "";
        if (context == null || param == null) {
            Logger.w(TAG, "context or param is null");
            return result;
        }
        String paramUrl = param.optString("url");
        if (TextUtils.isEmpty(paramUrl)) {
            Logger.w(TAG, "context or param is null");
            return result;
        }
        result = DataSourceUtils.replaceHostInApi(paramUrl);
        return result;
    }


    @JsMethod(sync = true)
    public void loadUrl(INativeContext iNativeContext, JSONObject jsonObject) {
        AppFactory.instance().getApfConfig().webViewJsInterface.loadUrl(iNativeContext, jsonObject);
    }

    @JsMethod(sync = true)
    public void isJsTakeKeyBack(INativeContext iNativeContext, JSONObject jsonObject) {
        AppFactory.instance().getApfConfig().webViewJsInterface.isJsTakeKeyBack(iNativeContext, jsonObject);
    }

    @JsMethod(sync = true)
    public void trigerNativeKeyBack(INativeContext iNativeContext, JSONObject jsonObject) {
        AppFactory.instance().getApfConfig().webViewJsInterface.trigerNativeKeyBack(iNativeContext, jsonObject);
    }


    @JsMethod(sync = false)
    public void urlAvailable(INativeContext context, JSONObject data) {
        // Async, yet bad input returns with no callback at all. Valid input always goes to
        // success, with "true" or "false" as text.
        if (null == context || data == null) {
            Logger.w(TAG, "context or param is null");
            return;
        }
        String url = data.optString(PARAM_URL).trim();
        if (TextUtils.isEmpty(url)) {
            Logger.w(TAG, "urlAvailable : url is empty");
            return;
        }
        if (AppFactory.instance().getIApfPage().isValidPageUrl(url)) {
            Logger.i(TAG, "this url is vaild: " + url);
            context.success("true");
        } else {
            Logger.w(TAG, "this url is invalid: " + url);
            context.success("false");
        }
    }


    @JsMethod(sync = true)
    public String getWidgetById(INativeContext context, JSONObject param) {
        // Unlike getWidgetConfig, a missing param is tolerated and simply yields "{}"; the manager
        // fallback here is getWidgetById.
        if (null == context) {
            Logger.w(TAG, "param context is null");
            return EMPTY_RETURN;
        }
        String widgetId = null;
        if (null != param) {
            widgetId = param.optString(WIDGET_ID).trim();
        }
        // widgetId is null only when param was null; optString and trim otherwise leave an empty
        // string for a missing key.
        if (widgetId == null || widgetId.trim().length() == 0) {
            Logger.w(TAG, "widgetId 是 null");
            return EMPTY_RETURN;
        }

        Object objLightConfig = context.getValue("config");
        if (objLightConfig != null && objLightConfig instanceof LightConfig) {
            LightConfig lightConfig = (LightConfig) objLightConfig;
            Map<String, Object> widgetConfigMap = lightConfig.getWidgetsConfig();
            Object configObj = widgetConfigMap != null ? widgetConfigMap.get(widgetId) : null;
            if (configObj != null && configObj instanceof Map) {
                try {
                    Object objWidgetPropertiesById = ((Map<String, Object>) configObj).get("properties");
                    return JsonUtils.map2jsonStr((Map<String, Object>) objWidgetPropertiesById);
                } catch (Exception e) {
                    Logger.w(TAG, "通过LightConfig获取pageConfig失败: " + widgetId);
                }
            }
        }

        IConfigManager iConfigManager = AppFactory.instance().getConfigManager();
        if (null == iConfigManager) {
            Logger.w(TAG, "iConfigManager is null");
            return EMPTY_RETURN;
        }
        IConfigBean iConfigBean = iConfigManager.getWidgetById(widgetId);
        if (null == iConfigBean) {
            Logger.w(TAG, "iConfigBean is null");
            return EMPTY_RETURN;
        }
        return iConfigBean.toJsString();


    }


    /***
     * 打开系统浏览器
     * @return  String
     */
    @JsMethod(sync = true)

    public String openWithBrowser(INativeContext context, JSONObject param) {

        if (null == context) {
            Logger.w(TAG, "context is null");
            return JsSdkError.getStdErrMsg(-3, MODULE_NAME).toString();
        }

        if (null == param) {
            Logger.w(TAG, "param is null");
            return JsSdkError.getStdErrMsg(-3, MODULE_NAME).toString();
        }

        String url = param.optString("url");
        if (TextUtils.isEmpty(url)) {
            Logger.w(TAG, "url is null");
            return JsSdkError.getStdErrMsg(-3, MODULE_NAME).toString();
        }
        // Accepts only http or https with either a dotted host name with a 2 to 6 letter suffix or
        // a dotted-quad IPv4 address. lookingAt() requires the match to start at the beginning of
        // the string, so text after a valid URL does not cause rejection.
        Pattern p = Pattern.compile("((http|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?", Pattern.CASE_INSENSITIVE);
        Matcher matcher = p.matcher(url);
        if (!matcher.lookingAt()) {
            return JsSdkError.getStdErrMsg(-4, MODULE_NAME).toString();
        }
        String lowerUrl = url.toLowerCase();
        if (lowerUrl.startsWith("https")) {
            url = "https" + url.substring(5);
        } else if (lowerUrl.startsWith("http")) {
            url = "http" + url.substring(4);
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // Launched from the JS context, with no chooser and no flags added.
        context.getContext().startActivity(intent);
        return ProtocolUtils.getSuccessMessage(true);
    }

    @JsMethod(sync = false)
    public void getUnifiedDomain(INativeContext context, JSONObject param) {
        // Async: a null context returns silently, while a null param is reported as the -3 error.
        if (null == context) {
            Logger.w(TAG, "context is null");
            return;
        }
        if (null == param) {
            Logger.w(TAG, "param is null");
            context.fail(JsSdkError.getStdErrMsg(-3, MODULE_NAME));
            return;
        }

        String biz_context_id = param.optString("biz_context_id");
        String biz_type_key = param.optString("biz_type_key");
        //获取域名结果集
        try {
            // bizType stays empty unless both the biz context exists and it holds biz_type_key.
            String bizType = "";
            if (!TextUtils.isEmpty(biz_context_id)) {
                IBizContext bizContext = BizContextManager.getInstance().getBizContext(biz_context_id);
                if (bizContext != null) {
                    bizType = bizContext.getValue(biz_type_key);
                }
            }

            DomainCacheDao dao = new DomainCacheDao(context.getContext());
            // The context is handed to the DAO, which answers the script itself; this method only
            // reports exceptions, as fail with the -1 code and the exception message.
            dao.getDefaultDomain(context, bizType, "");
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            context.fail(JsSdkError.getStdErrMsg(JsSdkError.getInstance().getCode(-1), e.getMessage(), MODULE_NAME));
        }

    }

    @JsMethod(sync = false)
    public void getSdpAppId(INativeContext context, JSONObject param) {
        if (null == context) {
            Logger.w(TAG, "getSdpAppId context is null");
            return;
        }
        try {
            // An absent appid defaults to "", so a missing and an empty value both end in the "not
            // configured" fail.
            String appid = AppFactory.instance().getEnvironment("appid", "");
            if (TextUtils.isEmpty(appid)) {
                context.fail("应用未配置appid");
            } else {
                context.success(appid);
            }
        } catch (Exception e) {
            Logger.e(TAG, "getSdpAppId fail : " + e.getMessage());
            context.fail("获取appid异常：" + e.getMessage());
        }
    }

    /**
     * 隐藏或者显示 tab bar
     *
     * @param context
     * @param param
     */
    @JsMethod(sync = false)
    public void tabBar(INativeContext context, JSONObject param) {
        if (null == context) {
            Logger.w(TAG, "context is null");
            return;
        }

        if (null == param) {
            Logger.w(TAG, "param is null");
            context.fail(JsSdkError.getStdErrMsg(-3, MODULE_NAME));
            return;
        }
        Context activityContext = context.getContext();
        // The page must be an Activity whose parent is an IContainInterface container; otherwise
        // it fails with the tab-bar error string.
        if (!(activityContext instanceof Activity)) {
            context.fail(JsSdkError.getStdErrMsg(JsSdkError.getInstance().getMessage(-1), activityContext.getString(R.string.webview_wrapper_tabbar_error), MODULE_NAME));
            return;
        }
        Activity activity = (Activity) context.getContext();
        Activity parent = activity.getParent();
        if (parent == null || !(parent instanceof IContainInterface)) {
            context.fail(JsSdkError.getStdErrMsg(JsSdkError.getInstance().getMessage(-1), activityContext.getString(R.string.webview_wrapper_tabbar_error), MODULE_NAME));
            return;
        }
        MapScriptable<String, Boolean> map = new MapScriptable();
        // hidden is the inverse of display, and display defaults to false, so omitting it hides
        // the tab bar; the container receives this through the event_hidden_tab event.
        map.put("hidden", !param.optBoolean("display", false));
        AppFactory.instance().getIApfEvent()
                .triggerEvent(activityContext, "event_hidden_tab", map);

    }

    @Override
    public String getEntryName() {
        // The bridge identifies this module by the comma-separated MODULE_NAME string.
        return MODULE_NAME;
    }
}
