/*
 * Base for objects that stand in for the hosting activity (IActivityProxy) for web pages. It
 * supplies a lazily created handler on the main looper of getContext(), a foreground flag that
 * other threads can read, and the result callback that subclasses store in mCallback.
 */
package com.nd.smartcan.webview.webinterface;

import android.os.Handler;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.js.ActivityResultCallback;
import com.nd.smartcan.frame.js.IActivityProxy;

public abstract class AbsActivity implements IActivityProxy {

    /** Activity结果回调 */
    protected ActivityResultCallback mCallback;
    /**
     * Created on the first getHandler() call, not in the constructor, because getContext() is
     * provided by the subclass.
     */
    private Handler mHandler;
    /** 当前activity是否正在前台 */
    private volatile boolean isActivityActivate = true;

    public AbsActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获得主线程handler
     * @return 主线程handler
     */
    public Handler getHandler() {
        // The handler posts to the main thread whatever thread calls this.
        if (mHandler == null)
            mHandler = new Handler(getContext().getMainLooper());
        return mHandler;
    }

    /**
     * 获得当前activity是否正在前台
     * @return 当前activity是否正在前台
     */
    public boolean isActivityActivate() {
        return isActivityActivate;
    }

    /**
     * 设置activity状态
     * @param activityActivate 当前activity是否正在前台
     */
    public void setActivityActivate(boolean activityActivate) {
        isActivityActivate = activityActivate;
    }

    /**
     * 获得通知activity回调的实例
     * @return 通知activity回调的实例
     */
    public ActivityResultCallback getActivityResultCallback() {
        // Returns null until a subclass assigns mCallback.
        return mCallback;
    }
}
