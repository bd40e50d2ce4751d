/*
 * Search section for agent conversations: it lists them under one heading, matches them against a
 * keyword, and opens a chat when a result is clicked. The provider list and the keyword search
 * both read the agent conversations from ConversationUtils and match them with a
 * ConversationMatcher. The provider list is built once and cached, while searchRecentList reads
 * the conversations again on each call. A click is passed to a new instance of the handler class
 * given to the constructor.
 */
package com.nd.module_im.search_v2.section;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.search_v2.handler.ResultClickHandler;
import com.nd.module_im.search_v2.match.ConversationMatcher;
import com.nd.module_im.search_v2.match.SearchEngine;
import com.nd.module_im.search_v2.pojo.AgentResult;
import com.nd.module_im.search_v2.provider.RecentSearchProvider;
import com.nd.module_im.search_v2.provider.SearchProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class AgentSection implements SearchSection2<AgentResult>{

    /**
     * Built lazily by getSearchProvider and reused afterwards, so it wraps the agent conversations
     * that existed at the first call.
     */
    private ArrayList<SearchProvider<AgentResult>> mSearchProvider;
    /**
     * Instantiated by reflection on every click, so the class needs an accessible no-argument
     * constructor.
     */
    private final Class<SearchSections.AgentClickHandler> mOnSendMsgAgentClickClass;

    public AgentSection(Class<SearchSections.AgentClickHandler> searchAgentOnClickHandler) {
        mOnSendMsgAgentClickClass = searchAgentOnClickHandler;
        // never true; only keeps a reference to ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getSubtypeResID() {
        return R.string.im_chat_search_agent;
    }

    @Override
    public ArrayList<SearchProvider<AgentResult>> getSearchProvider() {
        if (mSearchProvider == null) {
            mSearchProvider = new ArrayList<>();
            List agentConvs = ConversationUtils.getAllAgentConversations();
            mSearchProvider.add(new RecentSearchProvider<>(
                    new ConversationMatcher(),
                    agentConvs
            ));
        }
        return mSearchProvider;
    }

    @Override
    public boolean onClick(View v, AgentResult result, Bundle extras) {
        try {
            // A new handler is made for each click, so no handler state carries over from one
            // click to the next.
            ResultClickHandler<AgentResult> clickHandler = mOnSendMsgAgentClickClass.newInstance();
            clickHandler.onClick(v, result, extras);
            return true;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Reached only when the handler cannot be instantiated; false tells the caller the click
        // was not handled.
        return false;
    }

    @Override
    public List<AgentResult> searchRecentList(Context context, final String keyword, final boolean searchAll) {
        // Unlike the cached provider, this reads the conversation list afresh, so a search also
        // sees conversations added since the first getSearchProvider call.
        List agentConvs = ConversationUtils.getAllAgentConversations();
        return new SearchEngine<>(new ConversationMatcher(), agentConvs).search(keyword, searchAll);
    }

    @Override
    public int getSectionName() {
        return R.string.im_chat_search_agent;
    }

    @Override
    public boolean canSearchMoreInSectionSearch() {
        return false;
    }

    @Override
    public int getSectionCount() {
        return 3;
    }

    @Override
    public int getRecentSectionName() {
        return 0;
    }

}
