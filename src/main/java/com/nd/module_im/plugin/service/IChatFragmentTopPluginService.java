package com.nd.module_im.plugin.service;

import android.view.ViewStub;

import com.nd.module_im.im.fragment.ChatFragment;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * A plugin that puts a view at the top of the chat screen (registered with the IM plugin
 * manager).
 */
public interface IChatFragmentTopPluginService {

    /** Fills the chat's top place (the stub) for the conversation. */
    void inflateAndInitView(ChatFragment fragment, ViewStub stub, IConversation conversation);
}
