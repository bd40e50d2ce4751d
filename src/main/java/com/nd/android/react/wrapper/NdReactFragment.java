/*
 * Hosts a React Native page inside a support Fragment, mirroring the activity host with one extra
 * wrapper layer. onCreate builds an empty FrameLayout wrapper and a ContainerView; if the subclass
 * supplies an InitParam, it loads a root view into the container and adds the container to the
 * wrapper. onCreateView then hands that wrapper to the framework. Each fragment has a random
 * instance id, which is passed to the root view builder and keys the fragment in a static proxy
 * map between onAttach and onDetach. Lifecycle events are forwarded to the container, and the host
 * must forward back and menu keys.
 */
package com.nd.android.react.wrapper;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.nd.android.react.wrapper.Utils.ContainerView;
import com.nd.android.react.wrapper.core.ndbridge.ISystemProxy;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.ActivityResultCallback;

import java.util.HashMap;
import java.util.Map;

public abstract class NdReactFragment extends
        Fragment implements DefaultHardwareBackBtnHandler, ISystemProxy,IReactNativeLoadingListener {

    /**
     * Maps instance ids to fragments: entries are added in onAttach and removed in onDetach, so a
     * lookup finds only attached fragments. It is a plain static HashMap shared by every fragment.
     */
    public static Map<Integer, ISystemProxy> sSystemProxyCache = new HashMap<>();

    private ActivityResultCallback mActivityResultCallback;
    protected ContainerView mContainerView;
    /**
     * This outer layout is returned from onCreateView and survives reloads, while the container
     * inside it is removed and added again.
     */
    protected FrameLayout mContainerViewWrapper;
    /**
     * Assigned at construction and not saved in the state bundle, so a recreated fragment gets a
     * new id.
     */
    protected int mFragmentInstanceId = NdReactContext.getRandomId();

    public NdReactFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both views are created here rather than in onCreateView, so the root view starts loading
        // before the fragment has a view; getContext() here returns getActivity().
        mContainerViewWrapper = new FrameLayout(getContext());
        mContainerView = new ContainerView(getContext());
        // With a null InitParam, the wrapper stays empty until reload or onCreateView(InitParam)
        // supplies one.
        InitParam initParam = getInitParam();
        if (initParam != null) {
            onCreateView(mContainerView, initParam);
        }
    }

    protected abstract InitParam getInitParam();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Always returns the wrapper built in onCreate, so it relies on onCreate having run.
        return mContainerViewWrapper;
    }

    @UiThread
    protected void onCreateView(@NonNull InitParam initParam) {
        onCreateView(mContainerView, initParam);
    }

    @UiThread
    protected void onCreateView(ContainerView containerView,
                                @NonNull InitParam initParam) {
        NdReactRootView ndReactRootView = createRootView(initParam);
        containerView.addNdReactRootView(ndReactRootView);
        mContainerViewWrapper.addView(containerView);
    }

    @UiThread
    protected NdReactRootView createRootView(InitParam initParam) {
        // Uses the fragment's own lifecycle to choose React's starting state: RESUMED if the
        // fragment is resumed, BEFORE_RESUME from CREATED upward, and BEFORE_CREATE otherwise.
        Lifecycle.State currentActivityLifecycleState = getLifecycle().getCurrentState();
        LifecycleState lifecycleState;
        if (currentActivityLifecycleState.isAtLeast(Lifecycle.State.RESUMED)) { //Activity目前已是Resumed状态
            lifecycleState = LifecycleState.RESUMED;
        } else if (currentActivityLifecycleState.isAtLeast(Lifecycle.State.CREATED)) { //Activity目前只到Created状态
            lifecycleState = LifecycleState.BEFORE_RESUME;
        } else {
            lifecycleState = LifecycleState.BEFORE_CREATE;
        }
        // Unlike the activity host, this passes the instance id that keys this fragment in
        // sSystemProxyCache.
        NdReactRootView rootView = new NdReactRootViewBuilder()
                .setCurrentActivity(getActivity())
                .setDefaultHardwareBackBtnHandler(this)
                .setInfoProvider(initParam.getInfoProvider())
                .setContextObjects(initParam.getContextObject())
                .setBundleNames(initParam.getBundleNames())
                .setJsModuleName(initParam.getJsModuleName())
                .setMainModuleName(initParam.getMainModuleName())
                .setPageParam(initParam.getPageParam())  //森林参数Map
                .enableDebug(initParam.isDebug()) //是否使用调试模式
                .setFragmentInstanceId(mFragmentInstanceId)
                .setLoadListener(this)
                .setInitLifecycleState(lifecycleState)
                .build();
        rootView.load();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        sSystemProxyCache.put(mFragmentInstanceId, this);
    }



    @Override
    public void onDetach() {
        super.onDetach();
        sSystemProxyCache.remove(mFragmentInstanceId);
    }

    @UiThread
    public void reload(InitParam initParam) {
        if (mContainerView != null && initParam != null) {
            mContainerView.destroyNdReactRootView(getActivity());
            mContainerViewWrapper.removeAllViews();
            onCreateView(mContainerView, initParam);
        }
    }

    @Override
    public void openFrame(View view, ViewGroup.LayoutParams layoutParams) {
        if (mContainerView != null) {
            mContainerView.addView(view, layoutParams);
        }
    }

    @Override
    public void openHardwareAccelerate() {
        // Dereferences mContainerView without a check, so it must be called after onCreate.
        mContainerView.openHardwareAccelerate(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Does not call super; the result goes only to the pending callback, once, whatever the
        // requestCode.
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
    public void invokeDefaultOnBackPressed() {
        // Hands an unhandled back press to the host activity's own onBackPressed.
        getActivity().onBackPressed();
    }

    /**
     * This is not a Fragment callback, so the host activity must call it for back presses to reach
     * React.
     */
    public void onBackPressed() {
        if (mContainerView != null) {
            mContainerView.onBackPressed();
        }
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The host must also forward this call. Only the menu key goes to the container; other
        // keys return false, so the host can fall back to its own handling.
        return keyCode == KeyEvent.KEYCODE_MENU
                ? mContainerView.onKeyUp(keyCode, event)
                : false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mContainerView != null) {
            mContainerView.onResume(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mContainerView != null) {
            mContainerView.onPause(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mContainerView != null) {
            mContainerView.onDestroy(getActivity());
        }
    }

    @Override
    public Context getContext() {
        // Returns the host activity, so it is null before onAttach and after onDetach; the views
        // built in onCreate use it.
        return getActivity();
    }

    protected View getContainerView() {
        // Follows the same rule as the activity host: it returns null, with a warning, until the
        // non-base bundles have loaded.
        if (mContainerView != null && mContainerView.isNonBaseLoaded()) {
            return mContainerView;
        } else {
            Logger.w(getClass(), "JsApplication have not started yet");
            return null;
        }
    }

    protected String getBundleFileKey() {
        // This is the last bundle name given to the root view.
        return mContainerView.getBundleFileKey();
    }

    /**
     * The loading-listener hooks are empty and meant for subclasses to override.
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
