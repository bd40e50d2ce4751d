/*
 * Shows short toasts through NDToastManager and always passes an application context. The overload
 * that takes only a resource id gets that context from AppFactory and logs a NullPointerException
 * instead of throwing. The other overloads derive the context from the caller's context and skip
 * the toast when that context is null.
 */
package com.nd.module_cloudalbum.ui.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * Toast工具类
 */
public class ToastUtils {
    private static final String TAG = "ToastUtils";

    private ToastUtils() {
        //防止实例化
    }

    /**
     * 使用应用的Context显示Toast,Context由内部获取.
     */
    public static void display(int msgRes) {
        try {
            NDToastManager.showToast(AppFactory.instance().getApplicationContext(), msgRes, Toast.LENGTH_SHORT);
        } catch (NullPointerException e) {
            Log.e(TAG, "display: ", e);
        }
    }

    public static void display(Context context, String msg) {
        if (context != null) {
            // Passing the application context rather than the caller's context keeps the toast
            // from referencing the caller's activity.
            NDToastManager.showToast(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        }
    }

    public static void display(Context context, int msgRes) {
        if (context != null) {
            NDToastManager.showToast(context.getApplicationContext(), msgRes, Toast.LENGTH_SHORT);
        }
    }
}
