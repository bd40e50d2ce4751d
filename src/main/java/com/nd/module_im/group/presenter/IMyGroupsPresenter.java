package com.nd.module_im.group.presenter;

import java.util.List;

import nd.sdp.android.im.sdk.group.Group;

/**
 * Loads the user's groups (all of them, or those with a recent conversation), delivered through
 * IMyGroupsView.
 */
public interface IMyGroupsPresenter {

    void getMyGroupsList();

    void getRecentGroupList();

    void quit();

    interface IMyGroupsView {

        void setMyGroupsData(List<Group> groups);

    }
}
