package com.nd.android.sdp.im_plugin_sdk.group_ad;

import com.nd.android.sdp.im_plugin_sdk.PluginClass;

/**
 * The group advertisement plugin's function.
 */
public interface IGroupAdFunction {

    /** Told when the user touches the chat screen given. */
    void onUserInteraction(PluginClass chatScreen);
}
