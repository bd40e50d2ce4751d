/*
 * Search section for public accounts, built like GroupSection. A single PspSearchProvider supplies
 * results, and keyword search runs an OfficialAccountMatcher through SearchEngine. A click goes to
 * a new instance of the handler class given to the constructor.
 */
package com.nd.module_im.search_v2.section;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.search_v2.handler.ResultClickHandler;
import com.nd.module_im.search_v2.match.OfficialAccountMatcher;
import com.nd.module_im.search_v2.match.SearchEngine;
import com.nd.module_im.search_v2.pojo.OfficialAccountResult;
import com.nd.module_im.search_v2.provider.PspSearchProvider;
import com.nd.module_im.search_v2.provider.SearchProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class PspSection implements SearchSection2<OfficialAccountResult> {
    /**
     * onClick does not check this for null, unlike ContactSection and GroupSection, so a non-null
     * class must be given before any click.
     */
    private final Class<? extends ResultClickHandler<OfficialAccountResult>> mOnSearchResultClickClass;

    public PspSection(Class<? extends ResultClickHandler<OfficialAccountResult>> classOnClickHandler) {
        mOnSearchResultClickClass = classOnClickHandler;
        // never true; only keeps a reference to ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getSubtypeResID() {
        return R.string.im_chat_select_a_psp;
    }

    @Override
    public ArrayList<SearchProvider<OfficialAccountResult>> getSearchProvider() {
        // Rebuilt on every call with one provider; nothing is cached between calls.
        ArrayList<SearchProvider<OfficialAccountResult>> providers = new ArrayList<>();
        providers.add(new PspSearchProvider());
        return providers;
    }

    @Override
    public boolean onClick(View v, OfficialAccountResult result, Bundle extras) {
        try {
            // One handler instance is made per click; an instantiation failure is caught below and
            // gives false.
            ResultClickHandler<OfficialAccountResult> clickHandler = mOnSearchResultClickClass.newInstance();
            clickHandler.onClick(v, result, extras);
            return true;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public List<OfficialAccountResult> searchRecentList(Context context, String keyword, boolean searchAll) {
        // SearchEngine gets only the matcher and no item list.
        return new SearchEngine<>(new OfficialAccountMatcher())
                .search(keyword, searchAll);
    }

    @Override
    public int getSectionName() {
        return R.string.im_psp_psp_name;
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
        // Returns 0 rather than a string resource id, as AgentSection and RecentSection also do.
        return 0;
    }

}
