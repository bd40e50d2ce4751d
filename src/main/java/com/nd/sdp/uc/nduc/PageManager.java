package com.nd.sdp.uc.nduc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * 从非 Activity 的地方（如登录拦截器）启动页面并取回结果：回调按页面类名保存，页面结束时
 * 调用 {@link #onActivityResult(String, int, Intent)} 交回结果。
 */
public final class PageManager {

    private static final PageManager INSTANCE = new PageManager();

    private final Map<String, ActivityCallback> mCallbacks = new HashMap<>();

    private PageManager() {
    }

    public static PageManager getInstance() {
        return INSTANCE;
    }

    /**
     * 启动页面；同一页面类再次启动时替换先前的回调。
     */
    public void startActivity(Context context, String className, Intent intent, ActivityCallback callback) {
        synchronized (mCallbacks) {
            mCallbacks.put(className, callback);
        }
        intent.setClassName(context, className);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 页面结束时交回结果；每个回调只调用一次。
     */
    public void onActivityResult(String className, int resultCode, Intent data) {
        ActivityCallback callback;
        synchronized (mCallbacks) {
            callback = mCallbacks.remove(className);
        }
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        }
    }
}
