/*
 * Creates a main microblog list fragment preset to the virtual organization scope and its list
 * view config.
 */
package com.nd.android.weiboui.fragment.microblogList;

import android.os.Bundle;

import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.sdp.imapp.fix.ImAppFix;

public class VirtualOrgWbListFragment extends MainMicroblogListFragment {

    public VirtualOrgWbListFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Stores the virtual org scope and config as the ListFragmentParam argument and attaches the
     * callback directly to the instance, outside the arguments.
     */
    public static VirtualOrgWbListFragment newInstance(Callback callback) {
        VirtualOrgWbListFragment fragment = new VirtualOrgWbListFragment();

        Bundle bundle = new Bundle();
        MicroblogScope scope = MicroblogScopeHelper.getVirtualOrgScope();
        bundle.putSerializable("ListFragmentParam", ListFragmentParam.createVirtualOrgParam(ViewConfig.createVirtualOrgListConfig(), scope));
        fragment.setArguments(bundle);
        fragment.setCallback(callback);


        return fragment;
    }
}
