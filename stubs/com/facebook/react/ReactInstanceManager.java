package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.devsupport.DevSupportManagerImpl;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/*
 * Stand-in for React Native's com.facebook.react.ReactInstanceManager: Maven Central serves only react-native 0.20.1, which lacks
 * the API this app calls. No JavaScript engine runs here; it keeps the app's React pages and
 * modules compiling and their native side running.
 */
public class ReactInstanceManager {

    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    private final List<ReactPackage> mPackages;
    private final Application mApplication;
    private final String mJSMainModulePath;
    private final String mBundleAssetName;
    private boolean mUseDeveloperSupport;
    private LifecycleState mLifecycleState;
    private final DefaultHardwareBackBtnHandler mDefaultBackButtonImpl;
    private DefaultHardwareBackBtnHandler mDefaultBackButtonHandler;
    private Activity mCurrentActivity;
    private volatile ReactContext mCurrentReactContext;
    private final DevSupportManager mDevSupportManager;
    private final List<ReactInstanceEventListener> mReactInstanceEventListeners =
            new CopyOnWriteArrayList<ReactInstanceEventListener>();
    private final List<ReactRootView> mAttachedRootViews = new ArrayList<ReactRootView>();

    ReactInstanceManager(Application application, List<ReactPackage> packages, String jsMainModulePath,
                         String bundleAssetName, boolean useDeveloperSupport, LifecycleState initialLifecycleState,
                         DefaultHardwareBackBtnHandler defaultHardwareBackBtnHandler) {
        mApplication = application;
        mPackages = new ArrayList<ReactPackage>(packages);
        mJSMainModulePath = jsMainModulePath;
        mBundleAssetName = bundleAssetName;
        mUseDeveloperSupport = useDeveloperSupport;
        mLifecycleState = initialLifecycleState;
        mDefaultBackButtonImpl = defaultHardwareBackBtnHandler;
        mDevSupportManager = new DevSupportManagerImpl(useDeveloperSupport);
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    /**
     * Makes the react context with every package's native modules and records the bundle; the
     * listeners hear of it on the main thread.
     */
    public void createReactContextInBackground() {
        final ReactApplicationContext context = new ReactApplicationContext(mApplication);
        List<NativeModule> modules = new ArrayList<NativeModule>();
        for (ReactPackage reactPackage : mPackages) {
            modules.addAll(reactPackage.createNativeModules(context));
        }
        CatalystInstanceImpl catalystInstance = new CatalystInstanceImpl(modules);
        context.initializeWithInstance(catalystInstance);
        if (mBundleAssetName != null) {
            catalystInstance.loadScriptFromAssets(mApplication.getAssets(), "assets://" + mBundleAssetName, false);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mCurrentReactContext = context;
                if (mCurrentActivity != null) {
                    context.onHostResume(mCurrentActivity);
                }
                for (ReactRootView rootView : mAttachedRootViews) {
                    rootView.onAttachedToReactInstance();
                }
                for (ReactInstanceEventListener listener : mReactInstanceEventListeners) {
                    listener.onReactContextInitialized(context);
                }
            }
        });
    }

    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    public List<ReactPackage> getPackages() {
        return mPackages;
    }

    public String getJSMainModulePath() {
        return mJSMainModulePath;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        mReactInstanceEventListeners.add(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        mReactInstanceEventListeners.remove(listener);
    }

    public DevSupportManager getDevSupportManager() {
        return mDevSupportManager;
    }

    public void showDevOptionsDialog() {
        mDevSupportManager.showDevOptionsDialog();
    }

    /**
     * Without JavaScript to take the back press, it goes to the default handler at once.
     */
    public void onBackPressed() {
        DefaultHardwareBackBtnHandler handler = mDefaultBackButtonHandler != null
                ? mDefaultBackButtonHandler : mDefaultBackButtonImpl;
        if (handler != null) {
            handler.invokeDefaultOnBackPressed();
        }
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        mDefaultBackButtonHandler = defaultBackButtonImpl;
        mCurrentActivity = activity;
        moveToResumedLifecycleState(false);
    }

    public void onHostPause(Activity activity) {
        moveToBeforeResumeLifecycleState();
    }

    public void onHostDestroy(Activity activity) {
        if (activity == mCurrentActivity) {
            mCurrentActivity = null;
            mLifecycleState = LifecycleState.BEFORE_CREATE;
        }
    }

    public void destroy() {
        mLifecycleState = LifecycleState.BEFORE_CREATE;
        ReactContext context = mCurrentReactContext;
        if (context != null) {
            context.onHostDestroy();
            CatalystInstance instance = context.getCatalystInstance();
            if (instance != null) {
                instance.destroy();
            }
        }
        mCurrentReactContext = null;
        mCurrentActivity = null;
        mAttachedRootViews.clear();
    }

    public LifecycleState getLifecycleState() {
        return mLifecycleState;
    }

    public void attachRootView(ReactRootView rootView) {
        if (!mAttachedRootViews.contains(rootView)) {
            mAttachedRootViews.add(rootView);
            if (mCurrentReactContext != null) {
                rootView.onAttachedToReactInstance();
            }
        }
    }

    public void detachRootView(ReactRootView rootView) {
        mAttachedRootViews.remove(rootView);
    }

    private void moveToResumedLifecycleState(boolean force) {
        ReactContext context = mCurrentReactContext;
        if (context != null && (force || mLifecycleState != LifecycleState.RESUMED) && mCurrentActivity != null) {
            context.onHostResume(mCurrentActivity);
        }
        mLifecycleState = LifecycleState.RESUMED;
    }

    private void moveToBeforeResumeLifecycleState() {
        mLifecycleState = LifecycleState.BEFORE_RESUME;
    }
}
