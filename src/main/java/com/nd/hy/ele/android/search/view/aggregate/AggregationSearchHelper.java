package com.nd.hy.ele.android.search.view.aggregate;

import android.content.Context;

import com.nd.hy.ele.android.search.EleSearchAppHelper;
import com.nd.hy.ele.android.search.view.aggregate.provider.GlobalSearchProvider;
import com.nd.hy.ele.android.search.view.aggregate.provider.NewSingleChannelSearchProvider;
import com.nd.sdp.android.common.search_widget.SearchManager;

import java.util.Collections;

/**
 * Opens the app's search page on the e-learning resources: of all kinds (result groups as tabs)
 * or of one kind, through the search widget's portals.
 */
public final class AggregationSearchHelper {

    static final String PROVIDER_ALL = "ele_all_provider_id";
    static final String PROVIDER_SINGLE = "ele_single_provider_id";
    static final String PORTAL_ALL = "ele_search_all";
    static final String PORTAL_SINGLE = "ele_search_single";

    private AggregationSearchHelper() {
    }

    /** Searches every kind of resource of the channel service {@code model}. */
    public static void launchAggregateSearch(Context context, String model) {
        EleSearchAppHelper.getInstance().setEvChannelName(model);
        SearchManager.INSTANCE.registerSearchProvider(PROVIDER_ALL, GlobalSearchProvider.class);
        SearchManager.INSTANCE.registerSearchPortal(PORTAL_ALL, Collections.singletonList(PROVIDER_ALL));
        SearchManager.INSTANCE.startSearchActivity(context, PORTAL_ALL);
    }

    /** Searches the resources of one kind ({@code type}) of the channel service {@code model}. */
    public static void launchAggregateSingleResSearch(Context context, String model, String type) {
        EleSearchAppHelper.getInstance().setEvChannelName(model);
        EleSearchAppHelper.getInstance().setSearchType(type);
        SearchManager.INSTANCE.registerSearchProvider(PROVIDER_SINGLE, NewSingleChannelSearchProvider.class);
        SearchManager.INSTANCE.registerSearchPortal(PORTAL_SINGLE, Collections.singletonList(PROVIDER_SINGLE));
        SearchManager.INSTANCE.startSearchActivity(context, PORTAL_SINGLE);
    }
}
