/*
 * Lists followed circles, using the circle-focus view config and scope branch 21 with an empty
 * scope type. It pages 20 items at a time from the inherited mOffset. Further pages are requested
 * only while the previous response was non-empty.
 */
package com.nd.android.weiboui.fragment.microblogList;

import android.os.Bundle;

import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.bean.MicroblogInfoExtList;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.sdp.imapp.fix.ImAppFix;

public class MicroblogCircleFocuselFragment extends EmptyMicroblogListFragment {

    public MicroblogCircleFocuselFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static MicroblogCircleFocuselFragment newInstance() {
        MicroblogCircleFocuselFragment fragment = new MicroblogCircleFocuselFragment();

        Bundle args = new Bundle();
        ViewConfig viewConfig = ViewConfig.createCircleFocuseListConfig();
        MicroblogScope microblogScope = new MicroblogScope();
        microblogScope.branch = 21;
        microblogScope.scopeType = "";

        args.putSerializable("ListFragmentParam", ListFragmentParam.createCircleFocuseParam(viewConfig, microblogScope));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void onInitConfig(Bundle savedInstanceState) {
        super.onInitConfig(savedInstanceState);
        // Assigned after the super call so it replaces any value the base method sets.
        deleteMicRecieveBroadcast = false;
    }

    @Override
    public void onSetTaskParam(ListTaskParam param) {
        param.pageSize = 20;
        param.page = mOffset;
    }

    @Override
    protected boolean onSetHasMoreFlag(MicroblogInfoExtList list) {
        boolean bFlag = list == null || list.getItems().isEmpty();
        return !bFlag;
    }
}
