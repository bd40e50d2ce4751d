/*
 * Wraps one React Native instance manager whose context is built from a packaged base bundle asset
 * and then reused to run business bundles for a page. createNdReactInstance builds the manager and
 * calls prepare, which adds a one-shot init listener and starts context creation in the
 * background. loadNonBaseScript builds a LoadScriptTask; the task runs at once if the context is
 * ready, or the listener starts it when initialization completes. Packages passed to
 * tryRegisterAdditionalPackage before the context exists are stored and registered by the same
 * listener. Host pause, resume, back and destroy calls are forwarded to the manager, and dev
 * support is toggled only for debuggable instances.
 */
package com.nd.android.react.wrapper.core.shell;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.UiThread;
import android.util.Log;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.uimanager.UIImplementationProvider;
import com.nd.android.react.wrapper.IInfoProvider;
import com.nd.android.react.wrapper.ReactViewManagerCreator;
import com.nd.android.react.wrapper.Utils.Utils;
import com.nd.android.react.wrapper.core.ndbridge.IBridge;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class NdReactInstance implements DefaultHardwareBackBtnHandler {
  /**
   * The constructor picks the debug or release asset from the debuggable flag and hands it to the
   * builder as the base bundle.
   */
  private static final String BASE_DEBUG_BUNDLE_ASSET_NAME = "app_factory/react_app/base/debug/main.bundle";
  private static final String BASE_RELEASE_BUNDLE_ASSET_NAME = "app_factory/react_app/base/release/main.bundle";

  private ReactInstanceManager mReactInstanceManager;
  private NdReactPackage mNdReactPackage;

  /**
   * Holds the newest business bundle load; each loadNonBaseScript call cancels an unfinished
   * earlier task and replaces it, and onDestroy cancels it.
   */
  private LoadScriptTask mPendingTask;
  private boolean mIsNonBaseLoaded = false;
  /**
   * A single worker thread, so loads started after initialization run one at a time in submission
   * order; onDestroy shuts it down.
   */
  private Executor LOADER_EXECUTOR = Executors.newFixedThreadPool(1);
  /**
   * Gates setDevSupportEnabled and is the value loadNonBaseScript restores for developer support.
   */
  private boolean mNdDebuggable = false;
  /**
   * Set only by the init listener in prepare; loadNonBaseScript reads it to decide between running
   * its task now and leaving it for the listener.
   */
  private boolean mIsReactContextInitialized;

  /**
   * Only the latest list is kept, because each early call to tryRegisterAdditionalPackage
   * overwrites it.
   */
  private List<ReactPackage> mPendingAdditionalPackages;
  private DefaultHardwareBackBtnHandler mDefaultHardwareBackBtnHandler;

  /**
   * Packages go to the builder in a fixed order: NdMainReactPackage, then the provider's custom
   * packages, then mNdReactPackage. mNdReactPackage is kept so that bindEnvParam can later supply
   * the bridge and parameters to the modules it creates.
   */
  private NdReactInstance(Application application, IInfoProvider provider, boolean debuggable) {
    String baseBundleAssetName;
    if (debuggable) {
      baseBundleAssetName = BASE_DEBUG_BUNDLE_ASSET_NAME;
    } else {
      baseBundleAssetName = BASE_RELEASE_BUNDLE_ASSET_NAME;
    }
    // Passing this as the back handler routes the manager's default back action to
    // invokeDefaultOnBackPressed.
    ReactInstanceManagerBuilder reactInstanceManagerBuilder = ReactInstanceManager.builder()
        .addPackage(new NdMainReactPackage())
        .setApplication(application)
        .setJSMainModulePath("index")
        .setBundleAssetName(baseBundleAssetName)
        .setUIImplementationProvider(new UIImplementationProvider())
        .setInitialLifecycleState(LifecycleState.BEFORE_CREATE)
        .setUseDeveloperSupport(debuggable)
        .setDefaultHardwareBackBtnHandler(this);
    mNdDebuggable = debuggable;

    // A null list just means no custom packages are added.
    List<ReactPackage> reactPackageList = provider.getCustomReactPackage();
    if (reactPackageList != null) {
      for (ReactPackage reactPackage : reactPackageList) {
        reactInstanceManagerBuilder.addPackage(reactPackage);
      }
    }

    List<ReactViewManagerCreator> managerCreators = provider.getViewManagerCreator();
    // The creators list may be null; NdReactPackage then reports no view managers.
    mNdReactPackage = new NdReactPackage(managerCreators);

    reactInstanceManagerBuilder.addPackage(mNdReactPackage);
    mReactInstanceManager = reactInstanceManagerBuilder.build();
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  /**
   * Every instance returned has already started creating its context, because prepare runs before
   * the return.
   */
  static NdReactInstance createNdReactInstance(Application application, IInfoProvider provider, boolean debuggable) {
    NdReactInstance instance = new NdReactInstance(application, provider, debuggable);
    instance.prepare();
    return instance;
  }

  public ReactInstanceManager getReactInstanceManager() {
    return mReactInstanceManager;
  }

  public void attachActivity(Activity activity) {
    ReactHackUtils.setCurrentActivity(mReactInstanceManager, activity);
  }

  public void forceLifecycleStateToResume() {
    ReactHackUtils.moveResume(mReactInstanceManager, true);
  }

  public void bindEnvParam(IBridge bridge, Map<String, Object> param) {
    mNdReactPackage.bindEnv(bridge, param);
  }

  /**
   * Registration needs a live context: with none yet, the list is stored and registered by the
   * init listener; otherwise it is registered immediately.
   */
  public void tryRegisterAdditionalPackage(List<ReactPackage> additionalPackages) {
    if (mReactInstanceManager.getCurrentReactContext() == null) {
      mPendingAdditionalPackages = additionalPackages;
      Log.w("NdReactNative", "ReactContext未完成初始化，延迟注入ReactPackage时机推后");
      return;
    }

    registerAdditionalPackage(additionalPackages);
  }

  public void showDevOptionsDialog() {
    mReactInstanceManager.showDevOptionsDialog();
  }

  /**
   * Any checked exception is printed and swallowed, so the caller is never told that the packages
   * were not registered.
   */
  private void registerAdditionalPackage(List<ReactPackage> packageList) {
    try {
      ReactHackUtils.registerAdditionalPackages(mReactInstanceManager, packageList);
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Does nothing for a non-debuggable instance. When dev support is currently off,
   * setDevOptionsDialog2Null is applied before the new state is set.
   */
  public void setDevSupportEnabled(boolean enable) {
    if (mNdDebuggable) {
      DevSupportManager devSupportManager = mReactInstanceManager.getDevSupportManager();
      if (!devSupportManager.getDevSupportEnabled()) {
        ReactHackUtils.setDevOptionsDialog2Null(devSupportManager);
      }
      devSupportManager.setDevSupportEnabled(enable);
    }
  }

  public void loadOtherJsBundles(List<String> bundlePaths) {
    Assertions.assertNotNull(bundlePaths);
  }

  public void setDefaultHardwareBackBtnHandler(DefaultHardwareBackBtnHandler defaultHardwareBackBtnHandler) {
    mDefaultHardwareBackBtnHandler = defaultHardwareBackBtnHandler;
  }

  /**
   * 预初始化。初始化 ReactNative Context，并在初始化时加载base基础js依赖包。
   */
  private void prepare() {
    Logger.d("NdReactNative", "base bundle loading is begin");
    // Developer support is forced off while the base context is created; loadNonBaseScript sets it
    // back to mNdDebuggable.
    ReactHackUtils.setUseDeveloperSupport(mReactInstanceManager, false);
    mReactInstanceManager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(ImAppFix.class);
        }
      }

      @Override
      public void onReactContextInitialized(ReactContext reactContext) {
        Log.d("NdReactNative", "onReactContextInitialized");
        // Set before any pending work starts, so a later loadNonBaseScript call runs its task
        // directly instead of waiting.
        mIsReactContextInitialized = true;

        if (mPendingAdditionalPackages != null) {
          registerAdditionalPackage(mPendingAdditionalPackages);
        }

        // Only a task that was never started is run here; this path uses
        // AsyncTask.THREAD_POOL_EXECUTOR, not LOADER_EXECUTOR.
        if (mPendingTask != null && mPendingTask.getStatus() == AsyncTask.Status.PENDING) {
          mPendingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        // Removing the listener makes this block run once, for the first initialization only.
        mReactInstanceManager.removeReactInstanceEventListener(this);
        Logger.d("NdReactNative", "base bundle is loaded");
      }
    });
    // Returns without waiting; the listener above fires when the context is ready.
    mReactInstanceManager.createReactContextInBackground();
  }

  /**
   * 预打开一个场景，非基础包依赖的代码加载。
   * 在加载前会检查 ReactNativeContext 是否已创建完毕，如果没创建完毕，则等待创建完毕后，再执行。
   *
   * @param context          Context
   * @param bundlePaths      The absolute file path of bundles.   e.g:/A/B/c.bundle
   * @param reactRootView    ReactRootView
   * @param moduleName       要渲染的模块名
   * @param bundleLoadListener 异步加载成功后的监听器
   */
  public void loadNonBaseScript(final Context context, final List<String> bundlePaths, final ReactRootView reactRootView,
                                String moduleName, final NonBaseBundleLoadListener bundleLoadListener) {
    // 按调试开关设置 DevSupport
    ReactHackUtils.setUseDeveloperSupport(mReactInstanceManager, mNdDebuggable);
    // Cancelling an unfinished earlier task keeps its listener from firing, so only the newest
    // request attaches a root view.
    if (mPendingTask != null && mPendingTask.getStatus() != AsyncTask.Status.FINISHED) {
      mPendingTask.cancel(true);
    }

    Logger.d("NdReactNative", "business bundle loading is begin");
    // The module name is set on the root view before the load begins, ahead of the attach in the
    // listener below.
    ReactHackUtils.setJsModuleName(reactRootView, moduleName);
    mPendingTask = new LoadScriptTask(context, bundlePaths, new NonBaseBundleLoadListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(ImAppFix.class);
        }
      }

      @UiThread
      @Override
      public void onNonBaseBundleLoaded() {
        // The root view is given the manager and attached before mIsNonBaseLoaded is set and the
        // caller's listener runs, so the caller sees an attached view.
        ReactHackUtils.setReactInstanceManagerToRootView(reactRootView, mReactInstanceManager);
        ReactHackUtils.attachToReactInstanceManager(reactRootView);
        mIsNonBaseLoaded = true;
        bundleLoadListener.onNonBaseBundleLoaded();
        Logger.d("NdReactNative", "business bundle is loaded");
      }
    });

    // Before initialization the task stays PENDING, and the listener from prepare starts it later.
    if (mIsReactContextInitialized) {
      mPendingTask.executeOnExecutor(LOADER_EXECUTOR);
    }
  }

  public boolean isNonBaseLoaded() {
    return mIsNonBaseLoaded;
  }

  /**
   * With no handler set through setDefaultHardwareBackBtnHandler, the default back action is
   * ignored.
   */
  @Override
  public void invokeDefaultOnBackPressed() {
    if (mDefaultHardwareBackBtnHandler != null) {
      mDefaultHardwareBackBtnHandler.invokeDefaultOnBackPressed();
    }
  }

  /**
   * 同 {@link ReactInstanceManager#onBackPressed}
   */
  public void onBackPressed() {
    mReactInstanceManager.onBackPressed();
  }

  /**
   * Dev support is switched off after the host pause; onResume switches it back on.
   */
  public void onPause(Activity activity) {
    mReactInstanceManager.onHostPause(activity);
    setDevSupportEnabled(false);
  }

  public void onResume(Activity activity, DefaultHardwareBackBtnHandler backBtnHandler) {
    mReactInstanceManager.onHostResume(activity, backBtnHandler);
    setDevSupportEnabled(true);
  }

  /**
   * 取消未完成的加载任务并销毁 ReactInstanceManager
   */
  @UiThread
  public void onDestroy(Activity activity) {
    // The pending task is cancelled and the executor shut down before the manager is destroyed, so
    // no queued load starts afterwards.
    if (mPendingTask != null) {
      //在有异步任务时，及时取消并销毁ReactInstanceManager
      mPendingTask.cancel(true);
    }
    ((ExecutorService) LOADER_EXECUTOR).shutdown();
    mReactInstanceManager.destroy();
  }

  public LifecycleState getLifecycleState() {
    return mReactInstanceManager.getLifecycleState();
  }

  /**
   * Loads every path in mJsBundlePaths, in list order, into the catalyst instance on a background
   * thread, then reports success on the UI thread.
   */
  private final class LoadScriptTask extends AsyncTask<Void, Void, Void> {

    private Context mContext;
    private List<String> mJsBundlePaths;
    private NonBaseBundleLoadListener mNonBaseBundleLoadListener;

    public LoadScriptTask(Context context, List<String> bundlePaths, NonBaseBundleLoadListener nonBaseBundleLoadListener) {
      mContext = context;
      mJsBundlePaths = bundlePaths;
      mNonBaseBundleLoadListener = nonBaseBundleLoadListener;
      if (Boolean.FALSE) {
        System.out.println(ImAppFix.class);
      }
    }

    @Override
    protected void onPreExecute() {
      Log.d("NdReactNative","businessBundle is loading...   path:"+mJsBundlePaths);
    }

    @Override
    protected Void doInBackground(Void... params) {
      // The catalyst instance is looked up once per run and used for every bundle in the list.
      CatalystInstance catalystInstance = ReactHackUtils.getCatalystInstance(mReactInstanceManager);
      for (String bundlePath : mJsBundlePaths) {
        // Paths that Utils.isSkinBundle accepts go through loadSkinScript, and all other paths go
        // through loadBusinessScript.
        if (Utils.isSkinBundle(bundlePath)) {
          ReactHackUtils.loadSkinScript(mContext, catalystInstance, bundlePath);
        } else {
          ReactHackUtils.loadBusinessScript(mContext, catalystInstance, bundlePath);
        }
      }
      return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
      // A cancelled task never reaches the listener, so a superseded load does not attach its root
      // view.
      if (!isCancelled()) {
        mNonBaseBundleLoadListener.onNonBaseBundleLoaded();
      }
    }
  }

  /**
   * Called on the UI thread once every bundle in a request has been loaded.
   */
  public interface NonBaseBundleLoadListener {
    @UiThread
    void onNonBaseBundleLoaded();
  }
}
