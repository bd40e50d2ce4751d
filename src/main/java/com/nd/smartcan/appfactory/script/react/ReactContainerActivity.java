/*
 * Hosts a React light app in a full activity. onCreate takes the URI from the "intent_uri" extra,
 * applies the orientation, shows a spinner when the URI contains "_maf_show_loadingview=1", and
 * starts a LightAppInitTask. The task calls back onAppInit, which builds the React view from
 * ReactUtils init params and sets it as content; onShow then dismisses the spinner. Once a
 * component is loaded, onResume and onPause hand it to LightUpdateHelper, and reload re-runs
 * onAppInit with a new component. Key events forwarded by a parent container mark the activity, so
 * that back moves the parent's task to the background.
 */
package com.nd.smartcan.appfactory.script.react;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.nd.android.loadingview.ProgressDialog;
import com.nd.android.react.wrapper.InitParam;
import com.nd.android.react.wrapper.NdReactActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.businessInterface.IContainInterface;
import com.nd.smartcan.appfactory.businessInterface.IKeyEventInterface;
import com.nd.smartcan.appfactory.script.common.LightAppComponent;
import com.nd.smartcan.appfactory.script.hotfix.ILightAppUpdate;
import com.nd.smartcan.appfactory.script.hotfix.Utils.LightUpdateHelper;
import com.nd.smartcan.appfactory.utils.ReactUtils;
import com.nd.smartcan.frame.event.IComponentContext;

import java.util.Map;

/**
 * 用于创建ReactView的Activity
 *
 */
public class ReactContainerActivity extends NdReactActivity
        implements IKeyEventInterface, ILightAppUpdate, IComponentContext, LightAppInitTask.LightAppInitListener {
    /**
     * This is the same key that ReactAppManager.getPage writes.
     */
    public static final String INTENT_URI = "intent_uri";
    private String mStrUri;
    private ProgressDialog mProgressDialog;
    /**
     * Null until onAppInit runs; until then onResume and onPause skip LightUpdateHelper.
     */
    private LightAppComponent mLightAppComponent;
    /**
     * 初始化任务，在子线程中运行
     */
    protected LightAppInitTask mInitTask;

    /**
     * 是否正在系统容器中运行
     */
    private boolean mIsRunInContainer = false;

    public ReactContainerActivity() {
        // Boolean.FALSE unboxes to false, so this print never runs.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be present, because the next steps call methods on mStrUri.
        mStrUri = getIntent().getStringExtra(INTENT_URI);
        ReactUtils.setOrientation(this,mStrUri);
        // This is a plain substring test, so the flag is found anywhere in the URI string.
        if (mStrUri.contains("_maf_show_loadingview=1")) {
            mProgressDialog = new ProgressDialog(this, ProgressDialog.Style.SPIN_INDETERMINATE);
            mProgressDialog.show();
        }
        // The task is kept so that onDestroy can cancel it.
        mInitTask = runInitialTask();
    }

    /**
     * 执行初始化任务
     */
    protected LightAppInitTask runInitialTask() {
        LightAppInitTask initTask = new LightAppInitTask(this, mStrUri, this);
        initTask.execute();
        return initTask;
    }

    /**
     * 布局React View
     */
    @Override
    public void layout(View reactContainerView) {
        setContentView(reactContainerView);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mLightAppComponent != null) {
            LightUpdateHelper.onResume(this, mLightAppComponent.getLightComponent(), this);
        }
    }

    @Override
    protected void onPause() {
        if (mLightAppComponent != null) {
            // This is paired with the onResume call above and passes the same component type
            // value, 1, that ReactAppManager uses for lookups.
            LightUpdateHelper.onDestroy(mLightAppComponent.getComponentId(), 1);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops an init task that is still pending before the activity is torn down, and dismisses
        // any spinner that is still visible.
        if (mInitTask != null && !mInitTask.isCancelled()) {
            mInitTask.cancel(true);
        }
        mInitTask = null;
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onAppInit(LightAppComponent lightAppComponent) {
        mLightAppComponent = lightAppComponent;
        InitParam initParam = ReactUtils.getInitParam(this, mStrUri, lightAppComponent);
        // When ReactUtils gives no params, no view is created and the spinner stays up until
        // onShow or onDestroy.
        if (initParam != null) {
            mContainerView = createView(initParam);
            layout(mContainerView);
        }
    }

    @Override
    public boolean registerMenu(Map<String, String> menuInfo) {
        return false;
    }

    @Override
    public boolean unRegisterMenu(String menuId) {
        return false;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean ndDispatchKeyEvent(KeyEvent event) {
        // The flag is set on the first forwarded key event and never cleared, and it changes how
        // invokeDefaultOnBackPressed behaves.
        this.mIsRunInContainer = true;
        return dispatchKeyEvent(event);
    }

    @Override
    protected InitParam getInitParam() {
        // Returns null because the init params are built later in onAppInit, once the component is
        // known.
        return null;
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        Activity parent = this.getParent();
        // The instanceof check also rejects a null parent.
        if (mIsRunInContainer && parent != null && parent instanceof IContainInterface) {
            parent.moveTaskToBack(true);
        } else {
            super.invokeDefaultOnBackPressed();
        }
    }

    @Override
    public void reload(LightAppComponent lightAppComponent) {
        // Reuses an existing spinner, or creates one if the URI did not request one, and shows it
        // until onShow.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this, ProgressDialog.Style.SPIN_INDETERMINATE);
        }
        mProgressDialog.show();
        this.onAppInit(lightAppComponent);
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.React;
    }

    @Override
    public String getComponentId() {
        // Returns null when the launching intent lacks this extra.
        return this.getIntent().getStringExtra("__APP_FACTORY_COMPONENT_ID");
    }

    @Override
    public void onJsReady() {
        super.onJsReady();
    }

    @Override
    public void onShow() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onRead() {
        super.onRead();
    }

    public ProgressDialog getProgressDialog() {
        return mProgressDialog;
    }
}
