/*
 * Search section for people. Results come from friend, remark and organisation providers, and
 * keyword search runs a ContactMatcher through SearchEngine. A click is passed to a new instance
 * of the handler class given to the constructor. Apart from that Class reference the section keeps
 * no fields, so providers and engines are created anew on each call.
 */
package com.nd.module_im.search_v2.section;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.search_v2.handler.ResultClickHandler;
import com.nd.module_im.search_v2.match.ContactMatcher;
import com.nd.module_im.search_v2.match.SearchEngine;
import com.nd.module_im.search_v2.pojo.ContactResult;
import com.nd.module_im.search_v2.provider.FriendSearchProvider;
import com.nd.module_im.search_v2.provider.OrgSearchProvider;
import com.nd.module_im.search_v2.provider.RemarkSearchProvider;
import com.nd.module_im.search_v2.provider.SearchProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactSection implements SearchSection2<ContactResult>, Serializable {
    /**
     * May be null; onClick then reports the click as unhandled and does nothing.
     */
    private final Class<? extends ResultClickHandler<ContactResult>> mOnSearchResultClickClass;

    public ContactSection(Class<? extends ResultClickHandler<ContactResult>> classOnClickHandler) {
        mOnSearchResultClickClass = classOnClickHandler;
        // never true; only keeps a reference to ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getSubtypeResID() {
        return R.string.im_chat_select_a_person;
    }

    @Override
    public ArrayList<SearchProvider<ContactResult>> getSearchProvider() {
        // A new list with new providers is built on every call, in the order friends, remarks,
        // organisation; nothing is cached, unlike AgentSection.
        ArrayList<SearchProvider<ContactResult>> providers = new ArrayList<SearchProvider<ContactResult>>();
        providers.add(new FriendSearchProvider());
        providers.add(new RemarkSearchProvider());
        providers.add(new OrgSearchProvider());
        return providers;
    }

    @Override
    public boolean onClick(View v, ContactResult result, Bundle extras) {
        try {
            if (mOnSearchResultClickClass == null) {
                return false;
            }
            // A ClassCastException thrown here or inside the handler's onClick is caught below and
            // turns into false instead of reaching the caller.
            ResultClickHandler<ContactResult> clickHandler = mOnSearchResultClickClass.newInstance();
            clickHandler.onClick(v, result, extras);
            return true;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassCastException ignore) {
            //ignore
        }
        return false;
    }

    @Override
    public List<ContactResult> searchRecentList(Context context, String keyword, boolean searchAll) {
        // Only the matcher is given to SearchEngine; no item list is passed, unlike in
        // AgentSection.
        return new SearchEngine<>(new ContactMatcher())
                .search(keyword, searchAll);
    }

    @Override
    public int getSectionName() {
        return R.string.im_chat_search_type_contact;
    }

    @Override
    public boolean canSearchMoreInSectionSearch() {
        // Contact, group and public-account sections return true here; the agent and recent
        // sections return false.
        return true;
    }

    @Override
    public int getSectionCount() {
        return 4;
    }

    @Override
    public int getRecentSectionName() {
        return R.string.im_chat_recent_contact;
    }
}
