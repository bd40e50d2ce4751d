/*
 * Sets up the RePlugin framework for the host application and then drives the plugin service
 * manager through one enum instance. The application must call attachBaseContext first. It stores
 * the context and configures and attaches RePlugin. In the main process only, it also instantiates
 * a lifecycle class named in manifest meta-data. onCreate then starts RePlugin and registers the
 * restart receiver; in the main process it also installs the NDRePlugin hooks, forwards onCreate
 * to that lifecycle object and builds the service manager. Later calls such as loadPlugin and
 * checkVersion build the manager on demand through init.
 */
package com.nd.sdp.replugin.host.wrapper.manager;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.sdp.android.plugin.NDRePlugin;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.callback.RepluginEventWrapperCallbacks;
import com.nd.sdp.replugin.host.wrapper.callback.RepluginWrapperCallbacks;
import com.nd.sdp.replugin.host.wrapper.capability.INDRepluginImpl;
import com.nd.sdp.replugin.host.wrapper.capability.IPluginApplicationLifeCycle;
import com.nd.sdp.replugin.host.wrapper.capability.IPluginInfoRegiserImpl;
import com.nd.sdp.replugin.host.wrapper.internal.DaggerPluginLoadComponent;
import com.nd.sdp.replugin.host.wrapper.internal.NDPluginServiceManager;
import com.nd.sdp.replugin.host.wrapper.internal.PluginLoadModule;
import com.nd.sdp.replugin.host.wrapper.internal.screen.RestartManager;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.Task;
import com.nd.sdp.replugin.host.wrapper.model.NewVersionInfo;
import com.nd.sdp.replugin.host.wrapper.utils.AppUtils;
import com.nd.sdp.replugin.host.wrapper.utils.LogX;
import com.qihoo360.loader.utils.SysUtils;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.RePluginConfig;

import rx.Observable;

/**
 * @Title: RepluginWrapper <br>
 */
@Keep
public enum RepluginWrapper {
    /**
     * The only instance; callers reach every method through it.
     */
    Instance;
    /**
     * Set from meta-data in attachBaseContext, in the main process only; null when the key or the
     * meta-data is absent.
     */
    String pluginLifecycleClassName;
    /**
     * Non-null only when the named class loaded, was constructed and implements
     * IPluginApplicationLifeCycle.
     */
    IPluginApplicationLifeCycle lifeCycle;
    /**
     * Read and written only inside synchronized init, so the service manager is built at most
     * once.
     */
    boolean isInit=false;
    Context mContext;
    /**
     * Stays null until init runs; triggerBackgroundTask checks for that, while getServiceManager
     * may return null.
     */
    private NDPluginServiceManager mNDPluginServiceManager;

    RepluginWrapper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Must run before onCreate and every other method here, since they read mContext, which stays
     * null until this stores it.
     */
    public void attachBaseContext(Application app){
        mContext=app;
        RePluginConfig config = new RePluginConfig();
        // Lets RePlugin fall back to host classes that a plugin does not contain.
        config.setUseHostClassIfNotFound(true);
        // Signature checks are off whenever AppUtils.isAppDebug reports true, and on otherwise.
        config.setVerifySign(!AppUtils.isAppDebug(app));
        RepluginEventWrapperCallbacks repluginEventWrapperCallbacks = new RepluginEventWrapperCallbacks(app);
        config.setEventCallbacks(repluginEventWrapperCallbacks);
        RepluginWrapperCallbacks callbacks = new RepluginWrapperCallbacks(app);
        config.setCallbacks(callbacks);

        String prodCertMd5 = "026BE0B10DD04280087E3D23CD174248";
        String debugCertMd5 = "025DA9EF4FCD64BC6054A643898673DD";
        // Both digests are registered ahead of the RePlugin.App.attachBaseContext call below.
        RePlugin.addCertSignature(prodCertMd5);
        RePlugin.addCertSignature(debugCertMd5);
        RePlugin.App.attachBaseContext(app, config);

        RePlugin.enableDebugger(app,AppUtils.isAppDebug(app));
        // Android names an app's default process after its package, so this branch runs only in
        // that process; other processes skip the lifecycle class entirely.
        if (app.getPackageName().equals(SysUtils.getCurrentProcessName())) {
            pluginLifecycleClassName=getInjectClass();
            injectPluginAttachBaseContext(app);
        }
        AppUtils.injectApplicationContext(app);
    }

    public Context getApplicationContext() {
        return mContext;
    }

    /**
     * Relies on attachBaseContext having set mContext; without it the package-name check throws
     * NullPointerException.
     */
    public void onCreate(){
        RePlugin.App.onCreate();
        RestartManager.Instance.registerRestartReceiver();
        if (mContext.getPackageName().equals(SysUtils.getCurrentProcessName())) {
            NDRePlugin.setINDRePluginImpl(new INDRepluginImpl());
            NDRePlugin.setPluginInfoRegister(new IPluginInfoRegiserImpl());
            // Forwards onCreate to the lifecycle object created during attach, before the service
            // manager is built.
            injectPluginOnCreateLifecycle();
            init();
        }
    }
    /**
     * Builds the NDPluginServiceManager from a PluginLoadModule bound to mContext; being
     * synchronized and guarded by isInit, it creates the manager only once even when onCreate,
     * loadPlugin and checkVersion race.
     */
    private synchronized void init(){
        if(!isInit) {
            mNDPluginServiceManager = DaggerPluginLoadComponent.builder().
                    pluginLoadModule(new PluginLoadModule(mContext)).build().serviceManager();
            isInit=true;
        }
    }

    public void afterInitAsnyc(){
    }
    /**
     * Posts a preload to the main thread 5000 ms later, only from the main process; it does not
     * call init, so nothing is preloaded if the manager has not been built by then.
     */
    public void triggerBackgroundTask(){
        if (mContext.getApplicationContext().getPackageName().equals(SysUtils.getCurrentProcessName())) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void run() {
                    if(mNDPluginServiceManager!=null){
                        mNDPluginServiceManager.preload();
                    }
                }
            },5000);
        }

    }
    /**
     * Calls init first so loading works even when onCreate skipped it, provided attachBaseContext
     * has set mContext.
     */
    public void loadPlugin(Task task){
        init();
        mNDPluginServiceManager.loadPlugin(task);
    }

    /**
     * Same on-demand init as loadPlugin; the Observable comes straight from the service manager.
     */
    public Observable<NewVersionInfo> checkVersion(String pluginName){
        init();
        return mNDPluginServiceManager.checkVersion(pluginName);
    }
    public NDPluginServiceManager getServiceManager(){
        return mNDPluginServiceManager;
    }
    /**
     * Returns true without using language.
     */
    public boolean changeLanguage(String language){
        return true;
    }
    /**
     * Reads the PLUGIN_APPLICATION_LIFECYCLE_CLASS string from the application's manifest
     * meta-data; gives null when the package lookup fails, when there is no meta-data, or when the
     * key is absent.
     */
    private String getInjectClass() {
        String name = null;
        ApplicationInfo appInfo = null;
        try {
            appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            LogX.logError("TAG_REPLUGIN_WRAPPER", "Get meta-data failed");
            e.printStackTrace();
            return name;
        }

        if (appInfo != null && appInfo.metaData != null) {
            name = appInfo.metaData.getString("PLUGIN_APPLICATION_LIFECYCLE_CLASS");
        } else {
            LogX.logError("TAG_REPLUGIN_WRAPPER", "appinfo is null");
        }

        return name;
    }
    /**
     * Loads the named class by reflection, which needs a reachable no-argument constructor. Any
     * failure, including a class that is not an IPluginApplicationLifeCycle, is logged and leaves
     * lifeCycle null, so startup continues without it.
     */
    private void injectPluginAttachBaseContext(Application app) {
        if (TextUtils.isEmpty(pluginLifecycleClassName)) {
            LogX.logError("TAG_REPLUGIN_WRAPPER", "pluginLifecycleClassName is not found");
            return;
        }

        try {
            Class<?> wrapperClass = Class.forName(pluginLifecycleClassName);
            Object wrapper = wrapperClass.newInstance();
            boolean isInstance = wrapper instanceof IPluginApplicationLifeCycle;
            if (isInstance) {
                 lifeCycle = (IPluginApplicationLifeCycle) wrapper;
                lifeCycle.attachBaseContext(app);
            } else {
                LogX.logError("TAG_REPLUGIN_WRAPPER", "wrapperClass is not instance of IPluginApplicationLifeCycle");
            }
        }catch (Exception e){
            LogX.logError("TAG_REPLUGIN_WRAPPER", "injectPluginAttachBaseContext failed");
            e.printStackTrace();
        }
    }
  /**
   * Logs the same empty-name error as the attach step, then calls onCreate only if attach produced
   * a lifeCycle.
   */
  private void injectPluginOnCreateLifecycle() {
    if (TextUtils.isEmpty(pluginLifecycleClassName)) {
        LogX.logError("TAG_REPLUGIN_WRAPPER", "pluginLifecycleClassName is not found");
        return;
    }

    if(lifeCycle!=null){
        lifeCycle.onCreate();
    }else{
        LogX.logError("TAG_REPLUGIN_WRAPPER", "injectPluginOnCreateLifecycle failed-wrapperClass is null");
    }
}

}
