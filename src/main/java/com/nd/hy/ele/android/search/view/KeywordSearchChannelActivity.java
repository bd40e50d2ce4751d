package com.nd.hy.ele.android.search.view;

import com.nd.hy.ele.android.search.view.base.BaseSingleFragmentActivity;

/**
 * The keyword search's results of one resource type (extras "search_type", "search_name": the
 * keyword searched).
 */
public class KeywordSearchChannelActivity extends BaseSingleFragmentActivity<EleKeywordSearchFragment> {

    @Override
    protected EleKeywordSearchFragment onCreateFragment() {
        return EleKeywordSearchFragment.newInstance(getIntent().getStringExtra("search_type"),
                getIntent().getStringExtra("search_name"));
    }
}
