package com.nd.smartcan.appfactory;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.businessInterface.IActivityLifeCycle;
import com.nd.smartcan.appfactory.businessInterface.IGetAsertsStrategy;
import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;
import com.nd.smartcan.appfactory.businessInterface.IRunnableWithContext;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfApplication;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfComponent;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfData;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfEvent;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfExtendBusiness;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfH5;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfJs;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfOther;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfPage;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfPrivate;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfProtocol;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfSysNativeComponent;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfApplicationImp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfComponentImp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfDataImp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfEventImp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfExtendBusinessImp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfH5Imp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfJsImp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfOtherImp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfPageImp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfPrivateImp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfProtocolImp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfSysNativeComponentImp;
import com.nd.smartcan.appfactory.businessInterface.config.ConfigChangeObserver;
import com.nd.smartcan.appfactory.businessInterface.config.GeneratedJsonFactory;
import com.nd.smartcan.appfactory.businessInterface.config.IConfigChangeObserver;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.component.LazyComponentBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.defaultfactorybusiness.SystemEventCom;
import com.nd.smartcan.appfactory.delegate.IApplicationCallback;
import com.nd.smartcan.appfactory.mvpextend.CustomViewHelper;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.appfactory.utils.PluginDelegateUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.AppFactoryEventDispatcher;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.appfactory.vm.InitialTaskManager;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.appfactory.vm.ProtocolManager;
import com.nd.smartcan.appfactory.vm.RouteBean;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.event.IEventDispatcher;

import org.json.JSONObject;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The app factory: started once with {@link #init(AppFactoryConfig, List)}, it creates the
 * components named by the configuration, registers the page protocols ("cmp" for components,
 * "http" for web pages, "react" for React pages), and from then on opens pages by url
 * ({@link #goPage(Context, String)}) and carries events between components
 * ({@link #triggerEvent(Context, String, MapScriptable)}).
 */
public final class AppFactory {
    private static final String TAG = "AppFactory";
    private static final String APP_JSON = "/app/app.json";
    private static final String H5_PROTOCOL_CLASS = "com.nd.smartcan.appfactory.script.webkit.H5ManagerImp";
    private static final String REACT_PROTOCOL_CLASS = "com.nd.smartcan.appfactory.script.react.ReactAppManager";

    private static volatile AppFactory sInstance;

    private volatile AppFactoryConfig mConfig;
    private volatile boolean mInited;
    private ProtocolManager mProtocolManager;
    private List<ComponentEntry> mComponentEntries = Collections.emptyList();
    private volatile IJsonFactory mJsonFactory = new GeneratedJsonFactory();
    private ConfigManager mConfigManager;
    private Map<String, RouteBean> mRouteMap;
    private final InitialTaskManager mInitialTaskManager = new InitialTaskManager();
    private final ArrayList<IRunnableWithContext> mTasks = new ArrayList<>();
    private final ArrayList<IActivityLifeCycle> mCommonActivityObservers = new ArrayList<>();
    private final ArrayList<IActivityLifeCycle> mContainerActivityObservers = new ArrayList<>();
    private final List<IApplicationCallback> mApplicationCallbacks = new ArrayList<>();
    private final IConfigChangeObserver mConfigChangeObserver = new ConfigChangeObserver();
    private WeakReference<Activity> mCurrentActivity;
    private Application mWatchedApplication;

    private final IApfEvent mApfEvent = new ApfEventImp();
    private final IApfPage mApfPage = new ApfPageImp();
    private final IApfOther mApfOther = new ApfOtherImp();
    private final IApfApplication mApfApplication = new ApfApplicationImp();
    private final IApfData mApfData = new ApfDataImp();
    private final IApfComponent mApfComponent = new ApfComponentImp();
    private final IApfProtocol mApfProtocol = new ApfProtocolImp();
    private final IApfSysNativeComponent mApfSysNativeComponent = new ApfSysNativeComponentImp();
    private final IApfPrivate mApfPrivate = new ApfPrivateImp();
    private final IApfExtendBusiness mApfExtendBusiness = new ApfExtendBusinessImp();
    private final IApfH5 mApfH5 = new ApfH5Imp();
    private final IEventDispatcher mEventDispatcher = new AppFactoryEventDispatcher();
    private final CustomViewHelper mCustomViewHelper = new CustomViewHelper();
    private IApfJs mApfJs;

    private String mLang;
    private String mCountry;
    private String mAppLanguageType;
    private long mUid;

    private AppFactory() {
    }

    public static AppFactory instance() {
        if (sInstance == null) {
            synchronized (AppFactory.class) {
                if (sInstance == null) {
                    sInstance = new AppFactory();
                }
            }
        }
        return sInstance;
    }

    // ------------------------------------------------------------------ start-up

    /**
     * Starts the app factory: creates the component of every entry whose class is in the app
     * (an entry whose class is missing is skipped with a log line), registers the page protocols,
     * initialises the components ({@code onInit}, then {@code afterInit}) and starts the
     * countdown of the start-up tasks. A second call does nothing.
     */
    public synchronized void init(AppFactoryConfig config, List<ComponentEntry> componentEntries) {
        if (mInited) {
            Logger.w(TAG, "init: already initialised");
            return;
        }
        if (config == null) {
            throw new IllegalArgumentException("AppFactoryConfig must not be null");
        }
        long begin = System.currentTimeMillis();
        mConfig = config;
        mComponentEntries = componentEntries == null ? new ArrayList<ComponentEntry>()
                : new ArrayList<>(componentEntries);
        Context context = config.getContext();
        if (mAppLanguageType == null) {
            mAppLanguageType = getLangBeforeInit(context);
        }
        Locale locale = context.getResources().getConfiguration().locale;
        mLang = locale.getLanguage();
        mCountry = locale.getCountry();
        mConfigManager = new ConfigManager(getJsonFactory(), mAppLanguageType, mComponentEntries);
        mRouteMap = ProtocolUtils.parseRouteToRouteBean(getJsonFactory());
        watchActivities(context);
        if (config.apfInitHttp != null) {
            config.apfInitHttp.initHttp(context);
        }

        mProtocolManager = new ProtocolManager(config);
        ComponentManager componentManager = new ComponentManager(config);
        mProtocolManager.addProtocol("cmp", componentManager);
        addProtocols(config);
        componentManager.registerComponent(SystemEventCom.ID, new SystemEventCom());
        createComponents(componentManager);

        mProtocolManager.initialize(mComponentEntries, getConfigMap());
        mProtocolManager.afterBuild(mComponentEntries);
        mInited = true;
        ComponentManager.isInitFinished = true;
        mInitialTaskManager.startCountdown();
        Logger.i(TAG, "init done in " + (System.currentTimeMillis() - begin) + " ms, "
                + mComponentEntries.size() + " component entries");
    }

    private void createComponents(ComponentManager componentManager) {
        for (ComponentEntry entry : mComponentEntries) {
            String id = ProtocolUtils.getComId(entry.mNamespace, entry.mName);
            if (TextUtils.isEmpty(entry.mClassName)) {
                Logger.d(TAG, "component " + id + " names no Android class, skipped");
                continue;
            }
            Object instance = PluginDelegateUtils.getClassInstance(id, entry.mClassName, LazyComponentBase.class, null);
            if (instance instanceof ComponentBase) {
                componentManager.registerComponent(id, (ComponentBase) instance);
            } else if (instance instanceof LazyComponentBase) {
                LazyComponentBase component = (LazyComponentBase) instance;
                component.setContext(mConfig.getContext());
                component.setId(id);
                component.setPropertySource(mConfigManager.getComponentConfigBean(id));
                componentManager.registerLazyComponent(id, component);
            } else {
                Logger.w(TAG, "component " + id + ": class " + entry.mClassName + " is not in the app, skipped");
            }
        }
    }

    /**
     * Web pages ("http") and React pages ("react") are served by their managers when the app
     * contains them.
     */
    private void addProtocols(AppFactoryConfig config) {
        Object h5 = newInstance(H5_PROTOCOL_CLASS, Context.class, config.getContext());
        if (h5 instanceof IResourceProtocol) {
            mProtocolManager.addProtocol("http", (IResourceProtocol) h5);
        }
        IResourceProtocol react = config.rnForApf != null ? config.rnForApf.createReactProtocol(config) : null;
        if (react == null) {
            Object manager = newInstance(REACT_PROTOCOL_CLASS, AppFactoryConfig.class, config);
            react = manager instanceof IResourceProtocol ? (IResourceProtocol) manager : null;
        }
        if (react != null) {
            mProtocolManager.addProtocol("react", react);
        }
    }

    private static Object newInstance(String className, Class<?> argType, Object arg) {
        try {
            return Class.forName(className).getConstructor(argType).newInstance(arg);
        } catch (ClassNotFoundException e) {
            Logger.i(TAG, className + " is not in the app");
        } catch (Throwable e) {
            Logger.w(TAG, "cannot create " + className + ": " + e);
        }
        return null;
    }

    private void watchActivities(Context context) {
        Context app = context.getApplicationContext();
        if (app == mWatchedApplication || !(app instanceof Application)) {
            return;
        }
        mWatchedApplication = (Application) app;
        ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mCurrentActivity = new WeakReference<>(activity);
                dispatch(activity, 0);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                dispatch(activity, 1);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mCurrentActivity = new WeakReference<>(activity);
                dispatch(activity, 2);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                dispatch(activity, 3);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                dispatch(activity, 4);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (mCurrentActivity != null && mCurrentActivity.get() == activity) {
                    mCurrentActivity = null;
                }
                dispatch(activity, 5);
            }
        });
    }

    /**
     * Tells the registered observers (each names itself by getName) of an activity's step.
     */
    private void dispatch(Activity activity, int step) {
        List<IActivityLifeCycle> observers = new ArrayList<>();
        synchronized (AppFactory.class) {
            observers.addAll(mCommonActivityObservers);
            observers.addAll(mContainerActivityObservers);
        }
        for (IActivityLifeCycle observer : observers) {
            try {
                switch (step) {
                    case 0: observer.onCreated(activity); break;
                    case 1: observer.onStarted(activity); break;
                    case 2: observer.onResumed(activity); break;
                    case 3: observer.onPaused(activity); break;
                    case 4: observer.onStopped(activity); break;
                    default: observer.onDestroyed(activity); break;
                }
            } catch (Exception e) {
                Logger.w(TAG, "lifecycle observer " + observer.getName() + " failed: " + e.getMessage());
            }
        }
    }

    public boolean isInited() {
        return mInited;
    }

    /**
     * @throws IllegalStateException when {@link #init} has not been called
     */
    public void checkConfiguration() {
        if (mConfig == null) {
            throw new IllegalStateException("AppFactory must be initialised with init(config, entries) first");
        }
    }

    /**
     * Destroys the components and protocols; the app factory can then be initialised again.
     */
    public synchronized void onDestroy() {
        if (mProtocolManager != null) {
            mProtocolManager.onDestroy();
        }
        mApfExtendBusiness.onDestroy();
        mInited = false;
        ComponentManager.isInitFinished = false;
        mConfig = null;
    }

    // ------------------------------------------------------------------ start-up tasks

    public void setInitialTaskListener(InitialTaskManager.IInitailTaskListener listener) {
        mInitialTaskManager.setInitialTaskListener(listener);
    }

    /**
     * Starts a start-up task of the component that the splash screen waits for.
     *
     * @return the signal to hand to {@link #releaseInitailTaskSep(int)} when the task is done
     */
    public int acquireInitialTaskSep(String componentId) {
        return mInitialTaskManager.acquire(componentId);
    }

    public void releaseInitailTaskSep(int signal) {
        mInitialTaskManager.releas(signal);
    }

    /**
     * @return the tasks that the splash screen runs through {@link #callTask(Context)}
     */
    public ArrayList<IRunnableWithContext> getTask() {
        return mTasks;
    }

    public void callTask(Context context) {
        mApfOther.callTask(context);
    }

    // ------------------------------------------------------------------ configuration

    public AppFactoryConfig getApfConfig() {
        return mConfig;
    }

    public Context getApplicationContext() {
        return mConfig == null ? null : mConfig.getContext();
    }

    public Executor getExecutor() {
        checkConfiguration();
        return mConfig.mTaskExecutor;
    }

    public Handler getUiHandler() {
        return mApfApplication.getUiHandler();
    }

    public IJsonFactory getJsonFactory() {
        return mJsonFactory;
    }

    /**
     * Replaces the configuration; components see it through the config manager after a restart.
     */
    public synchronized void setJsonFactory(IJsonFactory jsonFactory) {
        if (jsonFactory != null) {
            mJsonFactory = jsonFactory;
        }
    }

    /**
     * @return null: the configuration folder always follows the app language here
     */
    public IGetAsertsStrategy getIGetAsertsStrategy() {
        return null;
    }

    public IConfigManager getConfigManager() {
        return mConfigManager;
    }

    public ConfigManager getConfigManagerImp() {
        return mConfigManager;
    }

    public IConfigChangeObserver getConfigChangeObserver() {
        return mConfigChangeObserver;
    }

    /**
     * @return the values of app/app.json, empty when there is none
     */
    public Map<String, Object> getConfigMap() {
        Map<String, Object> map = getJsonFactory().getMapByPath(APP_JSON);
        return map == null ? new HashMap<String, Object>() : map;
    }

    /**
     * @return a value of app/app.json as text, such as "launcher", "main_page" or "appid"; null
     * when it is absent
     */
    public String getEnvironment(String key) {
        Object value = getEnvironmentObject(key);
        return value == null ? null : String.valueOf(value);
    }

    public String getEnvironment(String key, String defaultValue) {
        String value = getEnvironment(key);
        return value == null ? defaultValue : value;
    }

    /**
     * @return a value of app/app.json as it is stored (text, number, list or map), or null
     */
    public Object getEnvironmentObject(String key) {
        return key == null ? null : getConfigMap().get(key);
    }

    /**
     * @return the build options of the app; this build declares none
     */
    public HashMap<String, Object> getBuildOption() {
        return new HashMap<>();
    }

    /**
     * @return the option group of the build, such as "GRADLE_PROPERTIES"; empty for this build
     */
    public Object getOption(String name) {
        return new HashMap<String, Object>();
    }

    public Map<String, RouteBean> getRouteMap() {
        return mRouteMap;
    }

    public List<ComponentEntry> getComponentEntries() {
        return mComponentEntries;
    }

    // ------------------------------------------------------------------ services

    public IApfEvent getIApfEvent() {
        return mApfEvent;
    }

    public IApfPage getIApfPage() {
        return mApfPage;
    }

    public IApfApplication getIApfApplication() {
        return mApfApplication;
    }

    public IApfData getIApfData() {
        return mApfData;
    }

    public IDataCenter getDataCenter() {
        return mApfData.getDataCenter();
    }

    /**
     * Adds a React package for the React pages created from now on.
     */
    public void addReactPackage(com.facebook.react.ReactPackage reactPackage) {
        com.nd.smartcan.appfactory.script.react.NdReactInstanceManager.getInstance().addReactPackage(reactPackage);
    }

    public synchronized IApfJs getIApfJs() {
        if (mApfJs == null) {
            mApfJs = new ApfJsImp();
        }
        return mApfJs;
    }

    public IApfH5 getIApfH5() {
        return mApfH5;
    }

    public IApfComponent getIApfComponent() {
        return mApfComponent;
    }

    public IApfSysNativeComponent getIApfSysNativeComponent() {
        return mApfSysNativeComponent;
    }

    public IApfPrivate getApfPrivate() {
        return mApfPrivate;
    }

    public IApfExtendBusiness getApfExtendBusiness() {
        return mApfExtendBusiness;
    }

    /**
     * @return the dispatcher that web and React containers hand their pages' events to
     */
    public IEventDispatcher getAppFactoryEventManger() {
        return mEventDispatcher;
    }

    public CustomViewHelper getCustomViewHelper() {
        return mCustomViewHelper;
    }

    public ProtocolManager getProtocolManager() {
        return mProtocolManager;
    }

    /**
     * @return the protocol for "cmp", "http" ("https", "local" and "online" too) or "react"
     */
    public IResourceProtocol getProtocol(String protocolName) {
        return mApfProtocol.getProtocol(protocolName);
    }

    // ------------------------------------------------------------------ pages

    public void goPage(Context context, String url) {
        mApfPage.goPage(context, url);
    }

    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
        mApfPage.goPageForResult(pageUri, listener);
    }

    public PageWrapper getPage(Context context, PageUri pageUri) {
        return mApfPage.getPage(context, pageUri);
    }

    public boolean isValidPageUrl(PageUri pageUri) {
        return mApfPage.isValidPageUrl(pageUri);
    }

    public boolean urlAvailable(String url) {
        return mApfPage.urlAvailable(url);
    }

    // ------------------------------------------------------------------ components and events

    /**
     * @return the component, or null when it is not in the app or is only a lazy component
     */
    public ComponentBase getComponent(String componentId) {
        LazyComponentBase component = getLazyComponentBase(componentId);
        return component instanceof ComponentBase ? (ComponentBase) component : null;
    }

    public LazyComponentBase getLazyComponentBase(String componentId) {
        LazyComponentBase component = mApfOther.getLazyComponentBase(componentId);
        if (component == null && componentId != null) {
            String realId = ComponentEntry.getRealComponentId(componentId);
            if (!realId.equals(componentId)) {
                component = mApfOther.getLazyComponentBase(realId);
            }
        }
        return component;
    }

    public boolean componentExist(String componentId) {
        return mApfComponent.componentExist(componentId);
    }

    public void triggerEvent(Context context, String eventName, MapScriptable param) {
        mApfEvent.triggerEvent(context, eventName, param);
    }

    public MapScriptable[] triggerEventSync(Context context, String eventName, MapScriptable param) {
        return mApfEvent.triggerEventSync(context, eventName, param);
    }

    public void registerEvent(Context context, String eventName, String componentId, String handlerName) {
        mApfEvent.registerEvent(context, eventName, componentId, handlerName);
    }

    public void registerEvent(Context context, String eventName, String componentId, String handlerName, boolean isSync) {
        mApfEvent.registerEvent(context, eventName, componentId, handlerName, isSync);
    }

    public void afterLogin(long uid, Object data) {
        mApfOther.afterLogin(uid, data);
    }

    public boolean registerLifeCycleObserver(IActivityLifeCycle observer) {
        return mApfSysNativeComponent.registerLifeCycleObserver(observer);
    }

    public boolean registerLifeCycleObserver(IActivityLifeCycle observer, boolean onlyContainer) {
        return mApfSysNativeComponent.registerLifeCycleObserver(observer, onlyContainer);
    }

    public ArrayList<IActivityLifeCycle> getCommonActivityObserverList() {
        return mCommonActivityObservers;
    }

    public ArrayList<IActivityLifeCycle> getContainerActivityObserverList() {
        return mContainerActivityObservers;
    }

    public List<IApplicationCallback> getApplicationCallback() {
        return mApplicationCallbacks;
    }

    /**
     * @return the activity in front, or null
     */
    public Context getCurrentActivityContext() {
        WeakReference<Activity> ref = mCurrentActivity;
        return ref == null ? null : ref.get();
    }

    // ------------------------------------------------------------------ user and language

    public long getUid() {
        return mUid;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    /**
     * The app language from the system locale, before the app factory starts: the enabled
     * language of app.json whose Android alias matches the locale ("zh-CN", then "zh"), else the
     * configured default.
     */
    public String getLangBeforeInit(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String full = locale.getLanguage() + (TextUtils.isEmpty(locale.getCountry()) ? "" : "-" + locale.getCountry());
        Map<String, Object> app = getJsonFactory().getMapByPath(APP_JSON);
        String byAlias = app == null ? null : findLanguageByAlias(app, full, locale.getLanguage());
        String language = ConfigUtils.getEnableLanguageName(byAlias != null ? byAlias : locale.getLanguage());
        mAppLanguageType = language;
        return language;
    }

    @SuppressWarnings("unchecked")
    private static String findLanguageByAlias(Map<String, Object> app, String full, String language) {
        Object list = app.get("language_list");
        if (!(list instanceof List)) {
            return null;
        }
        String byLanguage = null;
        for (Object item : (List<Object>) list) {
            if (!(item instanceof Map)) {
                continue;
            }
            Map<String, Object> map = (Map<String, Object>) item;
            Object alias = map.get("alias") instanceof Map ? ((Map<String, Object>) map.get("alias")).get("android") : null;
            String name = map.get("name") == null ? null : String.valueOf(map.get("name"));
            if (alias == null || name == null) {
                continue;
            }
            if (full.equalsIgnoreCase(String.valueOf(alias))) {
                return name;
            }
            if (byLanguage == null && language.equalsIgnoreCase(String.valueOf(alias))) {
                byLanguage = name;
            }
        }
        return byLanguage;
    }

    /**
     * @return the language the app shows, such as "zh-CN"
     */
    public String getAppLanguageType() {
        return mAppLanguageType;
    }

    public String getmAppLanguageType() {
        return mAppLanguageType;
    }

    /**
     * @return the enabled languages of the app: name to display text
     */
    @SuppressWarnings("unchecked")
    public JSONObject getAppSupportedLanguages() {
        JSONObject result = new JSONObject();
        Map<String, Object> app = getConfigMap();
        Object enabled = app.get("language_enable");
        Object list = app.get("language_list");
        if (!(enabled instanceof List) || !(list instanceof List)) {
            return result;
        }
        try {
            for (Object item : (List<Object>) list) {
                if (item instanceof Map) {
                    Map<String, Object> map = (Map<String, Object>) item;
                    if (((List<Object>) enabled).contains(map.get("name"))) {
                        result.put(String.valueOf(map.get("name")), String.valueOf(map.get("display")));
                    }
                }
            }
        } catch (Exception e) {
            Logger.w(TAG, "getAppSupportedLanguages: " + e.getMessage());
        }
        return result;
    }

    /**
     * @return the language of the system locale when the app factory started
     */
    public String getLang() {
        return mLang;
    }

    public void setLang(String lang) {
        mLang = lang;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    /**
     * @return the app's folder on external storage ("&lt;storage&gt;/&lt;package&gt;"), or null
     * when there is no external storage
     */
    public String getAppRootSdCardDir(Context context) {
        Context ctx = context != null ? context : getApplicationContext();
        if (ctx == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dir = ctx.getExternalFilesDir(null);
        if (dir == null) {
            return null;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath();
    }
}
