/*
 * Contract for a group member list tied to an album: the presenter refreshes or loads more members
 * for an albumId, and the View gets the members with a refresh flag, an empty-result callback, a
 * string toast and a progress dialog.
 */
package com.nd.module_cloudalbum.ui.presenter.group;

import com.nd.module_cloudalbum.sdk.bean.group.GroupMember;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;

import java.util.List;

public interface CloudalbumGroupMemberListPresenter extends BasePresenter {
    int REQUEST_STATE_NONE = 0;
    int REQUEST_STATE_LOADING = 1;

    void refreshMembers(List<GroupMember> members, long albumId);

    void loadMoreMembers(List<GroupMember> members, long albumId);

    interface View extends BaseView {

        void getDataSuccess(List<GroupMember> members, boolean refresh);

        void getNoResult();

        /**
         * 自定义展示toast
         */
        void toast(String resId);

        void showProgressDialog();

        void dismissProgressDialog();
    }
}
