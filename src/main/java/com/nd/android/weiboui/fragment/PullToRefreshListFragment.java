/*
 * Supplies the widget for the generic pull-to-refresh list fragment. Its factory hook builds a
 * plain PullToRefreshListView on the hosting activity.
 */
package com.nd.android.weiboui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.sdp.imapp.fix.ImAppFix;

public class PullToRefreshListFragment extends PullToRefreshBaseListFragment<PullToRefreshListView> {

    public PullToRefreshListFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected PullToRefreshListView onCreatePullToRefreshListView(
            LayoutInflater inflater, Bundle savedInstanceState) {
        // getActivity() must be non-null here, so the fragment has to be attached when the base
        // class calls this hook.
        return new PullToRefreshListView(getActivity());
    }

}
