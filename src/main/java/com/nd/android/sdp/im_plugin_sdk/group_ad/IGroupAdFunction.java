package com.nd.android.sdp.im_plugin_sdk.group_ad;

import android.app.Activity;

import com.nd.android.sdp.im_plugin_sdk.PluginClass;

/**
 * The group advertisement plugin's function.
 */
public interface IGroupAdFunction {

    /** Told when the user touches the chat screen given. */
    void onUserInteraction(PluginClass chatScreen);

    /** Told when the group chat screen given starts, to follow its group. */
    void initObserver(PluginClass chatScreen);

    /** Told after the group chat screen has checked its tips, with the group's contact id. */
    void afterCheckNoTip(Activity activity, PluginClass chatScreen, String contactId);
}
