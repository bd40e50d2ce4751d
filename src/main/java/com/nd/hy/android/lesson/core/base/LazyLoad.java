/*
 * Supplies the lazy page delegates for course activities and fragments. Both are keyed by one
 * static component key, which setKeyLazyInit replaces for all later calls.
 */
package com.nd.hy.android.lesson.core.base;

import android.os.Bundle;

import com.nd.ele.android.view.base.lazy.LazyActivityPageDelegate;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.hermes.frame.view.ICallback;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Description :  下面针对课程的Activity, Fragment做了延迟加载, 既需要延迟加载, 只需要改这里就可以
 * PackageName: com.nd.hy.android.lesson.core.base
 */

public class LazyLoad {

    public static String DEFAULT_COMPONENT_KEY = "business_course";
    /**
     * Copied from DEFAULT_COMPONENT_KEY once, at class initialization, so reassigning that public
     * field later does not change this key.
     */
    private static String keyLazyInit = DEFAULT_COMPONENT_KEY;

    public LazyLoad() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static String getKeyLazyInit() {
        return keyLazyInit;
    }

    public static void setKeyLazyInit(String keyLazyInit) {
        LazyLoad.keyLazyInit = keyLazyInit;
    }

    /**
     * 针对课程详情的LazyActivityDelegate
     */
    public static RxPageDelegate getLazyActivityDelegate(Object host, ICallback<Bundle> callback) {

        // A null key falls back to the two-argument constructor, so setKeyLazyInit(null) yields
        // delegates without a component key.
        return null != keyLazyInit ? new LazyActivityPageDelegate(host, callback,
                keyLazyInit) : new LazyActivityPageDelegate(host, callback);
    }

    /**
     * 针对课程详情的LazyFragmentPageDelegate
     */
    public static RxPageDelegate getLazyFragmentPageDelegate(Object host, ICallback<Bundle>
            callback) {
        // Same null fallback as the activity factory above.
        return null != keyLazyInit ? new LazyFragmentPageDelegate(host, callback,
                keyLazyInit) : new LazyFragmentPageDelegate(host, callback);
    }
}
