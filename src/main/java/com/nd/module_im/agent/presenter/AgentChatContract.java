package com.nd.module_im.agent.presenter;

import android.view.Menu;

import com.nd.module_im.im.presenter.IChatFragmentPresenter;

import java.util.Map;

/**
 * The chat with an agent (a system or service account): the chat presenter with the agent's own
 * menu (from the agent's settings) and the conversation option the agent's server hands the chat.
 */
public interface AgentChatContract extends IChatFragmentPresenter {

    /** The agent's server chose a conversation option for the chat (its conversation id ...). */
    void onConversationSelected(Map<String, String> option);

    /** Adds the agent's menu items to the chat's menu. */
    void addAgentMenuItem(Menu menu);

    interface AgentChatView extends IChatFragmentPresenter.IView {
    }
}
