/*
 * Hosts a single SearchFragment, which onCreateFragment creates for the base single-fragment
 * activity.
 */
package com.nd.hy.ele.android.search.view.simple;

import com.nd.hy.ele.android.search.view.base.BaseSingleFragmentActivity;

/**
 * 搜索Activity
 */
public class SearchActivity extends BaseSingleFragmentActivity<SearchFragment>
{

    @Override
    protected SearchFragment onCreateFragment()
    {

        return new SearchFragment();
    }

}
