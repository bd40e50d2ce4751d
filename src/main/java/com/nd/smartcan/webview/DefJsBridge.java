/*
 * Connects JavaScript in a web view to native Java objects that are registered under entry names
 * in a synchronized map. A registered value is either a module object or the name of a class.
 * invokeMethod and invokeMethodAsync take an entry, a method and a JSON parameter, check them with
 * JssdkAccessControlManager, and find a JsInterfaceWrapper, which is built on first use from the
 * object's @JsMethod methods. The synchronous path prepares a NativeContext on the activity
 * handler and then returns the result directly. The asynchronous path returns at once and delivers
 * the result later through the context's callback. importJsSdk, require and newInstance add
 * entries to the map, and newInstance keys each instance it creates as "name:key". init must run
 * before every other method, because it creates all the maps and lists.
 */
package com.nd.smartcan.webview;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.Protocol.CommonUtils;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.event.IComponentContext;
import com.nd.smartcan.frame.event.IEventDispatcher;
import com.nd.smartcan.frame.js.IH5SubPage;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.IJsNewInstance;
import com.nd.smartcan.frame.js.IJsObject;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.ISubpageContainer;
import com.nd.smartcan.frame.js.InvokeDelegate;
import com.nd.smartcan.frame.js.annotation.JsClass;
import com.nd.smartcan.frame.js.annotation.JsMethod;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;
import com.nd.smartcan.webview.outerInterface.IAppFactoryInjectInterface;
import com.nd.smartcan.webview.outerInterface.IElementLongPress;
import com.nd.smartcan.webview.outerInterface.IGlobBridge;
import com.nd.smartcan.webview.outerInterface.IJSDeprecatedExport;
import com.nd.smartcan.webview.outerInterface.IJsAccessControl;
import com.nd.smartcan.webview.outerInterface.IJsSdkProvider;
import com.nd.smartcan.webview.outerInterface.IMessageFromJsToNative;
import com.nd.smartcan.webview.utils.JsSdkManager;
import com.nd.smartcan.webview.utils.JssdkAccessControlManager;
import com.nd.smartcan.webview.view.BottomMenuDialog;
import com.nd.smartcan.webview.webinterface.AbsActivity;
import com.nd.smartcan.webview.webinterface.AbsNativeContext;
import com.nd.smartcan.webview.webinterface.IBridge;
import com.nd.smartcan.webview.webinterface.IWebViewContainer;
import com.nd.smartcan.webview.webinterface.IWebviewBusinessInterface;
import com.nd.smartcan.webview.webinterface.ReturnBean;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 默认Web与Native的桥接类
 */
public class DefJsBridge implements IGlobBridge, IElementLongPress {


    /**
     * Keys read from the JSON parameter of apisAvailable: the array of entries to check, and the
     * flag that allows lookup among providers not yet injected.
     */
    protected static final String PARAM_ENTRIES = "entries";
    protected static final String PARAM_CHECK_PROVIDER = "includeLazyInitialize";
    /**
     * Returned when an entry is missing or a call produces no value; ACCESSDENY is returned, and
     * also passed to fail on the async path, when access control refuses a call.
     */
    protected static final String JSONOBJECT_NULL = "{}";
    protected static final String JSONOBJECT_ACCESSDENY = "{\"access_deny\":1}";
    protected static final String JSONOBJECT_ACCESSALLOW = "{\"access_deny\":0}";

    private static final String TAG = "DefJsBridge";
    private static final String EMPTY_STRING = "";

    /**
     * Supplies the web view (for the cached URL), the page's JsEventCenter and the component event
     * dispatcher.
     */
    private IWebViewContainer mWebContainer;
    //注入的对象名称与对象实例
    private Map<String, Object> mJsBridgeMap;
    // 注入的对象名称与方法的映射集合
    private Map<String, JsInterfaceWrapper> mJsInterfaceWrapperMap;
    /**
     * Copied into every NativeContext through putContextObjectMap before a call runs; unlike the
     * two entry maps it is a plain HashMap.
     */
    private Map<String, Object> mContextObjects;
    private AbsActivity mActivity;
    /**
     * Notified on the activity handler thread when JS reports the bridge injected; kept in a plain
     * ArrayList.
     */
    private List<IBridge.BridgeListener> mListenerList;
    private List<String> mImportedJsSdkList; //已注入（require）的jsSdk集合
    private static final String PRESENTER_MANAGER_PREFIX = "_pm";
    //H5小程序显示插件弹出对话框
    private BottomMenuDialog mBottomMenuDialog;

    /**
     * Set on the handler thread by onInjectSuccess and cleared by resetBridge; volatile so
     * hasInjectBridge sees the latest value from any thread.
     */
    private volatile boolean mIsBridgeInjected = false;

    private static final String TRUE ="true";
    private static final String FALSE ="false";

    public DefJsBridge() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Replaces every map and list with a new empty one, so calling it again drops all earlier
     * registrations, imports and listeners.
     */
    @Override
    public void init(IWebViewContainer webViewContainer, AbsActivity activity, IJsAccessControl accessControl) {
        mWebContainer = webViewContainer;
        mJsBridgeMap = Collections.synchronizedMap(new HashMap<String, Object>());
        mJsInterfaceWrapperMap = Collections.synchronizedMap(new HashMap<String, JsInterfaceWrapper>());
        mContextObjects = new HashMap<String, Object>();
        mActivity = activity;
        mListenerList = new ArrayList<IBridge.BridgeListener>();
        mImportedJsSdkList = new ArrayList<String>();
    }

    @Override
    public void injectToJs(String entry, Object o) {
        // A comma-separated entry registers the same object under each name, e.g. "a,b" gives keys
        // "a" and "b"; names are not trimmed, so "a, b" registers " b". An existing key is
        // overwritten.
        if (entry.contains(",")) {
            String[] nameList = entry.split(",");
            // 批量注入
            for (String name : nameList) {
                mJsBridgeMap.put(name, o);
            }
        } else {
            mJsBridgeMap.put(entry, o);
        }
    }

    /**
     * Overwrites any existing entry that has the same name.
     */
    @Override
    public void injectToJs(Map<String, Object> bridgeMap) {
        mJsBridgeMap.putAll(bridgeMap);
    }

    @Override
    public void injectContextObject(String key, Object o) {
        mContextObjects.put(key, o);
    }

    @Override
    @JavascriptInterface
    public String invokeMethod(String entry, String method, String param) {
        Logger.d(TAG, "invokeMethod entry=" + entry + " method=" + method + " param=" + param);

        // Reduces "name:key" to the part after the first colon, which is the generated key
        // newInstance stored; e.g. "Foo:_ab_cd" looks up "_ab_cd", while a plain "Foo" is used as
        // is.
        String realEntry = extractRealEntryName(entry);

        if (!mJsBridgeMap.containsKey(realEntry)) {
            return JSONOBJECT_NULL;
        }
        //获得参数
        JSONObject obj = null;
        // The strings "undefined" and "null", as JS may pass them, become an empty object;
        // malformed JSON is only logged and leaves obj null, which is then handed to the method.
        if (param == null || param.equals("undefined") || param.equals("null")) {
            obj = new JSONObject();
        } else {
            try {
                obj = new JSONObject(param);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // 调用接口方法前先使用IJsAccessControl接口判断能不能访问该jssdk或者访问该jssdk的该方法
        Class<? extends IJsObject> clazz = getInjectedObjClass(realEntry);
        // The check receives the object's runtime class, the resolved entry, the method name and
        // the page URL cached by the web view; a refusal returns {"access_deny":1} without
        // invoking anything.
        if(!JssdkAccessControlManager.getInstance().allowAccessMethod(clazz,realEntry,method,getParamUrl(param))){
            return JSONOBJECT_ACCESSDENY;
        }

        JsInterfaceWrapper wrapper = null;

        // Wrappers are cached per entry; addJsInterfaceWrapper checks again under its lock, so two
        // first calls racing here still share one wrapper.
        if (mJsInterfaceWrapperMap.containsKey(realEntry)) {
            wrapper = mJsInterfaceWrapperMap.get(realEntry);
        } else {
            // 第一次初始化
            wrapper = addJsInterfaceWrapper(realEntry);
        }

        // A fresh context per call with no callback, because the result goes back as this method's
        // return value.
        final AbsNativeContext nativeContext = new NativeContext(mActivity, null, mWebContainer);
        nativeContext.putContextObjectMap(mContextObjects);
        // On API levels above 17, handleInvoke runs on the activity handler's thread while this
        // thread blocks on the latch; only after it finishes does the wrapper run the method on
        // the calling thread.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //切换到主线程调用
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            mActivity.getHandler().post(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void run() {
                    InvokeDelegate.getInstance().handleInvoke(nativeContext);
                    countDownLatch.countDown();
                }
            });
            try {
                // If the wait is interrupted the call proceeds anyway, possibly before
                // handleInvoke has finished.
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (wrapper != null) {
                ReturnBean bean = wrapper.invokeMethod(method, nativeContext,obj);
                if (bean != null) {
                    return bean.getValue();
                }
            }
        } else {
            InvokeDelegate.getInstance().handleInvoke(nativeContext);
            if (wrapper != null) {
                ReturnBean bean = wrapper.invokeMethod(method, nativeContext,obj);
                if (bean != null) {
                    return bean.getValue();
                }
            }
        }
        // Reached when no wrapper could be built (the object is gone) or the wrapper returned no
        // bean.
        return JSONOBJECT_NULL;
    }

    /**
     * 获取js调用native方法时当前页面的url（由webview记录的getCachedUrl）
     * @param param js调用nativeinterface.js的原来传递的参数
     * @return 返回当前页面的url
     */
    private String getParamUrl(String param) {
        // The param is only logged; the result is the URL the web view cached, which may be empty
        // and is then passed on unchanged.
        Logger.w(TAG,"getParamUrl param = "+param);
        String url = mWebContainer.getWebView().getCachedUrl();

        if(TextUtils.isEmpty(url)){
            Logger.w(TAG,"getParamUrl url is null");
        }

        return url;
    }

    /**
     * js异步调用方式，调用之前判断访问该方法的权限
     */
    @Override
    @JavascriptInterface
    public String invokeMethodAsync(String entry, String method, String param, String callback) {
        // The context carries the JS callback name, so the failures below are reported to JS as
        // well as returned.
        INativeContext nativeContext = new NativeContext(mActivity, callback, mWebContainer);
        final String finalEntry;
        String realEntry = extractRealEntryName(entry);

        if (!mJsBridgeMap.containsKey(realEntry)) {
            nativeContext.fail(JSONOBJECT_NULL);
            return JSONOBJECT_NULL;
        }

        finalEntry = realEntry;

        //添加method的版本访问控制
        Class<? extends IJsObject> clazz = getInjectedObjClass(realEntry);
        // Unlike invokeMethod, this check receives the entry as given, including any "name:"
        // prefix, while the class is looked up by the resolved name.
        if(!JssdkAccessControlManager.getInstance().allowAccessMethod(clazz,entry,method,getParamUrl(param))){
            nativeContext.fail(JSONOBJECT_ACCESSDENY);
            return JSONOBJECT_ACCESSDENY;
        }
        // 切换到主线程执行
        mActivity.getHandler().post(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                // Creating and executing the task from the handler means onPreExecute runs on that
                // thread; the work then runs on the shared thread pool and the result reaches JS
                // only through the callback.
                new JsAsyncTask(finalEntry, method, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, param);
            }
        });

        // Always returns {} when the call was queued; the real result or denial arrives
        // asynchronously.
        return JSONOBJECT_NULL;
    }

    /**
     * An event whose protocol CommonUtils marks as sent over HTTP goes, by its stripped name, to
     * this page's JsEventCenter and to the global manager, which gets the center's hashCode as
     * bill id, or 0 when the page has none.
     */
    @Override
    @JavascriptInterface
    public void triggerEvent(String eventName, final String param) {
        //通知JS第三方回调
        String protocolSource = CommonUtils.getEventProtocol( eventName );
        if ( CommonUtils.isEventSendHttp(protocolSource) )
        {
            String event = CommonUtils.getEventName(eventName);
            //JS需要处理的事件触发
            JsEventCenter jsEventCenter = mWebContainer.getJsEventCenter();
            int billId = 0;
            if (jsEventCenter != null) {
                jsEventCenter.triggerEvent(event, param);
                billId = jsEventCenter.hashCode();
            }
            JsEventCenterManager.getInstance().triggerEvent(event, billId, param);
        }

        //使用Component内部的Dispatcher进行事件转发
        IEventDispatcher dispatcher = mWebContainer.getDispatcher();
        // Independently of the branch above, a dispatcher, when present, receives the full event
        // name and the parameter converted by Json2Std into a map.
        if( dispatcher != null  )
        {
            Json2Std std = new Json2Std( param );
            dispatcher.triggerEvent( getIcomponentContext(), eventName,  std.getResultMap(), JsEventCenterManager.getInstance() );
        }
    }

    /**
     * Builds a new context on each call; it always reports an Http type and a fixed id, and it
     * reads the activity's Context when asked, not when built.
     */
    private IComponentContext getIcomponentContext() {
        return new IComponentContext()
        {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public ComponentType getComponentType()
            {
                return  ComponentType.Http;
            }

            @Override
            public String getComponentId()
            {
                return  "test_http_id";
            }

            @Override
            public Context getContext()
            {
                return mActivity.getContext();
            }
        };
    }

    @Override
    @JavascriptInterface
    public void registerListener(String eventName, String callback) {
        JsEventCenter jsEventCenter = mWebContainer.getJsEventCenter();
        if (jsEventCenter != null) {
            jsEventCenter.registerListener(eventName, callback);
        }
    }

    @Override
    @JavascriptInterface
    public void unRegisterListener(String eventName, String callback) {
        JsEventCenter jsEventCenter = mWebContainer.getJsEventCenter();
        if (jsEventCenter != null) {
            jsEventCenter.unRegisterListener(eventName, callback);
        }
    }


    /**
     * True only for a String value that names a loadable class which directly implements an
     * interface whose simple name equals that of IJsNewInstance or IJsInstance; getInterfaces
     * leaves out interfaces that only a superclass implements.
     */
    private boolean isClassInjected(Object object) {
        if (object != null && String.class.isInstance(object)) {
            //class 已经注入
            String className = (String) object;
            Class<?> aCLass = null;
            try {
                aCLass = Class.forName(className);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if (aCLass != null) {
                Class<?>[] itClassArray = aCLass.getInterfaces();
                for (Class<?> itCls : itClassArray) {
                    if (itCls.getSimpleName().equals(IJsNewInstance.class.getSimpleName())
                            || itCls.getSimpleName().equals(IJsInstance.class.getSimpleName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    @JavascriptInterface
    public void printLog(String str) {
        Logger.i(TAG, "webview print log: " + str);
    }

    /**
     * Returns the string "true" when the named SDK is already imported or imports now; returns
     * "false" for null, a missing provider, an unknown SDK or an injection failure.
     */
    @Override
    @JavascriptInterface
    public String importJsSdk(String entry) {
        if (entry != null) {
            if (mImportedJsSdkList.contains(entry)) {
                Logger.i(TAG, entry + " 该jsSdk已注入");
                return "true";
            } else {
                IJsSdkProvider jsSdkProvider = JsSdkManager.instance().getJsSdkProvider();
                if (jsSdkProvider != null) {
                    CommonJsInjectorProvider commonJsInjectorProvider = jsSdkProvider.getJsInjectorProvider(entry);
                    if (commonJsInjectorProvider != null) {
                        // Both injections run before the result is tested; on failure the entries
                        // injected before the bad one stay in the map, but the SDK is not
                        // recorded, so a later import retries it.
                        boolean iJsModuleResult = injectIJsModule(commonJsInjectorProvider.getJsModulesList());
                        boolean iJsInstanceResult = injectIJsInstance(commonJsInjectorProvider.getJsInstanceList());
                        if (iJsModuleResult && iJsInstanceResult) {
                            mImportedJsSdkList.add(entry);
                            return "true";
                        }
                    } else {
                        Logger.e(TAG, "没有找到对应的jsSdk：" + entry);
                    }
                }
            }
        }
        return "false";
    }

    /**
     * A null or empty list counts as success; the loop stops at the first module with an empty
     * entry name and returns false, keeping the modules already injected.
     */
    private boolean injectIJsModule(List<IJsModule> jsModuleList) {
        if (jsModuleList != null && jsModuleList.size() > 0) {
            for (IJsModule iJsModule : jsModuleList) {
                String entry = iJsModule.getEntryName();
                if (!TextUtils.isEmpty(entry)) {
                    injectToJs(entry, iJsModule);
                } else {
                    Logger.e(TAG, "entryName is null when inject IJsModule!!!");
                    return false;
                }
            }
        }
        return true;
    }

    private boolean injectIJsInstance(List<Class<? extends IJsInstance>> jsInstanceList) {
        if (jsInstanceList != null && jsInstanceList.size() > 0) {
            for (Class<? extends IJsInstance> clazz : jsInstanceList) {
                JsClass jsClass = clazz.getAnnotation(JsClass.class);
                if (jsClass != null) {
                    String entry = jsClass.name();
                    if (!TextUtils.isEmpty(entry)) {
                        // Registers the class name, not an object, so requireModule treats it as a
                        // class entry and newInstance can create instances of it.
                        injectToJs(entry, clazz.getName());
                    } else {
                        Logger.e(TAG, "entryName is null when inject IJsInstance!!!");
                        return false;
                    }
                } else {
                    Logger.e(TAG, "annotation is null when inject IJsInstance!!!");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Input example: {"entries":["a",{"b":["m1"]}],"includeLazyInitialize":true}; output maps each
     * entry to true or false, or to per-method access for "b" when b's class is found, e.g.
     * {"a":true,"b":...}.
     */
    @Override
    @JavascriptInterface
    public String apisAvailable(String paramString) {
        // Empty input, unparseable JSON, a missing entries array or an empty one all return null
        // rather than an empty object.
        if (TextUtils.isEmpty(paramString)) {
            Log.e(TAG, "check: 参数为空" + paramString);
            return null;
        }
        //获取entry参数
        JSONArray entryJsonArray = null;
        boolean includeLazyInitialize = false;
        try {
            JSONObject paramJsonObject = new JSONObject(paramString);
            entryJsonArray = paramJsonObject.getJSONArray(PARAM_ENTRIES);
            if(paramJsonObject.has(PARAM_CHECK_PROVIDER)){
                includeLazyInitialize = paramJsonObject.getBoolean(PARAM_CHECK_PROVIDER);
            }

            if (entryJsonArray == null || entryJsonArray.length() <= 0) {
                Log.e(TAG, "check: 参数解析失败，paramString == " + paramString);
                return null;
            }
        } catch (JSONException e) {
            Logger.e(TAG, "check: 参数解析失败，paramString == " + paramString);
            return null;
        }


        JSONObject returnJSONObject = new JSONObject();

        //判断entry是否可被访问
        try {
            int len = entryJsonArray.length();
            for (int i = 0; i < len; i++) {
                //entry需要检查的method集合
                JSONArray methodValueArray = null;
                //entry名称
                String entry = "";
                Object object = entryJsonArray.get(i);
                boolean isCheckMethodAccess = false;
                // A string element names the entry; an object element uses only its first key,
                // with that key's array as the methods to check; any other element leaves entry
                // "", which is then looked up as a name.
                if (object instanceof String) {
                    //String类型
                    entry = (String) object;
                } else if (object instanceof JSONObject) {
                    //Object类型
                    JSONObject itJSONObject = (JSONObject) object;
                    Iterator<String> itKeys = itJSONObject.keys();
                    if (itKeys.hasNext()) {
                        entry = itKeys.next();
                    }
                    // Method-level results are wanted only when the array is present and
                    // non-empty; an empty array gives a plain boolean.
                    methodValueArray = itJSONObject.optJSONArray(entry);
                    if (methodValueArray != null && methodValueArray.length() != 0) {
                        //有指定method的检查集合
                        isCheckMethodAccess = true;
                    }
                }

                //JSONObject中key为entry，value为methodArray
                Class<? extends IJsObject> jsClass = null;

                // 默认到注入的模块中查找
                boolean check = mJsBridgeMap.containsKey(entry);
                // For an entry already injected, the class is taken from the registered object.
                if(check && isCheckMethodAccess){
                    jsClass = getInjectedObjClass(entry);
                }

                // 判断是否检查module provider中的模块
                if(includeLazyInitialize && !check) {
                    // Only when lazy lookup is on and the entry is not injected is a provider
                    // searched; finding one counts the entry as available, and its class is taken
                    // from that provider.
                    CommonJsInjectorProvider commonJsInjectorProvider = WebViewUtil.getJsProvider(entry);

                    if (commonJsInjectorProvider != null) {
                        // 在jsProvider中找到了模块
                        check = true;
                    } else {
                        check = false;
                    }
                    if(check && isCheckMethodAccess){
                        jsClass = WebViewUtil.getJsClass(commonJsInjectorProvider, entry);
                    }
                }

                // 一：有指定返回
                if (jsClass != null) {
                    // Per-method access is reported only when a class was found and methods were
                    // listed; otherwise the entry maps to its boolean availability.
                    returnJSONObject.put(entry, WebViewUtil.getMethodAccesses(jsClass,methodValueArray));
                } else {
                    // 二：：非指定返回
                    returnJSONObject.put(entry, check);
                }
            }
        }catch (Exception e){
            // Any failure while building the reply discards the whole result and returns null.
            Logger.e(TAG, e.getMessage());
            return null;
        }

        return returnJSONObject.toString();
    }

    /**
     * @Description js调用此方法进行框架提供的本地jsSdk实例获取
     */
    @Override
    @JavascriptInterface
    public String require(String entryName) {
        // Returns a JS description of the entry, or "" on failure. An entry that is not injected
        // causes a search for the SDK that contains it; that whole SDK is imported and recorded,
        // and then the entry is described.
        if (!TextUtils.isEmpty(entryName)) {
            if (mJsBridgeMap.containsKey(entryName)) {
                return requireModule(entryName);
            } else {
                Logger.w(TAG, "已注入的模块中未找到：" + entryName + ", 接下来查找其对应的JsSdk，这是一个耗时且效率低下的操作，建议开发者在require前先确认是否import!!!");
                IJsSdkProvider jsSdkProvider = JsSdkManager.instance().getJsSdkProvider();
                if (jsSdkProvider != null) {
                    String jsSdk = jsSdkProvider.searchJsInjectorProvider(entryName);
                    if (!TextUtils.isEmpty(jsSdk)) {
                        CommonJsInjectorProvider commonJsInjectorProvider = jsSdkProvider.getJsInjectorProvider(jsSdk);
                        if (commonJsInjectorProvider != null) {
                            boolean iJsModuleResult = injectIJsModule(commonJsInjectorProvider.getJsModulesList());
                            boolean iJsInstanceResult = injectIJsInstance(commonJsInjectorProvider.getJsInstanceList());
                            if (iJsModuleResult && iJsInstanceResult) {
                                mImportedJsSdkList.add(jsSdk);
                                return requireModule(entryName);
                            }
                        } else {
                            Logger.e(TAG, "没有找到对应的模块：" + entryName);
                        }
                    }
                }
            }
        }
        return EMPTY_STRING;
    }

    /**
     * Class-name entries yield a JsClassEntryBuilder with only the name; object entries yield a
     * JsEntryBuilder listing every public method of the object, including inherited ones, plus its
     * deprecation map.
     */
    private String requireModule(String entry) {
        if (!TextUtils.isEmpty(entry) && mJsBridgeMap.containsKey(entry)) {
            Object object = mJsBridgeMap.get(entry);
            boolean bClassInjected = isClassInjected(object);
            if (bClassInjected) {
                //class类型可直接实例化Javascript对象来进行调用
                JsClassEntryBuilder builder = new JsClassEntryBuilder();
                builder.entryName = entry;
                return builder.build();
            } else {
                //反射class的所有method，保持与小程序兼容
                JsEntryBuilder builder = new JsEntryBuilder();
                builder.entryName = entry;
                builder.methodList = object.getClass().getMethods();

                //entry 废弃信息
                builder.deprecatedMethods = processDeprecatedWithEntry(entry);
                return builder.build();
            }
        }
        return EMPTY_STRING;
    }


    /**
     * The parameter must be JSON whose "__entryName" names an entry registered as a class name.
     * Otherwise, or if the class cannot be loaded or created through its no-argument constructor
     * as an IJsNewInstance, the result is "".
     */
    @Override
    @JavascriptInterface
    public String newInstance(String paramString) {
        JSONObject jsonObject = null;
        String ap = null;
        try {
            jsonObject = new JSONObject(paramString);
            ap = (String) jsonObject.get("__entryName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (ap == null) {
            return EMPTY_STRING;
        }

        Class<String> stringClass = String.class;
        Object stringObjWanted = mJsBridgeMap.get(ap);

        if (!stringClass.isInstance(stringObjWanted)) {
            return EMPTY_STRING;
        }
        Class<?> aClass = null;
        try {
            aClass = Class.forName((String) stringObjWanted);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (aClass == null) {
            return EMPTY_STRING;
        }
        IJsNewInstance aObject = null;
        try {
            aObject = (IJsNewInstance) aClass.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (aObject == null) {
            return EMPTY_STRING;
        }

        //设置构造参数,为了构建一对一的通道
        aObject.setConstructParam(jsonObject);
        //进行独立Instance的保存
        String UUid = UUID.randomUUID().toString();
        // The UUID's hyphens become underscores and an underscore is prefixed, e.g. "1a2b-3c"
        // gives "_1a2b_3c"; the instance is stored under that key alone.
        UUid = "_" + UUid.replace("-", "_");
        mJsBridgeMap.put(UUid, aObject);
        // The returned name "Foo:_1a2b_3c" is what JS passes back, and extractRealEntryName turns
        // it into the instance key again.
        String fullEntryName = ap + ":" + UUid;

        JsEntryBuilder builder = new JsEntryBuilder();
        builder.setNewInstanceAble(true);
        builder.entryName = fullEntryName;
        builder.methodList = aObject.getClass().getMethods();

        //entry 废弃信息
        builder.deprecatedMethods = processDeprecatedWithEntry(ap);

        return builder.build();
    }

    /**
     * Only the first colon splits, so "a:b:c" yields "b:c"; an entry without a colon is returned
     * unchanged.
     */
    private String extractRealEntryName(String entry) {
        String realEntryName = entry;
        int index = realEntryName.indexOf(':');
        if (-1 != index) {
            realEntryName = realEntryName.substring(index + 1);
        }
        return realEntryName;
    }


    @Override
    @JavascriptInterface
    public void deleteInstance(String entry) {
        Logger.d(TAG, "[deleteInstance] entryName=" + entry);

        String realEntryName = extractRealEntryName(entry);
        // Removes the object and its cached wrapper, so later calls with this key return {} or
        // fail through the async path.
        mJsBridgeMap.remove(realEntryName);
        mJsInterfaceWrapperMap.remove(realEntryName);
    }

    // 添加js接口对象包装器
    private synchronized JsInterfaceWrapper addJsInterfaceWrapper(String entry) {
        // Synchronized with a recheck, so the synchronous path and async tasks that reach a new
        // entry together build a single wrapper and cache it.
        JsInterfaceWrapper existing = mJsInterfaceWrapperMap.get(entry);
        if (existing != null) {
            return existing;
        }
        Class<? extends IJsObject> jsInterfaceClass = getInjectedObjClass(entry);

        if (jsInterfaceClass == null) {
            return null;
        }
        //返回同类型的实例
        JsInterfaceWrapper wrapper = new JsInterfaceWrapper();
        //传入Class示例进行动态调用,单例存在
        wrapper.createClassIntance(mJsBridgeMap.get(entry));

        // getMethods includes inherited public methods, but only those annotated @JsMethod are
        // added, keyed by name.
        Method[] declaredMethodList = jsInterfaceClass.getMethods();
        for (Method jsInterfaceMethod : declaredMethodList) {
            Annotation anno = jsInterfaceMethod.getAnnotation(JsMethod.class);
            if (anno != null) {
                wrapper.addMethod(jsInterfaceMethod.getName(), jsInterfaceMethod);
            }
        }

        mJsInterfaceWrapperMap.put(entry, wrapper);
        return wrapper;
    }

    /**
     * 获得注入对象的class
     */
    @SuppressWarnings("unchecked")
    private Class<? extends IJsObject> getInjectedObjClass(String entry) {
        // Null for an unregistered entry; otherwise the runtime class of the stored value, which
        // is String for a class-name entry.
        if (!mJsBridgeMap.containsKey(entry)) {
            Logger.e(DefJsBridge.class, "The jssdk named " + "\"" + entry + "\"" + " had not registed");
            return null;
        }
        return (Class) mJsBridgeMap.get(entry).getClass();
    }

    // JsAsynTask使用AsyncTask执行js对java的调用
    private class JsAsyncTask extends AsyncTask<String, Object, JsAsyncTask.AsyncTaskResult> {
        /**
         * Async call lifecycle: onPreExecute prepares a callback-bearing context on the thread
         * that executes the task, doInBackground finds the wrapper and invokes the method on the
         * pool, and onPostExecute reports success or failure on the main thread.
         */
        private String mEntry;
        private String methodName;//js接口名称
        private String mCallback; //回调js方法
        private AbsNativeContext mNativeContext;

        public JsAsyncTask(String entry, String methodName, String callback) {
            mEntry = entry;
            this.methodName = methodName;
            mCallback = callback;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * A new context per task; handleInvoke runs on the executing thread before any background
         * work starts.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mNativeContext = new NativeContext(mActivity, mCallback, mWebContainer);
            mNativeContext.putContextObjectMap(mContextObjects);
            @SuppressWarnings("unused")
            String url = mWebContainer.getWebView().getUrl();
            InvokeDelegate.getInstance().handleInvoke(mNativeContext);
        }

        @Override
        protected AsyncTaskResult doInBackground(String... params) {
            AsyncTaskResult taskResult = null;
            // If the entry was deleted after the task was queued, null is returned and the
            // callback is never called.
            if (!mJsBridgeMap.containsKey(mEntry)) {
                return null;
            }

            JSONObject obj = null;
            // Same parameter rules as invokeMethod: missing, "undefined" or "null" gives an empty
            // object, and malformed JSON leaves obj null.
            if (params != null && params.length > 0 && params[0] != null
                    && !"undefined".equals(params[0]) && !"null".equals(params[0])) {
                try {
                    obj = new JSONObject(params[0]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                obj = new JSONObject();
            }

            JsInterfaceWrapper wrapper = null;

            if (mJsInterfaceWrapperMap.containsKey(mEntry)) {
                wrapper = mJsInterfaceWrapperMap.get(mEntry);
            } else {
                // 第一次初始化
                wrapper = addJsInterfaceWrapper(mEntry);
            }

            if (wrapper != null) {
                ReturnBean bean = null;
                bean = wrapper.invokeMethod(methodName, mNativeContext, obj);
                if (bean == null) {
                    Logger.w(TAG, "bean is null!");
                } else {
                    // Void methods produce no task result, so onPostExecute calls neither success
                    // nor fail; a void method is expected to answer through the context itself.
                    if (!"void".equals(bean.getReturnType())) {
                        String result = bean.getValue();
                        taskResult = new AsyncTaskResult(mNativeContext, result);
                    }

                }
            }
            return taskResult;
        }


        /**
         * A null value gives success(""). A value without "access_deny" gives success. Parsed JSON
         * with a non-zero access_deny, e.g. {"access_deny":1}, gives fail. A zero value, a missing
         * key or a parse error falls through to success with the raw string.
         */
        @Override
        protected void onPostExecute(AsyncTaskResult result) {
            if (result != null) {
                try {
                    if (result.result == null) {
                        result.context.success("");
                        return;
                    }
                    // 对权限的判断修改为，遍历被判断的字符串，如果不包含"access_deny"则认为不需要判断权限
                    if (!result.result.contains("access_deny")) {
                        result.context.success(result.result);
                        return;
                    }

                    JSONObject resultObject = new JSONObject(result.result);
                    if (!resultObject.has("access_deny")) {
                        result.context.success(result.result);
                        return;
                    }
                    if (resultObject.optInt("access_deny") != 0) {
                        result.context.fail(result.result);
                        return;
                    }

                }catch (JSONException e){
                    e.printStackTrace();
                }

                result.context.success(result.result);
            }
        }

        /**
         * Pairs the context that owns the callback with the string value returned by the invoked
         * method.
         */
        public class AsyncTaskResult {
            public INativeContext context;
            public String result;

            public AsyncTaskResult(INativeContext context, String result) {
                this.context = context;
                this.result = result;
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }
        }
    }

    /**
     * Returns "" at once; the menu is shown later on the main looper, only when the context is an
     * Activity that is not finishing, and the dialog is created on first use and reused
     * afterwards.
     */
    @Override
    public String onElementLongPress(final String src) {
        //补充主线程调用逻辑
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                Context context = mActivity.getContext();
                if (null != context && context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (activity.isFinishing())
                        return;
                    if (null == mBottomMenuDialog)
                        mBottomMenuDialog = new BottomMenuDialog((Activity) context);
                    WebViewUtil.onElementLongPress((Activity) context, mBottomMenuDialog, src, DefJsBridge.this);
                }
            }
        });
        return "";
    }

    /**
     * Added listeners are called in order on the next onInjectSuccess; the same listener may be
     * added more than once.
     */
    @Override
    public void listenBridgeJS(IBridge.BridgeListener listener) {
        mListenerList.add(listener);
    }


    @Override
    public void stopListenBridgeJs(IBridge.BridgeListener listener) {
        mListenerList.remove(listener);
    }

    @Override
    @JavascriptInterface
    public void onInjectSuccess() {

        // Posting keeps the flag update and listener calls on the handler thread, so listeners
        // never run on the JS bridge thread.
        mActivity.getHandler().post(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                Logger.d(TAG, "onInjectSuccess");
                mIsBridgeInjected = true;
                //通知内部监听者
                for (IBridge.BridgeListener listener : mListenerList) {
                    listener.onBridgeInjectSuccess();
                }
            }
        });
    }

    @Override
    @JavascriptInterface
    public void onBridgeInjectSuccess(String space) {
        // A subpage container passes the notice to its current subpage if that subpage implements
        // the interface; otherwise the context itself is notified when it implements it.
        Context realContext = mActivity.getContext();
        if (realContext instanceof ISubpageContainer) {
            ISubpageContainer iSubpageContainer = (ISubpageContainer) realContext;
            IH5SubPage iH5SubPage = iSubpageContainer.getSubPage();
            if (iH5SubPage != null && iH5SubPage instanceof IAppFactoryInjectInterface) {
                IAppFactoryInjectInterface appFactoryInjectInterface = (IAppFactoryInjectInterface) iH5SubPage;
                appFactoryInjectInterface.onInjectSuccess();
            }
        } else if (realContext instanceof IAppFactoryInjectInterface) {
            IAppFactoryInjectInterface appFactoryInjectInterface = (IAppFactoryInjectInterface) realContext;
            appFactoryInjectInterface.onInjectSuccess();
        }
    }

    @Override
    @JavascriptInterface
    public void sendMessageToNative(String eventName, String body) {
        Context realContext = mActivity.getContext();
        if (realContext instanceof ISubpageContainer) {
            ISubpageContainer iSubpageContainer = (ISubpageContainer) realContext;
            IH5SubPage iH5SubPage = iSubpageContainer.getSubPage();
            if (iH5SubPage != null && iH5SubPage instanceof IMessageFromJsToNative) {
                IMessageFromJsToNative appFactoryMessageInterface = (IMessageFromJsToNative) iH5SubPage;
                appFactoryMessageInterface.sendMessageToNative(eventName, body);
            }
        } else if (realContext instanceof IMessageFromJsToNative) {
            IMessageFromJsToNative appFactoryMessageInterface = (IMessageFromJsToNative) realContext;
            appFactoryMessageInterface.sendMessageToNative(eventName, body);
        }
        // After the message is forwarded, a "longpress" event also opens the element menu, using
        // the src taken from the body.
        if (TextUtils.equals(eventName, "longpress")) {
            String src = WebViewUtil.getLongpressSrc(body);
            onElementLongPress(src);
        }
    }

    /**
     * Toggles full screen on whichever business interface the subpage or the context provides;
     * does nothing when neither has one.
     */
    @Override
    @JavascriptInterface
    public void screenModeChange() {
        Logger.i(TAG, "screenModeChange:全屏状态改变");
        IWebviewBusinessInterface iWebviewBusinessInterface = null;
        Context realContext = mActivity.getContext();
        if (realContext instanceof ISubpageContainer) {
            ISubpageContainer iSubpageContainer = (ISubpageContainer) realContext;
            IH5SubPage iH5SubPage = iSubpageContainer.getSubPage();
            if (iH5SubPage != null && iH5SubPage instanceof IWebviewBusinessInterface) {
                iWebviewBusinessInterface = (IWebviewBusinessInterface) iH5SubPage;
            }
        } else if (realContext instanceof IWebviewBusinessInterface) {
            iWebviewBusinessInterface = (IWebviewBusinessInterface) realContext;
        }
        if (iWebviewBusinessInterface != null) {
            if (iWebviewBusinessInterface.isFullScreen()) {
                iWebviewBusinessInterface.exitFullScreen();
            } else {
                iWebviewBusinessInterface.enterFullScreen();
            }
        }
    }

    @Override
    @JavascriptInterface
    public String getWebKerNelType() {
        // Maps WebBaseInfo's kernel code to a label: 1, 0 and 2 each have their own label, and any
        // other value means the web view was not set up through this framework.
        int webkitType = WebBaseInfo.getWebkitType();
        if (webkitType == 1){
            return "X5 Webview";
        }else if(webkitType == 0){
            return "default Webview";
        } else if (webkitType == 2){
            return "other Webview";
        }else{
            return "webview do not init by appfactory";
        }

    }

    @Override
    @JavascriptInterface
    public String getCacheMode() {
        // Only code 11 is reported as "no cache"; every other value reads "default".
        int cacheMode = WebBaseInfo.getCacheMode();
        if (cacheMode == 11){
            return "no cache";
        }else {
            return "default";
        }

    }

    /**
     * hasInjectBridge stays false until JS calls onInjectSuccess again.
     */
    @Override
    public void resetBridge() {
        Logger.d(TAG, "resetBridge");
        mIsBridgeInjected = false;
    }

    @Override
    public boolean hasInjectBridge() {
        return mIsBridgeInjected;
    }

    /**
     * 获取好entry方法的具体的废弃信息
     *
     * @param entryName 指定的entry名称
     * @return 返回entry 下面的废弃方法具体信息
     */
    public Map<String, Map<String, String>> processDeprecatedWithEntry(String entryName) {
        // Null when the name is null, unregistered, or its value does not implement
        // IJSDeprecatedExport; the builders then receive null deprecation data.
        if (null == entryName
                || !mJsBridgeMap.containsKey(entryName))
            return null;

        Object obj = mJsBridgeMap.get(entryName);
        if (null != obj
                && obj instanceof IJSDeprecatedExport)
            return ((IJSDeprecatedExport) obj).getDeprecatedMethods();

        Logger.w(TAG, "JS 注入对象 " + entryName + " 未实现SMCJSDeprecatedExport协议，不支持方法废弃");
        return null;
    }
}
