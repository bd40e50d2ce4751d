/*
 * Exposes toast calls to JavaScript under the module name NDToastAndroid. The plain and gravity
 * variants pass straight through to React Native's ToastModule. showWithIcon resolves a drawable
 * from the caller's source map and shows it beside the message through NDToast on the UI thread.
 */
package com.nd.sdp.android.rncommon.module.toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.modules.toast.ToastModule;
import com.nd.sdp.android.common.res.widget.NDToast;
import com.nd.sdp.android.rncommon.utils.ResourceDrawableIdHelper;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 带图标的Toast模块
 */
public class NDToastModule extends ToastModule {

    public NDToastModule(ReactApplicationContext reactContext) {
        super(reactContext);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getName() {
        return "NDToastAndroid";
    }

    @Override
    @ReactMethod
    public void show(String message, int duration) {
        super.show(message, duration);
    }

    @Override
    @ReactMethod
    public void showWithGravity(String message, int duration, int gravity) {
        super.showWithGravity(message, duration, gravity);
    }

    @ReactMethod
    public void showWithIcon(final String message, final ReadableMap source, final int duration) {
        // Both the drawable lookup and the toast run inside the runnable, so the source map's uri
        // string is read on the UI thread rather than on the thread that called in.
        UiThreadUtil.runOnUiThread(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                int resId = ResourceDrawableIdHelper.getResourceresId(getReactApplicationContext(), source.getString("uri"));
                NDToast.make(getCurrentActivity(), resId, message).show();
            }
        });
    }


    @Override
    public boolean canOverrideExistingModule() {
        return true;
    }
}
