/*
 * Hosts a single XSearchFragment, which the base activity gets from onCreateFragment; each call
 * builds a new fragment instance.
 */
package com.nd.hy.ele.android.search.view.simple;

import com.nd.hy.ele.android.search.view.base.BaseSingleFragmentActivity;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 搜索页面
 */

public class XSearchActivity extends BaseSingleFragmentActivity<XSearchFragment> {

    public XSearchActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected XSearchFragment onCreateFragment() {
        return new XSearchFragment();
    }
}
