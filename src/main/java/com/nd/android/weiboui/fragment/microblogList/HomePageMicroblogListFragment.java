package com.nd.android.weiboui.fragment.microblogList;

import android.os.Bundle;

import com.nd.android.weiboui.widget.weibo.ViewConfig;

/** A user's microblogs (the home page's list, branch 3): the uid goes with each request. */
public class HomePageMicroblogListFragment extends BaseMicroblogListFragment {

    private static final String ARG_UID = "uid";

    public static HomePageMicroblogListFragment newInstance(long uid) {
        HomePageMicroblogListFragment fragment = new HomePageMicroblogListFragment();
        Bundle args = new Bundle();
        args.putSerializable(PARAM_LIST_PARAM,
                ListFragmentParam.createHomePageParam(ViewConfig.createHomePageListConfig(), true));
        args.putLong(ARG_UID, uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onSetTaskParam(ListTaskParam taskParam) {
        taskParam.extObj = getArguments().getLong(ARG_UID);
    }
}
