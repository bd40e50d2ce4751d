package com.nd.android.weiboui.fragment.microblogList;

import android.view.LayoutInflater;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * A microblog list whose "no data" row can be turned off (emptyEnabled false) by a list that
 * shows its own empty hint.
 */
public class EmptyMicroblogListFragment extends BaseMicroblogListFragment {

    /** Whether the list shows its "no data" row while it holds no microblog. */
    protected boolean emptyEnabled = true;

    /** The host page's unread counter (the follow tabs hand theirs to both of their lists). */
    public interface UnreadCounterCallback {
    }

    protected UnreadCounterCallback mUnreadCallback;

    public void setUnreadCallback(UnreadCounterCallback callback) {
        mUnreadCallback = callback;
    }

    @Override
    protected void onAddHeaderView(LayoutInflater inflater, PullToRefreshListView listView) {
        if (emptyEnabled) {
            super.onAddHeaderView(inflater, listView);
        }
    }
}
