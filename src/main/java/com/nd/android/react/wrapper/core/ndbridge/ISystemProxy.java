package com.nd.android.react.wrapper.core.ndbridge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import com.nd.smartcan.frame.js.ActivityResultCallback;

/**
 * The screen that hosts a react page (activity or fragment), as js sdk calls see it.
 */
public interface ISystemProxy {
    Context getContext();

    /**
     * Adds a native view over the page.
     */
    void openFrame(View view, ViewGroup.LayoutParams layoutParams);

    void openHardwareAccelerate();

    /**
     * The next activity result of the host goes to this callback.
     */
    void setActivityResultCallback(ActivityResultCallback activityResultCallback);

    /**
     * Adds the page's menu items to the host's title bar.
     *
     * @return whether the host shows them
     */
    boolean registerMenu(Map<String, String> menuItems);

    boolean unRegisterMenu(String menuGroupId);

    /**
     * Closes the page.
     */
    void finish();
}
