package com.nd.android.weiboui.fragment.microblogList;

import android.os.Bundle;

import com.nd.android.weibo.bean.microblog.MicroblogFoldInfo;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.widget.weibo.ViewConfig;

/** The microblogs folded in the followed users' list (one author's), all of them. */
public class FoldMicroblogListFragment extends BaseMicroblogListFragment {

    private static final String ARG_FOLD = "fold_info";

    public static FoldMicroblogListFragment newInstance(MicroblogScope scope, MicroblogFoldInfo foldInfo) {
        FoldMicroblogListFragment fragment = new FoldMicroblogListFragment();
        Bundle args = new Bundle();
        args.putSerializable(PARAM_LIST_PARAM, ListFragmentParam.createFoldListParam(new ViewConfig(), scope));
        args.putSerializable(ARG_FOLD, foldInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onSetTaskParam(ListTaskParam taskParam) {
        taskParam.isExpandFold = true;
        taskParam.extObj = getArguments().getSerializable(ARG_FOLD);
    }
}
