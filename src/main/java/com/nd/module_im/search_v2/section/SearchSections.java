/*
 * Factory for the four standard search sections and the click handlers they use. Each
 * newXxxSection passes the matching nested handler class, which the section instantiates by
 * reflection on every click, so each handler keeps a public no-argument constructor. The handlers
 * open a chat. When the view's context is a ChatContainer, the chat is shown as a fragment inside
 * it; otherwise a chat activity is started.
 */
package com.nd.module_im.search_v2.section;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nd.module_im.agent.fragment.ChatFragment_System;
import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.module_im.im.bean.container.ChatContainer;
import com.nd.module_im.im.fragment.ChatFragment_FileAssistant;
import com.nd.module_im.im.fragment.ChatFragment_P2P;
import com.nd.module_im.psp.ui.activity.ChatFragment_Psp;
import com.nd.module_im.search_v2.handler.ResultClickHandler;
import com.nd.module_im.search_v2.pojo.AgentResult;
import com.nd.module_im.search_v2.pojo.ContactResult;
import com.nd.module_im.search_v2.pojo.GroupResult;
import com.nd.module_im.search_v2.pojo.OfficialAccountResult;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;

public class SearchSections {
    public SearchSections() {
        // never true; only keeps a reference to ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /** The sections of the contact page's search: contacts, groups, agents, public accounts. */
    public static ArrayList<SearchSection2> createDefault() {
        // The list uses the raw SearchSection2 type so that sections with different result types
        // can be held together.
        ArrayList<SearchSection2> sections = new ArrayList<>();
        sections.add(newContactSection());
        sections.add(newGroupSection());
        sections.add(newAgentSection());
        sections.add(newPspSection());
        return sections;
    }

    public static SearchSection2<ContactResult> newContactSection() {
        return new ContactSection(ContactClickHandler.class);
    }

    public static SearchSection2<GroupResult> newGroupSection() {
        return new GroupSection(GroupClickHandler.class);
    }

    public static SearchSection2<AgentResult> newAgentSection() {
        return new AgentSection(AgentClickHandler.class);
    }

    public static SearchSection2<OfficialAccountResult> newPspSection() {
        return new PspSection(PspClickHandler.class);
    }

    public static class ContactClickHandler implements ResultClickHandler<ContactResult> {

        public ContactClickHandler() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * onClick only forwards the click; openContactChat is public, so it can also be called
         * directly without going through the section.
         */
        @Override
        public void onClick(View v, ContactResult result, Bundle extras) {
            openContactChat(v, result, extras);
        }

        public void openContactChat(View view, ContactResult contactResult, Bundle extras) {
            // Inside a ChatContainer the one-to-one chat is shown in place. getChatIntent is used
            // only to build the extras bundle, with a null conversation id, and the intent itself
            // is never started.
            if (view.getContext() instanceof ChatContainer) {
                Intent intent = ChatActivityJumpUtils.getInstance().getChatIntent(view.getContext(), contactResult.getUid(), null, contactResult.getNickname(), ChatFragment_P2P.class);
                ((ChatContainer) view.getContext()).showChatFragment(view.getContext(), intent.getExtras(), ChatFragment_P2P.class);
            } else {
                // Outside a container, the uid is passed as a string; the final argument is false
                // here and true in the group handler.
                ChatActivityJumpUtils.getInstance().goChatActivity(view.getContext(), String.valueOf(contactResult.getUid()), null, contactResult.getNickname(), false);
            }
        }
    }

    public static class GroupClickHandler implements ResultClickHandler<GroupResult> {

        public GroupClickHandler() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onClick(View v, GroupResult result, Bundle extras) {
            openGroupChat(v, result, extras);
        }

        public void openGroupChat(View view, GroupResult groupResult, Bundle extras) {
            if (view.getContext() instanceof ChatContainer) {
                // The fragment class depends on the group id, and the same class is used both to
                // build the extras and to show the fragment, so the two cannot disagree.
                Class fragmentClass = ChatActivityJumpUtils.getInstance().getGroupChatFragmentClass(groupResult.getGid());
                Intent intent = ChatActivityJumpUtils.getInstance().getChatIntent(view.getContext(), groupResult.getGid(), groupResult.getConvId(), groupResult.getName(), fragmentClass);
                ((ChatContainer) view.getContext()).showChatFragment(view.getContext(), intent.getExtras(), fragmentClass);
            } else {
                // Outside a container, the chat activity is opened from the group id, conversation
                // id and name.
                ChatActivityJumpUtils.getInstance().goChatActivity(view.getContext(), groupResult.getGid(), groupResult.getConvId(), groupResult.getName(), true);
            }
        }
    }

    public static class AgentClickHandler implements ResultClickHandler<AgentResult> {

        public AgentClickHandler() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onClick(View v, AgentResult result, Bundle extras) {
            openAgentChat(v, result, extras);
        }

        public void openAgentChat(View view, AgentResult agentResult, Bundle extras) {
            // A null result is ignored, and nothing opens.
            if (agentResult != null) {
                Class fragmentClass;
                // this agent id opens the file assistant chat
                if (agentResult.getAid().equals("281474976720003")) {
                    fragmentClass = ChatFragment_FileAssistant.class;
                } else {
                    // Any other agent id opens the system chat fragment.
                    fragmentClass = ChatFragment_System.class;
                }
                // The intent is built before the branch because both paths use it: the container
                // takes its extras, and any other context starts the whole intent.
                Intent intent = ChatActivityJumpUtils.getInstance().getChatIntent(view.getContext(), agentResult.getAid(), agentResult.getConvId(), agentResult.getName(), fragmentClass);
                if (view.getContext() instanceof ChatContainer) {
                    ((ChatContainer) view.getContext()).showChatFragment(view.getContext(), intent.getExtras(), fragmentClass);
                } else
                    view.getContext().startActivity(intent);
            }
        }
    }

    public static class PspClickHandler implements ResultClickHandler<OfficialAccountResult> {

        public PspClickHandler() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onClick(View v, OfficialAccountResult result, Bundle extras) {
            openPspChat(v, result, extras);
        }

        public void openPspChat(View view, OfficialAccountResult pspResult, Bundle extras) {
            // The public account is identified by its uri instead of a numeric id. pspResult is
            // read without a null check, so it must be non-null.
            Intent intent = ChatActivityJumpUtils.getInstance().getChatIntent(view.getContext(), pspResult.getUri(), pspResult.getConvId(), pspResult.getName(), ChatFragment_Psp.class);
            // Same choice as the agent handler: show the chat as a fragment inside a
            // ChatContainer, otherwise start the intent as an activity.
            if (view.getContext() instanceof ChatContainer) {
                ((ChatContainer) view.getContext()).showChatFragment(view.getContext(), intent.getExtras(), ChatFragment_Psp.class);
            } else
                view.getContext().startActivity(intent);
        }
    }
}
