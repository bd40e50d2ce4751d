/*
 * Wraps ReactRootView so one page can load several JS bundles through an NdReactInstance. The
 * constructor records the bundle list and page parameters, fills a DefJsBridge with the modules
 * and classes from IInfoProvider, and takes an instance from NdReactInstanceManager. It then binds
 * the bridge and parameters to that instance and registers extra React packages. load() must
 * follow construction: it starts loading the non-base bundles, attaches the activity, sets the
 * starting lifecycle state, and reports readiness and the first child view through the loading
 * listener. The host forwards lifecycle, back and menu events here.
 */
package com.nd.android.react.wrapper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.nd.android.react.wrapper.Utils.Utils;
import com.nd.android.react.wrapper.core.ndbridge.DefJsBridge;
import com.nd.android.react.wrapper.core.shell.NdReactInstance;
import com.nd.android.react.wrapper.core.shell.NdReactInstanceManager;
import com.nd.android.react.wrapper.core.shell.NdReactViewManagerPackage;
import com.nd.android.react.wrapper.core.shell.ReactHackUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 对reactRootView的包装,增强项主要为
 * <1>按照要求加载多个bundle
 */
@SuppressLint("ViewConstructor")
public class NdReactRootView extends ReactRootView {


    protected DefaultHardwareBackBtnHandler mDefaultHardwareBackBtnHandler;
    protected IInfoProvider mInfoProvider;
    protected List<String> mBundleNames;
    protected String mJsModuleName;
    protected boolean mIsDebug;
    protected String mMainModuleName;
    /**
     * The last entry of the bundle list, set in the constructor and on reload; after a reload, it
     * is also stored as the _maf_bundle_uri parameter.
     */
    protected String mBundleFileKey;
    protected LifecycleState mInitLifecycleState;
    protected IReactNativeLoadingListener mReactNativeLoadingListener;

    private Activity mActivity;
    /**
     * The caller's page parameters are copied in, so the keys that reload puts here never touch
     * the caller's map.
     */
    private Map<String, Object> mParam = new HashMap<>();
    private DefJsBridge mDefJsBridge;
    private NdReactInstance mNdReactInstance;

    NdReactRootView(Activity activity,
                    DefaultHardwareBackBtnHandler defaultHardwareBackBtnHandler,
                    IInfoProvider infoProvider,
                    List<String> bundleNames,
                    String jsModuleName,
                    boolean isDebug,
                    Map<String, Object> pageParam,
                    String mainModuleName,
                    Map<String, Object> contextObjects,
                    int sdpSystemObjectId,
                    IReactNativeLoadingListener reactNativeLoadingListener,
                    LifecycleState initLifecycleState) {
        super(activity);


        mActivity = activity;
        mDefaultHardwareBackBtnHandler = defaultHardwareBackBtnHandler;
        mInfoProvider = infoProvider;
        mBundleNames = bundleNames;
        // The bundle list must be non-empty, because its last name becomes the bundle file key.
        mBundleFileKey = bundleNames.get(bundleNames.size() - 1);
        mJsModuleName = jsModuleName;
        mIsDebug = isDebug;
        mMainModuleName = mainModuleName;
        if (pageParam != null) {
            mParam.putAll(pageParam);
        }
        // The bridge is filled with modules and classes before the instance is bound to it below.
        mDefJsBridge = new DefJsBridge(contextObjects,sdpSystemObjectId);

        //注册bridge(js module)
        injectCustomModule();

        //注册class(js class)
        injectCustomClass();
        // Every later call on this view uses this one instance.
        mNdReactInstance = NdReactInstanceManager.getInstance().popNdReactInstance();
        mInitLifecycleState = initLifecycleState;
        // The bridge and parameters are bound before packages are registered and before load runs.
        mNdReactInstance.bindEnvParam(mDefJsBridge, mParam);
        registerReactInjector();
        mNdReactInstance.setDefaultHardwareBackBtnHandler(mDefaultHardwareBackBtnHandler);
        mReactNativeLoadingListener = reactNativeLoadingListener;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    public void load() {
        // When the non-base bundles finish loading, onRead fires, and a one-shot hierarchy
        // listener fires onShow when the first child view is added.
        mNdReactInstance.loadNonBaseScript(mActivity, mBundleNames, this, mMainModuleName,new NdReactInstance.NonBaseBundleLoadListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onNonBaseBundleLoaded() {
                mReactNativeLoadingListener.onRead();
                setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        mReactNativeLoadingListener.onShow();
                        // Removes itself, so onShow fires only for the first child added.
                        setOnHierarchyChangeListener(null);
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {

                    }
                });
            }
        });
        // Runs right after loading starts, without waiting for the bundles to finish.
        mNdReactInstance.attachActivity(mActivity);
        // Only RESUMED forces the instance to resume; BEFORE_RESUME and BEFORE_CREATE both move it
        // to before-resume.
        if (mInitLifecycleState == LifecycleState.RESUMED) {
            mNdReactInstance.forceLifecycleStateToResume();
        } else {
            ReactHackUtils.moveToBeforeResume(mNdReactInstance.getReactInstanceManager());
        }
    }

    /**
     * Reloads and returns true when the new list differs in size or contents, or forceRebuildFlag
     * is set. For example, going from [a, b] to [b, a] counts as unchanged and returns false,
     * while going from [a, b] to [a, c] reloads with key c.
     */
    public boolean reload(ArrayList<String> bundleNameList, boolean forceRebuildFlag) {
        if(bundleNameList == null){
            Log.w("NdReactNative", "reload err, bundleNameList is null");
            return false;
        }
        Log.d("NdReactNative", "[NdReactRootView] rebuild");
        if (mBundleNames.size() != bundleNameList.size() || !mBundleNames.containsAll(bundleNameList) || forceRebuildFlag) {
            mBundleNames = bundleNameList;
            // The new list must be non-empty, because its last entry becomes the key.
            mBundleFileKey = bundleNameList.get(bundleNameList.size() - 1);
            //若包含皮肤包,则传入以动态换肤
            for (String bundleName : bundleNameList) {
                // Only the first skin bundle in list order is used; if none is present, a skin URI
                // set by an earlier reload stays in mParam.
                if (Utils.isSkinBundle(bundleName)) {
                    mParam.put("_maf_skin_bundle_uri", bundleName);
                    break;
                }
            }
            mParam.put("_maf_bundle_uri", mBundleFileKey);
            // Loads again on the same instance instead of building a new view.
            load();
            return true;
        } else {
            return false;
        }
    }


    /**
     * 设置菜单键点击效果,调试模式下显示开发者菜单
     */
    @Override
    public boolean onKeyUp(int keyCode,KeyEvent event ) {
        // Handles only a menu-key release in debug mode, where it opens the developer menu;
        // everything else returns false.
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP) {
            if (mNdReactInstance != null) {
                if (mIsDebug) {
                    mNdReactInstance.showDevOptionsDialog();
                    return true;
                }
            }
        }
        return false;
    }

    public void onBackPressed() {
        if (mNdReactInstance != null) {
            mNdReactInstance.onBackPressed();
        }
    }

    public void onResume(Activity activity) {
        // The back handler is passed along so the instance resumes with it.
        mNdReactInstance.onResume(activity, mDefaultHardwareBackBtnHandler);
    }

    public void onPause(Activity activity) {
        mNdReactInstance.onPause(activity);
    }

    public void onDestroy(Activity _this) {
        // The React application is unmounted from this view before the instance is destroyed.
        unmountReactApplication();
        if (mNdReactInstance != null) {
            mNdReactInstance.onDestroy(_this);
        }
    }

    public void onOpenHardwareAccelerate(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    public boolean isNonBaseLoaded() {
        // Returns false while no instance is held or while its non-base bundles are still loading.
        return mNdReactInstance != null && mNdReactInstance.isNonBaseLoaded();
    }

    protected void injectCustomModule() {
        // A null list and null entries are skipped; each module is exposed to JS under its own
        // entry name.
        List<IJsModule> customModules = mInfoProvider.getInjectObjects();
        if (customModules != null) {
            for (IJsModule module : customModules) {
                injectBridge(module);
            }
        }
    }

    protected void injectBridge(IJsModule jsModule) {
        if (jsModule != null) {
            mDefJsBridge.injectToJs(jsModule.getEntryName(), jsModule);
        }

    }

    protected void injectCustomClass() {
        // Each class is registered under its map key, and null classes are skipped.
        Map<String, Class<? extends IJsInstance>> injectClasses = mInfoProvider.getInjectClasses();
        if (injectClasses != null) {
            for (Map.Entry<String, Class<? extends IJsInstance>> entry : injectClasses.entrySet()) {
                injectClass(entry.getKey(), entry.getValue());
            }
        }
    }

    protected void injectClass(String entry, Class<? extends IJsInstance> clazz) {
        if (clazz != null) {
            mDefJsBridge.injectClassToJs(entry, clazz);
        }
    }

    private void registerReactInjector() {
        // The view-manager package is always added; when the provider returns a list, that same
        // list is extended and then registered.
        List<ReactPackage> additionalPackages = mInfoProvider.getCustomReactPackage();
        if (additionalPackages == null) {
            additionalPackages = new ArrayList<>();
        }
        ReactPackage reactViewManagerPackage = new NdReactViewManagerPackage(mInfoProvider.getViewManagerCreator());
        additionalPackages.add(reactViewManagerPackage);
        mNdReactInstance.tryRegisterAdditionalPackage(additionalPackages);
    }

    public String getBundleFileKey() {
        return mBundleFileKey;
    }

    public NdReactInstance getNdReactInstance(){
        return mNdReactInstance;
    }

}
