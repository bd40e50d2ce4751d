/*
 * Search section for groups. A single GroupSearchProvider supplies results, and keyword search
 * runs a GroupMatcher through SearchEngine. A click goes to a new instance of the handler class
 * given to the constructor. The provider list is rebuilt on each call, and no search state is kept
 * between calls.
 */
package com.nd.module_im.search_v2.section;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.search_v2.handler.ResultClickHandler;
import com.nd.module_im.search_v2.match.GroupMatcher;
import com.nd.module_im.search_v2.match.SearchEngine;
import com.nd.module_im.search_v2.pojo.GroupResult;
import com.nd.module_im.search_v2.provider.GroupSearchProvider;
import com.nd.module_im.search_v2.provider.SearchProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class GroupSection implements SearchSection2<GroupResult> {

    /**
     * Null is allowed; onClick then returns false without opening anything.
     */
    private final Class<? extends ResultClickHandler<GroupResult>> mOnSearchResultClickClass;

    public GroupSection(Class<? extends ResultClickHandler<GroupResult>> classOnClickHandler) {
        mOnSearchResultClickClass = classOnClickHandler;
        // never true; only keeps a reference to ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getSubtypeResID() {
        return R.string.im_chat_select_a_group;
    }

    @Override
    public ArrayList<SearchProvider<GroupResult>> getSearchProvider() {
        // A fresh one-element list is returned on each call, so callers may change it without
        // affecting later calls.
        ArrayList<SearchProvider<GroupResult>> providers = new ArrayList<SearchProvider<GroupResult>>();
        providers.add(new GroupSearchProvider());
        return providers;
    }

    @Override
    public boolean onClick(View v, GroupResult result, Bundle extras) {
        try {
            if (mOnSearchResultClickClass == null) {
                return false;
            }
            // Unlike ContactSection, a ClassCastException here or in the handler is not caught and
            // reaches the caller.
            ResultClickHandler<GroupResult> clickHandler = mOnSearchResultClickClass.newInstance();
            clickHandler.onClick(v, result, extras);
            return true;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Reached when the handler class cannot be instantiated; false marks the click as
        // unhandled.
        return false;
    }

    @Override
    public List<GroupResult> searchRecentList(Context context, String keyword, boolean searchAll) {
        // SearchEngine gets only the GroupMatcher, as in ContactSection.
        return new SearchEngine<>(new GroupMatcher())
                .search(keyword, searchAll);
    }

    @Override
    public int getSectionName() {
        return R.string.im_chat_group;
    }

    @Override
    public boolean canSearchMoreInSectionSearch() {
        return true;
    }

    @Override
    public int getSectionCount() {
        return 4;
    }

    @Override
    public int getRecentSectionName() {
        return R.string.im_chat_recent_groups;
    }

}
