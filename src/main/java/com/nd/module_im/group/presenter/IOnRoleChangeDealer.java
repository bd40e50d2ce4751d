/*
 * Extends Serializable, so any implementation and the state it holds must serialize; deal takes a
 * role info and a callback offering close.
 */
package com.nd.module_im.group.presenter;

import java.io.Serializable;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

public interface IOnRoleChangeDealer extends Serializable {
    void deal(RoleInfo pRoleInfo, ICallback pICallback);

    interface ICallback {
        void close();
    }
}
