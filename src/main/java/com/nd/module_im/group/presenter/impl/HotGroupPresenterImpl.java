package com.nd.module_im.group.presenter.impl;

import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;

/**
 * The recommended (hot) groups, as the group service lists them.
 */
public class HotGroupPresenterImpl extends GroupPresenterImpl<Group> {

    public HotGroupPresenterImpl(IGroupView<Group> view) {
        super(view);
    }

    @Override
    protected List<Group> loadGroups(int offset, int count) throws Exception {
        return _IMManager.instance.getMyGroups().getHotGroup(offset, count);
    }
}
