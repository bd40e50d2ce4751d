/*
 * Supplies the header and footer text for a network search section of circle microblogs,
 * overriding only these two string resources of NetSearchSectionProvider and changing nothing else
 * it declares.
 */
package com.nd.android.weiboui.provider;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CircleNetSearchProvider extends NetSearchSectionProvider {
    public CircleNetSearchProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getSectionHeaderStringResId() {
        return R.string.weibo_circle_microblog_search_provider_net_header;
    }

    @Override
    public int getSectionFooterStringResId() {
        return R.string.weibo_circle_more_tips;
    }
}
