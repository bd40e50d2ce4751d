package com.nd.android.sdp.im_plugin_sdk.chat_activity_skin_plugin;

/**
 * The chat skin plugin's function: chat backgrounds and skins, told of the IM's log-in state.
 */
public interface IChatActivitySkinFunction {

    /** Asks the IM to load a skin. */
    interface IIMCallback {
        void loadSkin(String skinName);
    }

    ChatBackgroundConfig getChatBackgroundConfig();

    void onAfterInit();

    void onLoginEvent();

    void onLogoutEvent();

    void addCallback(IIMCallback callback);

    void onLoadSkinSuccess(String skinName);
}
