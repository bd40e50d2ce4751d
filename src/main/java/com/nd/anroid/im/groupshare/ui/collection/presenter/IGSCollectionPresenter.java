package com.nd.anroid.im.groupshare.ui.collection.presenter;

import com.nd.android.im.filecollection.ui.collection.presenter.IBaseCollectionPresenter;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * The group share's folder browsing, with the user's role in the group.
 */
public interface IGSCollectionPresenter extends IBaseCollectionPresenter {

    void getPermission();

    interface IView extends IBaseCollectionPresenter.IView {
        void getPermissionSuccess(RoleInfo roleInfo);

        void getPermissionFailed();
    }
}
