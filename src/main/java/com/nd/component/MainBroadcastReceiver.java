package com.nd.component;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.component.defaultBusiness.CallForKeyCodeBackExistImp;
import com.nd.component.utils.MainComponentTagsUtils;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * The main page's local broadcasts: "exit application" closes the page and the app; "reset tag"
 * resets the new marks of the "more" page (or of the page named by "source_uri").
 */
public class MainBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "MainBroadcastReceiver";
    static final String ACTION_EXIT_APPLICATION =
            "com.nd.smartcan.appfactory.intent.action.ACTION_EXIT_APPLICATION";
    static final String ACTION_RESET_TAG = "reset.tag.when.change";

    private final Activity mActivity;

    public MainBroadcastReceiver(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        Logger.i(TAG, "onReceive " + action);
        if (ACTION_EXIT_APPLICATION.equals(action)) {
            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.finish();
            }
            CallForKeyCodeBackExistImp.doExitApplication();
        } else if (ACTION_RESET_TAG.equals(action)) {
            String source = intent.getStringExtra("source_uri");
            MainComponentTagsUtils.resetTags(context, TextUtils.isEmpty(source) ? "more" : source);
        }
    }
}
