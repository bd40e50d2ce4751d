package com.nd.module_im.group.presenter;

import java.util.List;

import nd.sdp.android.im.sdk.group.Group;

/**
 * Loads a list of groups (such as those with a recent conversation) for IView.
 */
public interface ILoadGroupPresenter {

    void loadGroup();

    void quit();

    interface IView {

        void onLoadGroupSuces(List<Group> groups);

        void onLoadGroupFaild(Throwable e);
    }
}
