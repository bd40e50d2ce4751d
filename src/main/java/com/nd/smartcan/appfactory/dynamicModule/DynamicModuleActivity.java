/*
 * Shows a placeholder screen while a component's dynamic feature module is installed, then runs
 * one deferred action when the activity is destroyed. onCreate reads every option from the intent
 * extras. It shows DynamicModuleDefaultFragment with the component id, which starts the install.
 * It also registers a DynamicModuleBroadcastReceiver for the local install-complete action. When
 * that receiver finishes the activity, onDestroy performs the action chosen by ACTION_ON_DESTROY:
 * open the page, deliver an event to a handler that can now be found, or build a data provider,
 * add it to the data center and announce it. attachBaseContext installs SplitCompat so splits
 * installed at runtime are reachable from this activity.
 */
package com.nd.smartcan.appfactory.dynamicModule;

import static com.nd.smartcan.appfactory.dynamicModule.DynamicModuleConstants.ACTION_DYNAMIC_MODULE_INSTALLED;
import static com.nd.smartcan.appfactory.dynamicModule.DynamicModuleConstants.ACTION_ON_DESTROY;
import static com.nd.smartcan.appfactory.dynamicModule.DynamicModuleConstants.CLASS_PATH;
import static com.nd.smartcan.appfactory.dynamicModule.DynamicModuleConstants.COMPONENT_ID;
import static com.nd.smartcan.appfactory.dynamicModule.DynamicModuleConstants.EVENT_NAME;
import static com.nd.smartcan.appfactory.dynamicModule.DynamicModuleConstants.EVENT_PARAM;
import static com.nd.smartcan.appfactory.dynamicModule.DynamicModuleConstants.EVENT_PROVIDER_ADDED;
import static com.nd.smartcan.appfactory.dynamicModule.DynamicModuleConstants.IS_RUN_IN_THREAD;
import static com.nd.smartcan.appfactory.dynamicModule.DynamicModuleConstants.MY_REQUEST_CODE;
import static com.nd.smartcan.appfactory.dynamicModule.DynamicModuleConstants.PAGE_URI;
import static com.nd.smartcan.appfactory.dynamicModule.DynamicModuleConstants.PROVIDER_NAME;
import static com.nd.smartcan.appfactory.dynamicModule.DynamicModuleConstants.PROVIDER_TYPE;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.IEventHandler;
import com.nd.smartcan.appfactory.component.ProviderInfo;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.ListDataProviderBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.PluginDelegateUtils;

public class DynamicModuleActivity extends CommonBaseCompatActivity {

    private static final String TAG = DynamicModuleActivity.class.getSimpleName();

    private int mActionOnDestroy; // DynamicModuleConstants的GO_PAGE_ON_DESTROY、TRIGGER_EVENT_ON_DESTROY、ADD_PROVIDER_ON_DESTROY之一

    // event:
    private String mComponentId;
    /**
     * Page to open after installation. It is also handed to the receiver so it can swap in the
     * page's fragment.
     */
    private String mPageUri;
    private String mEventName;
    /**
     * Null when the extra is absent, which turns off the event branch in onDestroy.
     */
    private MapScriptable mEventParam;
    /**
     * Passed to getEventHandler to look up the handler once the module is present.
     */
    private String mClassPath;
    /**
     * When true, the handler runs on the app config's task executor instead of inside onDestroy.
     */
    private boolean mIsRunInThread;

    /**
     * Created in onCreate and unregistered in onDestroy. Its flag is still read after
     * unregistering.
     */
    private DynamicModuleBroadcastReceiver mReceiver;

    /**
     * Looked up in the app's provider registry in onDestroy.
     */
    private String mProviderName;
    /**
     * Must equal the simple name KvDataProviderBase or ListDataProviderBase, or no provider is
     * added.
     */
    private String mProviderType;

    public DynamicModuleActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing extra yields 0, which matches no case in onDestroy, so nothing extra happens
        // on exit.
        mActionOnDestroy = intent.getIntExtra(ACTION_ON_DESTROY, 0);

        // event:
        mComponentId = intent.getStringExtra(COMPONENT_ID);
        mPageUri = intent.getStringExtra(PAGE_URI);
        mEventName = intent.getStringExtra(EVENT_NAME);
        mEventParam = (MapScriptable) intent.getSerializableExtra(EVENT_PARAM);
        mClassPath = intent.getStringExtra(CLASS_PATH);
        mIsRunInThread = intent.getBooleanExtra(IS_RUN_IN_THREAD, false);

        // provider:
        mProviderName = intent.getStringExtra(PROVIDER_NAME);
        mProviderType = intent.getStringExtra(PROVIDER_TYPE);

        // The fragment receives only the component id and starts the install itself from
        // onCreateView.
        Fragment defaultFragment = new DynamicModuleDefaultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(COMPONENT_ID, mComponentId);
        defaultFragment.setArguments(bundle);
        // The fragment fills the whole content area. The receiver later replaces it in the same
        // container.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, defaultFragment).commit();

        mReceiver = new DynamicModuleBroadcastReceiver(this, mPageUri);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_DYNAMIC_MODULE_INSTALLED);
        // Registered on the in-process LocalBroadcastManager, the same channel the fragment uses
        // to announce installation.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Called after super so the newly attached base context is used. Without it, classes and
        // resources of a split installed at runtime may not resolve here.
        SplitCompat.install(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理结果
        if (requestCode == MY_REQUEST_CODE) {
            Log.i(TAG, "requestCode = " + requestCode + ", resultCode = " + resultCode);
            setResult(resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered first so no further install broadcast is handled while the exit action
        // runs.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);

        switch (mActionOnDestroy) {
            case DynamicModuleConstants.GO_PAGE_ON_DESTROY:
                if (mPageUri != null && mReceiver != null) {
                    // The flag is set only when the receiver finished this activity after
                    // installation. Leaving by back press therefore never opens the page.
                    if (mReceiver.isShouldGoPageOnDestroy()) {
                        Log.i(TAG, "GO_PAGE_ON_DESTROY：" + mPageUri);
                        AppFactory.instance().getIApfPage().goPageWithReturn(this, mPageUri);
                    }
                }
                break;
            case DynamicModuleConstants.TRIGGER_EVENT_ON_DESTROY:
                // Both the event name and its parameter are required. mClassPath is passed through
                // as-is, even when null.
                if (mEventName != null && mEventParam != null) {
                    final IEventHandler eventHandler = AppFactory.instance().getIApfEvent().getEventHandler(mClassPath);
                    // A handler that is still missing after installation is logged, and the event
                    // is dropped.
                    if (eventHandler == null) {
                        Log.e(TAG, "TRIGGER_EVENT_ON_DESTROY:still can't find EventHandler after dynamic module " + mComponentId + " installed");
                        break;
                    }
                    // The context is tied to this activity and the component id, and is shared by
                    // both delivery paths.
                    final SmcContext appFactoryContext = new SmcContext(this, mComponentId);
                    // In the threaded branch the runnable is queued, so it may run after onDestroy
                    // has returned.
                    if (mIsRunInThread) {
                        AppFactory.instance().getApfConfig()
                                  .mTaskExecutor
                                  .execute(new Runnable() {
                                      {
                                          if (Boolean.FALSE) {
                                              System.out.println(ImAppFix.class);
                                          }
                                      }

                                      @Override
                                      public void run() {
                                          eventHandler.receiveEvent(appFactoryContext, mEventName, mEventParam);
                                          Log.i(TAG, "TRIGGER_EVENT_ON_DESTROY：receiveEvent " + mEventName + " in thread");
                                      }
                                  });
                    } else {
                        eventHandler.receiveEvent(appFactoryContext, mEventName, mEventParam);
                        Log.i(TAG, "TRIGGER_EVENT_ON_DESTROY：receiveEvent " + mEventName);
                    }
                }
                break;
            case DynamicModuleConstants.ADD_PROVIDER_ON_DESTROY: {
                if (mProviderName != null && mProviderType != null) {
                    Class interfaceName = null;

                    // The type string is compared with simple class names. For example,
                    // "ListDataProviderBase" selects the list interface, and any other text is
                    // only logged.
                    if (mProviderType.equals(KvDataProviderBase.class.getSimpleName())) {
                        interfaceName = KvDataProviderBase.class;
                    } else if (mProviderType.equals(ListDataProviderBase.class.getSimpleName())) {
                        interfaceName = ListDataProviderBase.class;
                    } else {
                        Log.e(TAG, "ADD_PROVIDER_ON_DESTROY:interfaceName is null");
                    }
                    if (interfaceName != null) {
                        ProviderInfo providerInfo = AppFactory.instance()
                                                              .getApfPrivate().getApfData()
                                                              .getProvider(mProviderName);
                        Object instance = null;
                        // An instance is built only when the provider is registered with a
                        // non-empty class. It uses that provider's component id and the chosen
                        // interface.
                        if (providerInfo != null && !TextUtils.isEmpty(providerInfo.getProviderClass())) {
                            instance = PluginDelegateUtils.getClassInstance(providerInfo.getComId(), providerInfo.getProviderClass(),
                                                                            interfaceName, null);
                        }
                        // instanceof also rejects a null instance. Each successful branch
                        // registers the provider, then triggers EVENT_PROVIDER_ADDED with its name
                        // under PROVIDER_NAME.
                        if (instance instanceof KvDataProviderBase) {
                            AppFactory.instance()
                                      .getIApfData()
                                      .getDataCenter()
                                      .addKvDataProvider((KvDataProviderBase) instance);
                            MapScriptable<String, Object> param = new MapScriptable<>();
                            param.put(PROVIDER_NAME, mProviderName);
                            AppFactory.instance().getIApfEvent().triggerEvent(this, EVENT_PROVIDER_ADDED, param);
                            Log.i(TAG, "ADD_PROVIDER_ON_DESTROY:addKvDataProvider " + mProviderName);
                        } else if (instance instanceof ListDataProviderBase) {
                            AppFactory.instance()
                                      .getIApfData()
                                      .getDataCenter()
                                      .addListDataProvider((ListDataProviderBase) instance);
                            MapScriptable<String, Object> param = new MapScriptable<>();
                            param.put(PROVIDER_NAME, mProviderName);
                            AppFactory.instance().getIApfEvent().triggerEvent(this, EVENT_PROVIDER_ADDED, param);
                            Log.i(TAG, "ADD_PROVIDER_ON_DESTROY:addListDataProvider " + mProviderName);
                        }
                    }
                }
            }
        }
        // super.onDestroy runs last, after whichever deferred action was chosen.
        super.onDestroy();
    }
}
