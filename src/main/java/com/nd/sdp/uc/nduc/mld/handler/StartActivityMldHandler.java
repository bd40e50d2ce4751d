/*
 * Holds one navigation request that an activity carries out later through execute. The builder
 * methods only store values in fields, and execute then takes exactly one route, in this order:
 * plain page URL, page URL for result, explicit Intent, then activity class. Setters overwrite but
 * never clear the other fields. A handler given both a page URL and an Intent therefore only opens
 * the page URL.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 控制器切换Activity并传递数据
 */
public class StartActivityMldHandler extends MldHandler {

    private static final String TAG = StartActivityMldHandler.class.getSimpleName();

    private Class<? extends Activity> mActivityClass;

    private Bundle mBundle;

    private Intent mIntent;

    private String mPageUrl;

    private String mPageUrlForResult;

    private OnResultListener mOnResultListener;

    /**
     * Defaults to 0, which execute treats as no result wanted; only a positive value reaches
     * switchActivityForResult.
     */
    private int mRequestCode;

    private StartActivityMldHandler() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static StartActivityMldHandler create() {
        return new StartActivityMldHandler();
    }

    public StartActivityMldHandler withActivity(Class<? extends Activity> activityClass, Bundle bundle) {
        mActivityClass = activityClass;
        mBundle = bundle;
        return this;
    }

    public StartActivityMldHandler withIntent(Intent intent) {
        mIntent = intent;
        return this;
    }

    public StartActivityMldHandler withPageUrl(String pageUrl) {
        mPageUrl = pageUrl;
        return this;
    }

    /**
     * The request code and listener stored here are only used when mPageUrl is empty, because the
     * plain page URL is checked first in execute.
     */
    public StartActivityMldHandler goPageForResult(int requestCode, String pageUrl, OnResultListener onResultListener) {
        mRequestCode = requestCode;
        mPageUrlForResult = pageUrl;
        mOnResultListener = onResultListener;
        return this;
    }

    /**
     * A requestCode of 0 or less sends execute to switchActivity instead, so the listener stored
     * here is then not passed on.
     */
    public StartActivityMldHandler withActivityForResult(int requestCode, Class<? extends Activity> activityClass,
                                                         Bundle bundle, OnResultListener onResultListener) {
        mRequestCode = requestCode;
        mActivityClass = activityClass;
        mBundle = bundle;
        mOnResultListener = onResultListener;
        return this;
    }

    @Override
    public void execute(NdUcBaseMvvmActivity activity) {
        // Earlier branches win. For example, withIntent plus withActivity runs
        // startActivity(mIntent), and the activity class and bundle are ignored.
        if (!TextUtils.isEmpty(mPageUrl)) {
            AppFactory.instance().getIApfPage().goPage(activity, mPageUrl);
        } else if (!TextUtils.isEmpty(mPageUrlForResult)) {
            activity.goPageForResult(mRequestCode, mPageUrlForResult, mOnResultListener);
        } else if (mIntent != null) {
            activity.startActivity(mIntent);
        } else if (mActivityClass == null) {
            Logger.w(TAG, "fragment is null!");
        } else if (mRequestCode <= 0) {
            activity.switchActivity(mActivityClass, mBundle);
        } else {
            activity.switchActivityForResult(mRequestCode, mActivityClass, mBundle, mOnResultListener);
        }
    }
}
