package com.nd.smartcan.appfactory.businessInterface;

import android.app.Activity;
import android.support.annotation.ColorRes;

/**
 * How the app colours the status bar of its activities.
 */
public interface IStatusBarUtils {
    void setDefaultWindowStatusBarColor(Activity activity);

    void setWindowStatusBarColor(Activity activity, @ColorRes int colorId);
}
