/*
 * Keeps static settings that decide how lazy page delegates are built for activities and
 * fragments. keyLazyInit starts as the default component key and can be replaced or set to null;
 * the two factory methods read it on each call and pass it to the delegate only when it is
 * non-null. sComponentId is a separate stored id with its own getter and setter.
 */
package com.nd.hy.android.platform.course.core.base;

import android.os.Bundle;

import com.nd.ele.android.view.base.lazy.LazyActivityPageDelegate;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.hermes.frame.view.ICallback;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 解决ViewPager滑动时会进行加载导致卡的问题，推荐在Activity/Fragment的onCreate()方法中统一注册懒加载功能
 *
 */
public class LazyLoad {
    /**
     * 课程组件 key
     */
    public static String DEFAULT_COMPONENT_KEY = "ecourse";
    /**
     * 课程组件 id
     */
    public static String DEFAULT_COMPONENT_ID = "com.nd.sdp.component.elearning-course";

    /**
     * 程序启动时主动提前初始化组件
     * 如果为null,取消提前初始化
     */
    private static String keyLazyInit = DEFAULT_COMPONENT_KEY;

    /**
     * 初始化时使用的组件ID
     */
    private static String sComponentId = DEFAULT_COMPONENT_ID;

    public LazyLoad() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取懒加载用的key
     */
    public static String getKeyLazyInit() {
        // Returns null once lazy pre-initialisation has been switched off via the setter.
        return keyLazyInit;
    }

    /**
     * 设置懒加载用的key
     */
    public static void setKeyLazyInit(String keyLazyInit) {
        // Passing null makes later delegates use the constructor without a key; delegates already
        // built keep whatever they received.
        LazyLoad.keyLazyInit = keyLazyInit;
    }

    public static String getComponentId() {
        return sComponentId;
    }

    public static void setComponentId(String componentId) {
        sComponentId = componentId;
    }

    /**
     * only call own activity life cycle --> onCreate()
     */
    public static RxPageDelegate getLazyActivityDelegate(Object activity, ICallback<Bundle> viewCallback) {
        // Picks the three-argument constructor when a key is set, otherwise the two-argument one.
        return keyLazyInit != null ? new LazyActivityPageDelegate(activity, viewCallback, keyLazyInit) : new LazyActivityPageDelegate(activity, viewCallback);
    }

    public static RxPageDelegate getLazyFragmentPageDelegate(Object fragment, ICallback<Bundle> viewCallback) {
        // Applies the same null test as the activity factory, so both kinds of page follow one
        // setting.
        return keyLazyInit != null ? new LazyFragmentPageDelegate(fragment, viewCallback, keyLazyInit) : new LazyFragmentPageDelegate(fragment, viewCallback);
    }
}
