/*
 * Hosts a React Native page inside a FragmentActivity. onCreate asks the subclass for an
 * InitParam, builds a ContainerView holding one NdReactRootView, and hands it to the subclass's
 * layout method. The activity then forwards its resume, pause, destroy, back-press and menu-key
 * events to the container, and serves as the back-button handler and loading listener given to the
 * root view. mContainerView is shared by every method and stays null when getInitParam returns
 * null, so each forwarder checks it first. The loading-listener callbacks are empty hooks for
 * subclasses.
 */
package com.nd.android.react.wrapper;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.nd.android.react.wrapper.Utils.ContainerView;
import com.nd.android.react.wrapper.core.ndbridge.ISystemProxy;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.ActivityResultCallback;

public abstract class NdReactActivity extends
        FragmentActivity implements DefaultHardwareBackBtnHandler, ISystemProxy,IReactNativeLoadingListener {

    /**
     * Holds one pending callback for the next onActivityResult; it is cleared after one delivery,
     * so a later result does not reach it.
     */
    private ActivityResultCallback mActivityResultCallback;
    /**
     * Stays null unless onCreate got a non-null InitParam; the forwarding methods below check it
     * before use.
     */
    protected ContainerView mContainerView;

    public NdReactActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null InitParam skips view creation, and reload also does nothing afterwards because it
        // requires a container.
        InitParam initParam = getInitParam();
        if (initParam != null) {
            mContainerView = createView(initParam);
            layout(mContainerView);
        }
    }

    @UiThread
    protected ContainerView createView(InitParam initParam) {
        // Wraps a root view that has already started loading in a new container; laying it out is
        // left to the caller.
        ContainerView containerView = new ContainerView(this);
        NdReactRootView ndReactRootView = createRootView(initParam);
        containerView.addNdReactRootView(ndReactRootView);
        return containerView;
    }

    /**
     * The subclass attaches the container to its window; this is called from onCreate and again
     * from reload after the root view is replaced.
     */
    protected abstract void layout(View containerView);

    @UiThread
    protected NdReactRootView createRootView(InitParam initParam) {
        // Maps the activity's lifecycle onto React's LifecycleState so the new instance starts in
        // step with the host: a reload while the activity is resumed yields RESUMED, and a state
        // below CREATED yields BEFORE_CREATE.
        Lifecycle.State currentActivityLifecycleState = getLifecycle().getCurrentState();
        LifecycleState lifecycleState;
        if (currentActivityLifecycleState.isAtLeast(Lifecycle.State.RESUMED)) { //Activity目前已是Resumed状态
            lifecycleState = LifecycleState.RESUMED;
        } else if (currentActivityLifecycleState.isAtLeast(Lifecycle.State.CREATED)) { //Activity目前只到Created状态
            lifecycleState = LifecycleState.BEFORE_RESUME;
        } else {
            lifecycleState = LifecycleState.BEFORE_CREATE;
        }
        // The activity acts as both back-button handler and load listener, so the onRead and
        // onShow hooks below are called by this root view.
        NdReactRootView rootView = new NdReactRootViewBuilder()
                .setCurrentActivity(this)
                .setDefaultHardwareBackBtnHandler(this)
                .setInfoProvider(initParam.getInfoProvider())
                .setContextObjects(initParam.getContextObject())
                .setBundleNames(initParam.getBundleNames())
                .setJsModuleName(initParam.getJsModuleName())
                .setMainModuleName(initParam.getMainModuleName())
                .setPageParam(initParam.getPageParam())  //森林参数Map
                .enableDebug(initParam.isDebug()) //是否使用调试模式
                .setLoadListener(this)
                .setInitLifecycleState(lifecycleState)
                .build();
        // Bundle loading starts here, before the root view is added to any container.
        rootView.load();
        return rootView;
    }

    @UiThread
    public void reload(InitParam initParam) {
        if (mContainerView != null) {
            mContainerView.destroyNdReactRootView(this);
            NdReactRootView ndReactRootView = createRootView(initParam);
            mContainerView.addNdReactRootView(ndReactRootView);
            layout(mContainerView);
        }
    }

    @Override
    @Deprecated
    public void openFrame(View view, ViewGroup.LayoutParams layoutParams) {
        // Adds a native view to the container next to the React content; it is ignored while there
        // is no container.
        if (mContainerView != null) {
            mContainerView.addView(view, layoutParams);
        }
    }

    @Override
    public void openHardwareAccelerate() {
        if (mContainerView != null) {
            mContainerView.openHardwareAccelerate(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The framework gets the result first; the pending callback then receives it once,
        // whatever the requestCode.
        super.onActivityResult(requestCode, resultCode, data);
        if (mActivityResultCallback != null) {
            mActivityResultCallback.onActivityResult(requestCode, resultCode, data);
            mActivityResultCallback = null;
        }
    }

    @Override
    public void setActivityResultCallback(ActivityResultCallback activityResultCallback) {
        mActivityResultCallback = activityResultCallback;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mContainerView != null) {
            mContainerView.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mContainerView != null) {
            mContainerView.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mContainerView != null) {
            mContainerView.onDestroy(this);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // Back presses go to React first; under the DefaultHardwareBackBtnHandler contract, an
        // unhandled press comes back through invokeDefaultOnBackPressed. With no container, the
        // press is dropped.
        if (mContainerView != null) {
            mContainerView.onBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Calls the superclass directly, because the override above would send the press back into
        // React.
        super.onBackPressed();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the menu key goes to the container, which can open the debug menu; other keys and
        // the no-container case get the default handling.
        return keyCode == KeyEvent.KEYCODE_MENU && mContainerView != null
                ? mContainerView.onKeyUp(keyCode, event)
                : super.onKeyUp(keyCode, event);
    }

    protected abstract InitParam getInitParam();

    protected View getContainerView() {
        // Returns the container only after its non-base bundles have loaded; before that, it logs
        // a warning and returns null, so callers must handle null.
        if (mContainerView != null && mContainerView.isNonBaseLoaded()) {
            return mContainerView;
        } else {
            Logger.w(getClass(), "JsApplication have not started yet");
            return null;
        }
    }

    protected String getBundleFileKey() {
        // This is the last bundle name given to the root view, or null when there is no container.
        return mContainerView != null ? mContainerView.getBundleFileKey() : null;
    }

    /**
     * The loading-listener hooks are empty, so subclasses override only the ones they need.
     */
    @Override
    public void onJsReady() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onRead() {

    }

    @Override
    public void onError(String err) {

    }
}
