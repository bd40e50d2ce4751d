/*
 * Runs the chat screen for agent conversations by plugging an AgentChatPresenter into the shared
 * ChatFragment. For P2P conversations it listens for conversation-ID updates and forwards each one
 * to the presenter. It also appends the presenter's agent item to the options menu and drops the
 * ID subscription when the fragment is destroyed.
 */
package com.nd.module_im.agent.fragment;

import android.view.Menu;
import android.view.MenuInflater;

import com.nd.module_im.agent.presenter.AgentChatContract;
import com.nd.module_im.agent.presenter.AgentChatPresenter;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversation_P2P;

import rx.Subscriber;
import rx.Subscription;

public class ChatFragment_System extends ChatFragment implements AgentChatContract.AgentChatView {

    private AgentChatContract chatPresenter;
    private Subscription convIdSubscription;

    public ChatFragment_System() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initPresenter() {
        // Assigned to both fields: chatPresenter keeps the agent-specific type for agent calls,
        // while mChatPresenter lets the base fragment drive the same instance.
        chatPresenter = new AgentChatPresenter();
        chatPresenter.onViewAttached(this);
        mChatPresenter = chatPresenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null when the conversation is not P2P, since no subscription is made then.
        if (convIdSubscription != null) {
            convIdSubscription.unsubscribe();
        }
    }

    @Override
    protected void initActivityEvent() {
        super.initActivityEvent();
        IConversation conversation = chatPresenter.getConversation();
        // Only P2P conversations expose getConvIdObs; other conversation types receive no ID
        // updates here.
        if (conversation instanceof IConversation_P2P) {
            convIdSubscription = ((IConversation_P2P)conversation).getConvIdObs().subscribe(new Subscriber<Map<String, String>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(Map<String, String> convId) {
                    onConvIdChanged(convId);
                }

                private void onConvIdChanged(Map<String, String> convId) {
                    // Each emitted map is passed to the presenter unchanged, in emission order.
                    chatPresenter.onConversationSelected(convId);
                }
            });
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The base items are added first, so the agent item is appended after them.
        super.onCreateOptionsMenu(menu, inflater);
        chatPresenter.addAgentMenuItem(menu);
    }

    @Override
    public int getChatType() {
        return 3;
    }
}
