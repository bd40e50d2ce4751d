package com.nd.hy.android.elearning.mystudy.view.base;

import android.support.design.widget.TabLayout;

/**
 * Base of the pages of the mine page's tabs: each knows its tab.
 */
public abstract class BaseStudyTabFragment extends BaseFragment {

    protected TabLayout.Tab mTab;

    public void setTab(TabLayout.Tab tab) {
        mTab = tab;
    }
}
