package com.nd.module_im.group.presenter.impl;

import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.InterestGroup;

/**
 * The interest groups that the group service offers to join.
 */
public class InterestGroupPresenterImpl extends GroupPresenterImpl<InterestGroup> {

    public InterestGroupPresenterImpl(IGroupView<InterestGroup> view) {
        super(view);
    }

    @Override
    protected List<InterestGroup> loadGroups(int offset, int count) throws Exception {
        return _IMManager.instance.getMyGroups().getInterestGroup(offset, count);
    }
}
