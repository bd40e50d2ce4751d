/*
 * Collects the settings for an NdReactRootView through chained setters, each returning the same
 * builder, and build() passes them all to the NdReactRootView constructor. The constructor sets
 * defaults for the bundle list, JS module name, main module name and page parameters. The setters
 * for those fields ignore null or empty input, so the defaults survive bad input. The activity,
 * back-button handler, info provider and context objects have no defaults, and isValid() checks
 * them when build() runs. The constructor is package-private, so only code in this package can
 * create builders.
 */
package com.nd.android.react.wrapper;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.nd.android.react.wrapper.Utils.BenchMark;
import com.nd.android.react.wrapper.Utils.Utils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The type ReactRootView builder.
 */
public class NdReactRootViewBuilder {
    /**
     * Default bundle entry, a full name with its location prefix, which is the form setBundleNames
     * expects.
     */
    protected static final String DEFAULT_BUNDLE_NAME = "assets://index.android.bundle";
    protected static final String DEFAULT_JS_MODULE_NAME = "index";
    protected static final String DEFAULT_MODULE_NAME = "NdReactProject";

    protected Activity mActivity;

    protected DefaultHardwareBackBtnHandler mDefaultHardwareBackBtnHandler;

    protected IInfoProvider mInfoProvider;

    /**
     * Has no default and stays null unless setContextObjects is called, which leaves isValid()
     * false.
     */
    protected Map<String, Object> mContextObjects;

    protected List<String> mBundleNames;

    protected String mJsModuleName;

    protected boolean mIsDebug;

    /**
     * Starts as an empty HashMap; setPageParam replaces it only with a non-empty map.
     */
    protected Map<String, Object> mPageParam;

    protected String mMainModuleName;

    protected IReactNativeLoadingListener mReactNativeLoadingListener;

    /**
     * Stays 0 when setFragmentInstanceId is never called.
     */
    private int mFragmentInstanceId;

    /**
     * Stays null unless setInitLifecycleState is called, and is passed to NdReactRootView
     * unchanged.
     */
    protected LifecycleState mInitLifecycleState;

    NdReactRootViewBuilder() {
        mPageParam = new HashMap<String, Object>();
        // The default bundle list holds exactly one entry, DEFAULT_BUNDLE_NAME.
        mBundleNames = getSimpleList(DEFAULT_BUNDLE_NAME);
        mJsModuleName = DEFAULT_JS_MODULE_NAME;
        mIsDebug = false;
        mMainModuleName = DEFAULT_MODULE_NAME;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 生成NdReactRootView的方法
     * @return NdReactRootView
     */
    public NdReactRootView build() {

        // A builder missing a required field is only logged, with its toString state; construction
        // still goes ahead with the null fields.
        if (!isValid()) {
            Log.e("NdReactNative", "[NdReactRootViewBuilder] build err, builder is invalid!" + this.toString());
        }

        // The TTI start time is recorded only in debuggable builds, so BenchMark logs a load time
        // only there.
        if (!Utils.isRelease(mActivity)) {
            BenchMark.registerTTI();
        }

        return new NdReactRootView(mActivity, mDefaultHardwareBackBtnHandler, mInfoProvider, mBundleNames, mJsModuleName, mIsDebug, mPageParam, mMainModuleName, mContextObjects, mFragmentInstanceId, mReactNativeLoadingListener, mInitLifecycleState);
    }

    /**
     * 设置加载监听的方法
     *
     * @param loadListener 加载监听
     * @return this NdReactRootViewBuilder
     */
    public NdReactRootViewBuilder setLoadListener(IReactNativeLoadingListener loadListener) {
        mReactNativeLoadingListener = loadListener;
        return this;
    }

    /**
     * 设置硬件按钮监听
     *
     * @param defaultHardwareBackBtnHandler 硬件按钮监听
     * @return this NdReactRootViewBuilder
     */
    public NdReactRootViewBuilder setDefaultHardwareBackBtnHandler(DefaultHardwareBackBtnHandler defaultHardwareBackBtnHandler) {
        mDefaultHardwareBackBtnHandler = defaultHardwareBackBtnHandler;
        return this;
    }

    /**
     * 设置RN有关的上下文对象
     *
     * @param contextObjects RN有关的上下文对象
     * @return this NdReactRootViewBuilder
     */
    public NdReactRootViewBuilder setContextObjects(Map<String, Object> contextObjects) {
        mContextObjects = contextObjects;
        return this;
    }

    /**
     * 设置ReactNative Bundle 一些信息提供者
     *
     * @param infoProvider ReactNative Bundle 一些信息提供者
     * @return this NdReactRootViewBuilder
     */
    public NdReactRootViewBuilder setInfoProvider(IInfoProvider infoProvider) {
        mInfoProvider = infoProvider;
        return this;
    }

    /**
     * 设置当前Activity
     *
     * @param activity 当前Activity
     * @return this NdReactRootViewBuilder
     */
    public NdReactRootViewBuilder setCurrentActivity(Activity activity) {
        mActivity = activity;
        return this;
    }

    /**
     * 设置现存 Bundle的名字（完整名字 例如 assets://index.android.bundle）
     *
     * @param bundleNames bundle名称集合
     * @return this NdReactRootViewBuilder
     */
    public NdReactRootViewBuilder setBundleNames(List<String> bundleNames) {
        if (isValidList(bundleNames)) {
            mBundleNames = bundleNames;
        }
        return this;
    }

    /**
     * 设置bundle的jsModuleName
     *
     * @param jsModuleName js module name
     * @return this NdReactRootViewBuilder
     */
    public NdReactRootViewBuilder setJsModuleName(String jsModuleName) {
        // A null or empty name is ignored, which keeps "index" or the last accepted value.
        if (!TextUtils.isEmpty(jsModuleName)) {
            mJsModuleName = jsModuleName;
        }
        return this;
    }

    /**
     * 设置是否允许debug
     *
     * @param isDebug 是否允许debug
     * @return this NdReactRootViewBuilder
     */
    public NdReactRootViewBuilder enableDebug(boolean isDebug) {
        mIsDebug = isDebug;
        return this;
    }

    /**
     * 设置main module name rn bundle中的module 名称
     *
     * @param mainModuleName main module name
     * @return this NdReactRootViewBuilder
     */
    public NdReactRootViewBuilder setMainModuleName(String mainModuleName) {
        // A null or empty name is ignored, which keeps "NdReactProject" or the last accepted
        // value.
        if (isValidString(mainModuleName)) {
            mMainModuleName = mainModuleName;
        }
        return this;
    }

    /**
     * 设置打开page的所需参数
     *
     * @param pageParam 打开page的所需参数
     * @return this NdReactRootViewBuilder
     */
    public NdReactRootViewBuilder setPageParam(Map<String, Object> pageParam) {
        // A null or empty map is ignored, so the builder keeps its own empty map and never passes
        // null.
        if (isValidMap(pageParam)) {
            mPageParam = pageParam;
        }
        return this;
    }

    /**
     * 设置fragment实例id
     *
     * @param fragmentInstanceId fragment实例id
     * @return this NdReactRootViewBuilder
     */
    public NdReactRootViewBuilder setFragmentInstanceId(int fragmentInstanceId) {
        mFragmentInstanceId = fragmentInstanceId;
        return this;
    }

    public NdReactRootViewBuilder setInitLifecycleState(LifecycleState initLifecycleState) {
        mInitLifecycleState = initLifecycleState;
        return this;
    }

    /**
     * Checks only the four fields without defaults; the bundle list, module names and page map are
     * always non-null because their setters refuse invalid input.
     */
    protected boolean isValid() {
        return mActivity != null && mDefaultHardwareBackBtnHandler != null && mInfoProvider != null && mContextObjects != null;
    }


    protected ArrayList<String> getSimpleList(String value) {

        ArrayList<String> simpleList = new ArrayList<>();

        if (value != null) {
            simpleList.add(value);
        }

        return simpleList;

    }


    protected boolean isValidMap(Map<String, Object> map) {
        return map != null && !map.isEmpty();
    }

    protected boolean isValidList(List<String> list) {
        // Both contains checks are needed: a list like ["x", null] is non-empty yet still invalid.
        return list != null && !list.isEmpty() && !list.contains("") && !list.contains(null);
    }

    protected boolean isValidString(String str) {
        return str != null && !"".equals(str);
    }

    @Override
    public String toString() {
        // Prints only the fields that isValid() checks, so the build error log shows which one is
        // null.
        return "[Data list]" + "Context=" + mActivity + ",DefaultHardwareBackBtnHandler=" + mDefaultHardwareBackBtnHandler + ",IInfoProvider=" + mInfoProvider + ",ContextObjects=" + mContextObjects;
    }
}
