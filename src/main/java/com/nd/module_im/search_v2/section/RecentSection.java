/*
 * Generic section that shows recently used items of any result type through a single
 * RecentSearchProvider, built from the matcher given to the constructor. getSearchProvider wraps
 * that provider in a list on the first call and returns the same list afterwards, so every caller
 * shares one provider instance. This section does not do keyword search itself: searchRecentList
 * returns null. A click goes to a new instance of the handler class.
 */
package com.nd.module_im.search_v2.section;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.search_v2.handler.ResultClickHandler;
import com.nd.module_im.search_v2.match.SearchMatcher;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.provider.RecentSearchProvider;
import com.nd.module_im.search_v2.provider.SearchProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecentSection<T extends SearchResult> implements SearchSection2<T>, Serializable {
    private ArrayList<SearchProvider<T>> mSearchProviders;
    /**
     * Created once in the constructor; it is the only provider this section exposes.
     */
    private RecentSearchProvider<T> mRecentSearchProvider;
    /**
     * Must be non-null; onClick calls newInstance on it without a check.
     */
    private final Class<? extends ResultClickHandler<T>> mOnSearchResultClickClass;

    public RecentSection(SearchMatcher<T> matcher, Class<? extends ResultClickHandler<T>> classOnClickHandler) {
        mOnSearchResultClickClass = classOnClickHandler;
        // RecentSearchProvider gets only the matcher here, while AgentSection also passes its
        // conversation list.
        mRecentSearchProvider = new RecentSearchProvider<>(matcher);
        // never true; only keeps a reference to ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getSubtypeResID() {
        return 0;
    }

    @Override
    public ArrayList<SearchProvider<T>> getSearchProvider() {
        // The list is created once, so the list and its provider are the same objects on every
        // later call.
        if (mSearchProviders == null) {
            mSearchProviders = new ArrayList<>();
            mSearchProviders.add(mRecentSearchProvider);
        }
        return mSearchProviders;
    }

    @Override
    public boolean onClick(View v, T result, Bundle extras) {
        try {
            ResultClickHandler<T> clickListener = mOnSearchResultClickClass.newInstance();
            clickListener.onClick(v, result, extras);
            return true;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public List<T> searchRecentList(Context context, String keyword, boolean searchAll) {
        // Callers get null, not an empty list, so they must check the result before iterating.
        return null;
    }

    @Override
    public int getSectionName() {
        return R.string.im_chat_search_type_usually;
    }

    @Override
    public boolean canSearchMoreInSectionSearch() {
        // False, as in AgentSection; the contact, group and public-account sections return true.
        return false;
    }

    @Override
    public int getSectionCount() {
        return 4;
    }

    @Override
    public int getRecentSectionName() {
        return 0;
    }

}
