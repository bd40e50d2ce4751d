package com.nd.smartcan.frame.js;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * The activity of the page that called a JS bridge method, as the bridge may use it.
 */
public interface IActivityProxy {

    Context getContext();

    void finish();

    /**
     * Turns on hardware acceleration for the page's window.
     */
    void openHardwareAccelerate();

    void startActivityForResult(Intent intent, int requestCode);

    /**
     * The callback that receives the result of {@link #startActivityForResult}.
     */
    void setActivityResultCallback(ActivityResultCallback callback);

    /**
     * Adds menu items (id to title) to the page; false when the page has no menu.
     */
    boolean registerMenu(Map<String, String> menuItems);

    boolean unRegisterMenu(String menuGroupId);
}
