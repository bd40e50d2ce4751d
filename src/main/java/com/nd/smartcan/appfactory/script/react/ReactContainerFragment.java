/*
 * Fragment counterpart of ReactContainerActivity for showing a React light app inside a host
 * activity. getReactFragment creates it with the URI in its arguments, but only for the "react"
 * protocol and a component that is in the light component list. onCreate reads that URI,
 * optionally shows a spinner, and starts a LightAppInitTask, whose onAppInit callback hands the
 * ReactUtils init params to onCreateView. A static map links each attached instance id to its
 * fragment, from onAttach until onDetach. Resume and pause drive LightUpdateHelper once a
 * component is loaded, and reload swaps in a new component only while the fragment is added.
 */
package com.nd.smartcan.appfactory.script.react;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;

import com.nd.android.loadingview.ProgressDialog;
import com.nd.android.react.wrapper.InitParam;
import com.nd.android.react.wrapper.NdReactFragment;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.businessInterface.IKeyEventInterface;
import com.nd.smartcan.appfactory.script.common.LightAppComponent;
import com.nd.smartcan.appfactory.script.hotfix.ILightAppUpdate;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.hotfix.Utils.LightUpdateHelper;
import com.nd.smartcan.appfactory.utils.ReactUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.event.IComponentContext;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * 用于创建ReactView的Fragment
 *
 */
public class ReactContainerFragment extends NdReactFragment implements IKeyEventInterface, ILightAppUpdate, IComponentContext, LightAppInitTask.LightAppInitListener {
    private static final String TAG = "ReactContainerFragment";

    /**
     * Shared across all instances and keyed by mFragmentInstanceId; an entry exists only between
     * onAttach and onDetach. A plain HashMap, so access is expected on a single thread.
     */
    public static Map<Integer, IComponentContext> sComponentContextCache = new HashMap<>();

    protected static final String INTENT_URI = "intent_uri";
    private String mStrUri;
    private ProgressDialog mProgressDialog;
    /**
     * 初始化任务，在子线程中运行
     */
    protected LightAppInitTask mInitTask;

    private LightAppComponent mLightAppComponent;

    public ReactContainerFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // getArguments must hold INTENT_URI, as getReactFragment sets it; without it, the contains
        // call below fails.
        mStrUri = arguments.getString(INTENT_URI);

        if (mStrUri.contains("_maf_show_loadingview=1")) {
            mProgressDialog = new ProgressDialog(getContext(), ProgressDialog.Style.SPIN_INDETERMINATE);
            mProgressDialog.show();
        }
        mInitTask = runInitialTask();
    }

    /**
     * 执行初始化任务
     */
    protected LightAppInitTask runInitialTask() {
        // The task runs with the host activity as its context, so it requires the fragment to be
        // attached when onCreate runs.
        LightAppInitTask initTask = new LightAppInitTask(getActivity(), mStrUri, this);
        initTask.execute();
        return initTask;
    }

    @Override
    public void onAppInit(LightAppComponent lightAppComponent) {
        mLightAppComponent = lightAppComponent;
        // The init params go straight into onCreateView without a null check, unlike the
        // activity's onAppInit.
        onCreateView(ReactUtils.getInitParam(getActivity(), mStrUri, lightAppComponent));
    }

    @Override
    public void onResume() {
        super.onResume();
        // getActivity() 可能返回null
        if (getActivity() == null) {
            Log.w(TAG, "getActivity return null when invoking onResume.");
            return;
        }

        if (mLightAppComponent != null) {
            LightUpdateHelper.onResume(getActivity(), mLightAppComponent.getLightComponent(), this);
        }
    }

    @Override
    public void onPause() {
        if (mLightAppComponent != null) {
            // This is paired with the LightUpdateHelper.onResume call in onResume, using the same
            // component type value, 1.
            LightUpdateHelper.onDestroy(mLightAppComponent.getComponentId(), 1);
        }
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered on attach and removed on detach, so the map never holds a detached fragment.
        sComponentContextCache.put(mFragmentInstanceId, this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        sComponentContextCache.remove(mFragmentInstanceId);
    }

    @Override
    public void onDestroy() {
        // Cancels a pending init task and dismisses the spinner before the fragment is destroyed.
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
        // Needs an attached activity, because getActivity is dereferenced directly.
        return getActivity().dispatchKeyEvent(event);
    }

    @Override
    protected InitParam getInitParam() {
        // Returns null because the params are supplied later through onAppInit.
        return null;
    }

    @Override
    public void invokeDefaultOnBackPressed() {
    }

    @Override
    public void finish() {
    }

    /**
     * @see com.nd.smartcan.appfactory.script.hotfix.ILightAppUpdate#reload(LightAppComponent)
     */
    @Override
    public void reload(LightAppComponent lightAppComponent) {
        // Skipped when the fragment is not added. A spinner is shown only if a new one is created
        // here, so an existing dismissed spinner is not shown again.
        if (isAdded()) {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(getContext(), ProgressDialog.Style.SPIN_INDETERMINATE);
                mProgressDialog.show();
            }
            mLightAppComponent = lightAppComponent;
            // Calls the base class reload overload that takes InitParam, not this method.
            reload(ReactUtils.getInitParam(getActivity(), mStrUri, lightAppComponent));
        }
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.React;
    }

    @Override
    public String getComponentId() {
        // Returns null when the arguments lack this key.
        return getArguments().getString("__APP_FACTORY_COMPONENT_ID");
    }

    @Override
    public void onShow() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * React模块跳转，获取fragment实例
     *
     * @param context 上下文
     * @param uri     跳转URI
     * @return ReactFragment实例
     */
    public static Fragment getReactFragment(@Nullable Context context, String uri) {
        // The context argument is not used. The URI is stored exactly as given, without the
        // dash-parameter and page-parameter rewriting done by ReactAppManager.getPage.
        Fragment fragment = null;
        // 判断pageUri是否有效的通用检查
        PageUri pageUri = new PageUri(uri);
        if (!"react".equals(pageUri.getProtocol())) {
            String errorMsg = "uir is invalid: " + uri;
            Logger.e(ReactContainerFragment.class, errorMsg);
            return fragment;
        }

        // 判断组件是否已下载
        if (LightAppFactory.getInstance().getLightComponentList().getItem(pageUri.getPlugin(), 1) != null) {
            fragment = new ReactContainerFragment();
            Bundle args = new Bundle();
            args.putString(INTENT_URI, uri);
            fragment.setArguments(args);
        }

        return fragment;
    }
}
