/*
 * Wraps an ICallback so that a callback can first trigger a request for external storage read and
 * write permissions and then pass the data on to the wrapped callback. The host, an Activity or a
 * Fragment, is held through a WeakReference, and the request goes to the Activity resolved from
 * it. A static flag, shared by all wrappers, limits the request to one per class load and is set
 * only once an Activity was found.
 */
package com.nd.ele.android.view.base.wrapper;

import android.Manifest;
import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.nd.hy.android.hermes.frame.view.ICallback;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.ref.WeakReference;

import permissioncheck.BasePermissionResultListener;
import permissioncheck.PermissionUtil;

/**
 * 权限组件适配器
 */
public class PermissionCallbackWrapper<T> implements ICallback<T> {
    ICallback<T> mCallback;
    WeakReference<Object> mHostRef;
    /**
     * Static, so it is shared by every wrapper instance; it is set only when an Activity was
     * resolved, so a wrapper whose host is gone does not use up the single request.
     */
    private static boolean hasRequest = false;
    public static String[] COMMON_PERMISSION = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public PermissionCallbackWrapper(Object host, ICallback<T> callback) {
        mHostRef = new WeakReference<>(host);
        mCallback = callback;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void callback(T data) {
        // 在代理里进行权限检测和请求
        requestPermission();
        // 执行实例调用
        mCallback.callback(data);
    }

    void requestPermission() {
        if (!hasRequest) {
            Activity activity = getActivity();
            if (activity != null) {
                hasRequest = true;
                PermissionUtil
                        .request(activity, new BasePermissionResultListener() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void onSuccess(Activity activity) {
                                Log.i("ElePermissionCheck", "success");
                            }

                        }, COMMON_PERMISSION);

            }
        }
    }

    @Nullable
    Activity getActivity() {
        Activity activity = null;
        if (mHostRef != null && mHostRef.get() != null) {
            Object tmpHost = mHostRef.get();
            if (tmpHost instanceof Activity) {
                activity = (Activity) tmpHost;
            } else if (tmpHost instanceof Fragment) {
                activity = ((Fragment) tmpHost).getActivity();
            }
        }
        return activity;
    }
}
